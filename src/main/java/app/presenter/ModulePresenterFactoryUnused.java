/*
 * Dagger factory for MainPresenterImpl. Each get() takes a DataManager from the stored provider
 * and constructs a new presenter, and no instance is held between calls.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.app.presenter.MainPresenterImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ModulePresenterFactoryUnused implements Factory<MainPresenterImpl> {
  public final Provider<DataManager> dataManagerProvider;

  public ModulePresenterFactoryUnused(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static ModulePresenterFactoryUnused create(Provider<DataManager> dataManagerProvider) {
    return new ModulePresenterFactoryUnused(dataManagerProvider);
  }

  /**
   * Static constructor path for callers that already have a DataManager. create() and get() are
   * only needed when a provider supplies it.
   */
  public static MainPresenterImpl newInstance(DataManager dataManager) {
    return new MainPresenterImpl(dataManager);
  }

  @Override
  public MainPresenterImpl get() {
    return newInstance(dataManagerProvider.get());
  }
}
