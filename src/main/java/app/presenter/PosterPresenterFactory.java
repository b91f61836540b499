/*
 * Dagger factory for PosterPresenter. It holds a DataManager provider, and get resolves a
 * DataManager at call time and passes it to newInstance, so every call yields a new presenter.
 */
package app.presenter;

import javax.inject.Provider;
import com.zx.a2_melvatec.core.DataManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PosterPresenterFactory implements Factory<PosterPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public PosterPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PosterPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static PosterPresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new PosterPresenterFactory(dataManagerProvider);
  }

  /**
   * Both get and direct callers go through this single constructor call.
   */
  public static PosterPresenter newInstance(DataManager dataManager) {
    return new PosterPresenter(dataManager);
  }
}
