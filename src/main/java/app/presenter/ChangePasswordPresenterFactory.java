/*
 * Dagger factory that builds a new ChangePasswordPresenter from the DataManager provider on every
 * get() call.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class ChangePasswordPresenterFactory implements Factory<ChangePasswordPresenter> {
  public final javax.inject.Provider<DataManager> provider;

  public ChangePasswordPresenterFactory(javax.inject.Provider<DataManager> provider) {
    this.provider = provider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // Each call fetches the provider's DataManager and returns a fresh presenter; nothing is
    // cached.
    return newInstance(provider.get());
  }

  public static ChangePasswordPresenterFactory create(javax.inject.Provider<DataManager> provider) {
    return new ChangePasswordPresenterFactory(provider);
  }

  /**
   * Static creation path used when a DataManager is already resolved.
   */
  public static ChangePasswordPresenter newInstance(DataManager dataManager) {
    return new ChangePasswordPresenter(dataManager);
  }
}
