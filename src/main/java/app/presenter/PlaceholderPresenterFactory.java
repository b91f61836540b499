package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new PlaceholderPresenter from a freshly provided DataManager on
 * each get(). No instance is cached.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PlaceholderPresenterFactory implements Factory<PlaceholderPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public PlaceholderPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static PlaceholderPresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new PlaceholderPresenterFactory(dataManagerProvider);
  }

  public static PlaceholderPresenter newInstance(DataManager dataManager) {
    return new PlaceholderPresenter(dataManager);
  }

  @Override
  public PlaceholderPresenter get() {
    return newInstance(dataManagerProvider.get());
  }
}
