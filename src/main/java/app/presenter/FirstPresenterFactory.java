/*
 * Dagger factory that builds ThirdPartyBindPresenter instances. Each get() takes a DataManager
 * from the provider and calls newInstance.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class FirstPresenterFactory implements Factory<ThirdPartyBindPresenter> {
  public final javax.inject.Provider<DataManager> provider;

  public FirstPresenterFactory(javax.inject.Provider<DataManager> provider) {
    this.provider = provider;
  }

  @Override
  public ThirdPartyBindPresenter get() {
    // A fresh presenter is returned on every call.
    return newInstance(provider.get());
  }

  public static FirstPresenterFactory create(javax.inject.Provider<DataManager> provider) {
    return new FirstPresenterFactory(provider);
  }

  /**
   * Builds the presenter directly from a DataManager, without the provider.
   */
  public static ThirdPartyBindPresenter newInstance(DataManager dataManager) {
    return new ThirdPartyBindPresenter(dataManager);
  }
}
