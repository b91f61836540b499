package app.presenter;

import annotation.Provider;
import com.zx.a2_melvatec.core.DataManager;
import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Creates a new FaceVerifyPresenter on each get(), using the DataManager from the provider at that
 * moment.
 */
@e_2
@q_2
@r_2
public final class FaceVerifyPresenterFactory implements h_2<FaceVerifyPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public FaceVerifyPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FaceVerifyPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static FaceVerifyPresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new FaceVerifyPresenterFactory(dataManagerProvider);
  }

  public static FaceVerifyPresenter newInstance(DataManager dataManager) {
    return new FaceVerifyPresenter(dataManager);
  }
}
