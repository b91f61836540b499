package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.h_2;

@dagger.internal.e_2
@dagger.internal.q_2
@dagger.internal.r_2
public final class ChangePasswordPresenterFactory implements h_2<ChangePasswordPresenter> {
  public final Pc.c_2<DataManager> provider;

  public ChangePasswordPresenterFactory(Pc.c_2<DataManager> provider) {
    this.provider = provider;
  }

  @Override
  public ChangePasswordPresenter get() {
    return newInstance(provider.get());
  }

  public static ChangePasswordPresenterFactory create(Pc.c_2<DataManager> provider) {
    return new ChangePasswordPresenterFactory(provider);
  }

  public static ChangePasswordPresenter newInstance(DataManager dataManager) {
    return new ChangePasswordPresenter(dataManager);
  }
}
