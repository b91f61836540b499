/*
 * Dagger factory for IpDetectionPresenter. Every get() takes a DataManager from the provider and
 * returns a newly constructed presenter, with no caching in this class.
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
public final class IpDetectionPresenterFactory implements Factory<IpDetectionPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public IpDetectionPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static IpDetectionPresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new IpDetectionPresenterFactory(dataManagerProvider);
  }

  public static IpDetectionPresenter newInstance(DataManager dataManager) {
    return new IpDetectionPresenter(dataManager);
  }

  @Override
  public IpDetectionPresenter get() {
    // Resolves the provider at call time, so each presenter gets whatever DataManager the provider
    // yields at that moment.
    return newInstance(dataManagerProvider.get());
  }
}
