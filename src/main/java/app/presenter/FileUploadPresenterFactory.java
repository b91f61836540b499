package app.presenter;

import annotation.Provider;
import com.zx.a2_melvatec.core.DataManager;
import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Creates a new FileUploadPresenter on each get(), using the DataManager from the provider at that
 * moment.
 */
@e_2
@q_2
@r_2
public final class FileUploadPresenterFactory implements h_2<FileUploadPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public FileUploadPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FileUploadPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static FileUploadPresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new FileUploadPresenterFactory(dataManagerProvider);
  }

  public static FileUploadPresenter newInstance(DataManager dataManager) {
    return new FileUploadPresenter(dataManager);
  }
}
