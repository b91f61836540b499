/*
 * Dagger factory for AccountPresenter. Each get() pulls a DataManager from the provider and builds
 * a new presenter through newInstance.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class AccountPresenterFactory implements Factory<AccountPresenter> {
  public final javax.inject.Provider<DataManager> provider;

  public AccountPresenterFactory(javax.inject.Provider<DataManager> provider) {
    this.provider = provider;
  }

  @Override
  public AccountPresenter get() {
    // A new presenter is created on every call; this factory caches nothing.
    return newInstance(provider.get());
  }

  public static AccountPresenterFactory create(javax.inject.Provider<DataManager> provider) {
    return new AccountPresenterFactory(provider);
  }

  /**
   * Static path used when a DataManager is already at hand, bypassing the provider.
   */
  public static AccountPresenter newInstance(DataManager dataManager) {
    return new AccountPresenter(dataManager);
  }
}
