package app.presenter;

import annotation.Provider;
import com.zx.a2_melvatec.core.DataManager;
import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Creates a new PosterPresenter on each get(), using the DataManager from the provider at that
 * moment.
 */
@e_2
@q_2
@r_2
public final class PosterPresenterFactory implements h_2<PosterPresenter> {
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

  public static PosterPresenter newInstance(DataManager dataManager) {
    return new PosterPresenter(dataManager);
  }
}
