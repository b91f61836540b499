package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.h_2;

@dagger.internal.e_2
@dagger.internal.q_2
@dagger.internal.r_2
public final class PasswordPresenterFactory implements h_2<PasswordPresenter> {
  public final Pc.c_2<DataManager> provider;

  public PasswordPresenterFactory(Pc.c_2<DataManager> provider) {
    this.provider = provider;
  }

  @Override
  public PasswordPresenter get() {
    return newInstance(provider.get());
  }

  public static PasswordPresenterFactory create(Pc.c_2<DataManager> provider) {
    return new PasswordPresenterFactory(provider);
  }

  public static PasswordPresenter newInstance(DataManager dataManager) {
    return new PasswordPresenter(dataManager);
  }
}
