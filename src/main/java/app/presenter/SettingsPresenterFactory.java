/*
 * Dagger factory for SettingsPresenter. get() resolves a DataManager from the provider and returns
 * a new presenter on every call, with nothing cached.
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
public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public SettingsPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static SettingsPresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new SettingsPresenterFactory(dataManagerProvider);
  }

  public static SettingsPresenter newInstance(DataManager dataManager) {
    return new SettingsPresenter(dataManager);
  }

  @Override
  public SettingsPresenter get() {
    // Equivalent to calling the static newInstance with the provider's current DataManager.
    return newInstance(dataManagerProvider.get());
  }
}
