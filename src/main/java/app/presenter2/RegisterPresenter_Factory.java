/*
 * Dagger factory for RegisterPresenter: each get call asks the provider for a DataManager and
 * builds a new presenter from it.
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
public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public RegisterPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RegisterPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  /**
   * create only wraps the provider; no DataManager is fetched until get runs.
   */
  public static RegisterPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RegisterPresenter_Factory(dataManagerProvider);
  }

  /**
   * newInstance builds the presenter directly, for callers that already hold a DataManager.
   */
  public static RegisterPresenter newInstance(DataManager dataManager) {
    return new RegisterPresenter(dataManager);
  }
}
