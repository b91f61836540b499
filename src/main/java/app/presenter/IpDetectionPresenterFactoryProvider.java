/*
 * Dagger factory that builds a PosterActivityComponent from a DataManager taken from its provider.
 * Each get() constructs a new one, and nothing is cached in this class.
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
public final class IpDetectionPresenterFactoryProvider implements Factory<PosterActivityComponent> {
  public final Provider<DataManager> dataManagerProvider;

  public IpDetectionPresenterFactoryProvider(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static IpDetectionPresenterFactoryProvider create(
      Provider<DataManager> dataManagerProvider) {
    return new IpDetectionPresenterFactoryProvider(dataManagerProvider);
  }

  /**
   * Static entry point so generated code can construct the instance from a DataManager it already
   * holds, without going through the provider.
   */
  public static PosterActivityComponent newInstance(DataManager dataManager) {
    return new PosterActivityComponent(dataManager);
  }

  @Override
  public PosterActivityComponent get() {
    return newInstance(dataManagerProvider.get());
  }
}
