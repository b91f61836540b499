/*
 * Dagger factory that creates a new PasswordPresenter from the DataManager provider on each get()
 * call.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class PasswordPresenterFactory implements Factory<PasswordPresenter> {
  public final javax.inject.Provider<DataManager> provider;

  public PasswordPresenterFactory(javax.inject.Provider<DataManager> provider) {
    this.provider = provider;
  }

  @Override
  public PasswordPresenter get() {
    // Nothing is cached; every call builds a separate presenter.
    return newInstance(provider.get());
  }

  public static PasswordPresenterFactory create(javax.inject.Provider<DataManager> provider) {
    return new PasswordPresenterFactory(provider);
  }

  /**
   * Direct construction from an already resolved DataManager.
   */
  public static PasswordPresenter newInstance(DataManager dataManager) {
    return new PasswordPresenter(dataManager);
  }
}
