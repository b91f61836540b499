package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.h_2;

@dagger.internal.e_2
@dagger.internal.q_2
@dagger.internal.r_2
public final class AccountPresenterFactory implements h_2<AccountPresenter> {
  public final Pc.c_2<DataManager> provider;

  public AccountPresenterFactory(Pc.c_2<DataManager> provider) {
    this.provider = provider;
  }

  @Override
  public AccountPresenter get() {
    return newInstance(provider.get());
  }

  public static AccountPresenterFactory create(Pc.c_2<DataManager> provider) {
    return new AccountPresenterFactory(provider);
  }

  public static AccountPresenter newInstance(DataManager dataManager) {
    return new AccountPresenter(dataManager);
  }
}
