/*
 * Dagger factory producing LoginPresenter instances. Each get() reads a DataManager from the
 * provider and calls newInstance.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class SecondPresenterFactory implements Factory<LoginPresenter> {
  public final javax.inject.Provider<DataManager> provider;

  public SecondPresenterFactory(javax.inject.Provider<DataManager> provider) {
    this.provider = provider;
  }

  @Override
  public LoginPresenter get() {
    // A new presenter is returned every time.
    return newInstance(provider.get());
  }

  public static SecondPresenterFactory create(javax.inject.Provider<DataManager> provider) {
    return new SecondPresenterFactory(provider);
  }

  /**
   * Builds the presenter from a given DataManager without the provider.
   */
  public static LoginPresenter newInstance(DataManager dataManager) {
    return new LoginPresenter(dataManager);
  }
}
