/*
 * Dagger factory for PlaceholderPresenter: each get call takes a DataManager from the provider and
 * constructs a new presenter with it, so nothing else is needed.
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
public final class PlaceholderPresenter_Factory implements Factory<PlaceholderPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public PlaceholderPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PlaceholderPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  /**
   * create stores the provider only; the provider is not asked for anything until get runs.
   */
  public static PlaceholderPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PlaceholderPresenter_Factory(dataManagerProvider);
  }

  /**
   * newInstance constructs the presenter directly from a DataManager the caller already has.
   */
  public static PlaceholderPresenter newInstance(DataManager dataManager) {
    return new PlaceholderPresenter(dataManager);
  }
}
