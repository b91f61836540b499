package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new SecondPlaceholderPresenter per get(), pulling the DataManager
 * from the provider at that moment. It holds no cached instance.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SecondPlaceholderPresenterFactory implements Factory<SecondPlaceholderPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public SecondPlaceholderPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static SecondPlaceholderPresenterFactory create(
      Provider<DataManager> dataManagerProvider) {
    return new SecondPlaceholderPresenterFactory(dataManagerProvider);
  }

  public static SecondPlaceholderPresenter newInstance(DataManager dataManager) {
    return new SecondPlaceholderPresenter(dataManager);
  }

  @Override
  public SecondPlaceholderPresenter get() {
    return newInstance(dataManagerProvider.get());
  }
}
