package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.h_2;

@dagger.internal.e_2
@dagger.internal.q_2
@dagger.internal.r_2
public final class FirstPresenterFactory implements h_2<ThirdPartyBindPresenter> {
  public final Pc.c_2<DataManager> provider;

  public FirstPresenterFactory(Pc.c_2<DataManager> provider) {
    this.provider = provider;
  }

  @Override
  public ThirdPartyBindPresenter get() {
    return newInstance(provider.get());
  }

  public static FirstPresenterFactory create(Pc.c_2<DataManager> provider) {
    return new FirstPresenterFactory(provider);
  }

  public static ThirdPartyBindPresenter newInstance(DataManager dataManager) {
    return new ThirdPartyBindPresenter(dataManager);
  }
}
