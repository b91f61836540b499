/*
 * Dagger factory for ModulePresenter. get() resolves a DataManager from the provider and returns a
 * new presenter each time, and this class keeps no instance.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ModulePresenterFactory implements Factory<ModulePresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public ModulePresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static ModulePresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new ModulePresenterFactory(dataManagerProvider);
  }

  public static ModulePresenter newInstance(DataManager dataManager) {
    return new ModulePresenter(dataManager);
  }

  @Override
  public ModulePresenter get() {
    // Delegates to newInstance, so injected and hand-built presenters share the same constructor
    // call.
    return newInstance(dataManagerProvider.get());
  }
}
