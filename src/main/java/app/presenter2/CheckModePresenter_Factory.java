/*
 * Dagger factory for CheckModePresenter: each get call fetches a DataManager from the provider and
 * passes it to a new presenter.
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
public final class CheckModePresenter_Factory implements Factory<CheckModePresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public CheckModePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CheckModePresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  /**
   * create stores the provider only; nothing is resolved until get is called.
   */
  public static CheckModePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CheckModePresenter_Factory(dataManagerProvider);
  }

  /**
   * newInstance constructs the presenter directly from a DataManager the caller already has.
   */
  public static CheckModePresenter newInstance(DataManager dataManager) {
    return new CheckModePresenter(dataManager);
  }
}
