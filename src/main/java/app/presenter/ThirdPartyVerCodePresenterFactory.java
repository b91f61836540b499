/*
 * Dagger factory that builds a new ThirdPartyVerCodePresenter from the DataManager provider on
 * every get() call.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class ThirdPartyVerCodePresenterFactory implements Factory<ThirdPartyVerCodePresenter> {
  public final javax.inject.Provider<DataManager> provider;

  public ThirdPartyVerCodePresenterFactory(javax.inject.Provider<DataManager> provider) {
    this.provider = provider;
  }

  @Override
  public ThirdPartyVerCodePresenter get() {
    // No caching: each call pulls the provider's DataManager and constructs a separate presenter.
    return newInstance(provider.get());
  }

  public static ThirdPartyVerCodePresenterFactory create(javax.inject.Provider<DataManager> provider) {
    return new ThirdPartyVerCodePresenterFactory(provider);
  }

  /**
   * Static path for callers that already hold a DataManager.
   */
  public static ThirdPartyVerCodePresenter newInstance(DataManager dataManager) {
    return new ThirdPartyVerCodePresenter(dataManager);
  }
}
