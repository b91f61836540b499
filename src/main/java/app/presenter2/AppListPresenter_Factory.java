/*
 * Dagger factory for AppListPresenter: every get call asks the DataManager provider for an
 * instance and builds a new presenter from it.
 */
package app.presenter2;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppListPresenter_Factory implements Factory<AppListPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public AppListPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AppListPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  /**
   * create only wraps the provider; no DataManager is requested until get runs.
   */
  public static AppListPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new AppListPresenter_Factory(dataManagerProvider);
  }

  /**
   * newInstance bypasses the provider, for callers that already hold a DataManager.
   */
  public static AppListPresenter newInstance(DataManager dataManager) {
    return new AppListPresenter(dataManager);
  }
}
