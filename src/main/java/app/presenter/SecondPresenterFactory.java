package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.h_2;

@dagger.internal.e_2
@dagger.internal.q_2
@dagger.internal.r_2
public final class SecondPresenterFactory implements h_2<LoginPresenter> {
  public final Pc.c_2<DataManager> provider;

  public SecondPresenterFactory(Pc.c_2<DataManager> provider) {
    this.provider = provider;
  }

  @Override
  public LoginPresenter get() {
    return newInstance(provider.get());
  }

  public static SecondPresenterFactory create(Pc.c_2<DataManager> provider) {
    return new SecondPresenterFactory(provider);
  }

  public static LoginPresenter newInstance(DataManager dataManager) {
    return new LoginPresenter(dataManager);
  }
}
