/*
 * Dagger provisioning for SpeedEffectPresenter. create wraps a DataManager provider, and get
 * resolves that provider and delegates to newInstance, which code outside the graph can also call
 * directly.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new SpeedEffectPresenter from a freshly provided DataManager on
 * each get(). No instance is cached.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PlaceholderPresenterFactory implements Factory<SpeedEffectPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public PlaceholderPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static PlaceholderPresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new PlaceholderPresenterFactory(dataManagerProvider);
  }

  public static SpeedEffectPresenter newInstance(DataManager dataManager) {
    // The DataManager goes straight to the @Inject constructor, which also hands it to
    // BasePresenter2.
    return new SpeedEffectPresenter(dataManager);
  }

  @Override
  public SpeedEffectPresenter get() {
    return newInstance(dataManagerProvider.get());
  }
}
