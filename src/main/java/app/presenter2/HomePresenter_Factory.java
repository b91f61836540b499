/*
 * Dagger factory for HomePresenter: each get call obtains a DataManager from the provider and
 * wraps it in a new presenter.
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
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public HomePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomePresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  /**
   * create keeps the provider only; the DataManager is obtained later, in get.
   */
  public static HomePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new HomePresenter_Factory(dataManagerProvider);
  }

  /**
   * newInstance lets code that already holds a DataManager build the presenter without a provider.
   */
  public static HomePresenter newInstance(DataManager dataManager) {
    return new HomePresenter(dataManager);
  }
}
