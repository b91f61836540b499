package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.h_2;

@dagger.internal.e_2
@dagger.internal.q_2
@dagger.internal.r_2
public final class ThirdPartyVerCodePresenterFactory implements h_2<ThirdPartyVerCodePresenter> {
  public final Pc.c_2<DataManager> provider;

  public ThirdPartyVerCodePresenterFactory(Pc.c_2<DataManager> provider) {
    this.provider = provider;
  }

  @Override
  public ThirdPartyVerCodePresenter get() {
    return newInstance(provider.get());
  }

  public static ThirdPartyVerCodePresenterFactory create(Pc.c_2<DataManager> provider) {
    return new ThirdPartyVerCodePresenterFactory(provider);
  }

  public static ThirdPartyVerCodePresenter newInstance(DataManager dataManager) {
    return new ThirdPartyVerCodePresenter(dataManager);
  }
}
