package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new SpeedEffectSharePresenter per get(), pulling the DataManager
 * from the provider at that moment. It holds no cached instance.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SecondPlaceholderPresenterFactory implements Factory<SpeedEffectSharePresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public SecondPlaceholderPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static SecondPlaceholderPresenterFactory create(
      Provider<DataManager> dataManagerProvider) {
    return new SecondPlaceholderPresenterFactory(dataManagerProvider);
  }

  public static SpeedEffectSharePresenter newInstance(DataManager dataManager) {
    return new SpeedEffectSharePresenter(dataManager);
  }

  @Override
  public SpeedEffectSharePresenter get() {
    return newInstance(dataManagerProvider.get());
  }
}
