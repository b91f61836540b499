/*
 * Dagger factory for ThirdLoginPresenter. It keeps a DataManager provider and, on every get, asks
 * it for a DataManager and builds a new presenter, so each call yields a separate instance with
 * its own login flags.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThirdLoginPresenterFactory implements Factory<ThirdLoginPresenter> {
  public final javax.inject.Provider<DataManager> dataManagerProvider;

  public ThirdLoginPresenterFactory(javax.inject.Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ThirdLoginPresenter get() {
    // No instance is cached; newInstance calls the injected constructor.
    return newInstance(dataManagerProvider.get());
  }

  public static ThirdLoginPresenterFactory create(javax.inject.Provider<DataManager> dataManagerProvider) {
    return new ThirdLoginPresenterFactory(dataManagerProvider);
  }

  public static ThirdLoginPresenter newInstance(DataManager dataManager) {
    return new ThirdLoginPresenter(dataManager);
  }
}
