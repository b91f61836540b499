package app.presenter;

import javax.inject.Provider;
import com.zx.a2_melvatec.core.DataManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Creates a new FaceVerifyPresenter on each get(), using the DataManager from the provider at that
 * moment.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FaceVerifyPresenterFactory implements Factory<FaceVerifyPresenter> {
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
