/*
 * Dagger factory that builds FileUploadPresenter. create stores a DataManager provider, and get
 * pulls a DataManager from it on each call and passes it to newInstance, the only place here that
 * calls the presenter's constructor.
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
public final class FileUploadPresenterFactory implements Factory<FileUploadPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public FileUploadPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FileUploadPresenter get() {
    // Nothing is cached, so each get call builds a new presenter.
    return newInstance(dataManagerProvider.get());
  }

  public static FileUploadPresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new FileUploadPresenterFactory(dataManagerProvider);
  }

  public static FileUploadPresenter newInstance(DataManager dataManager) {
    return new FileUploadPresenter(dataManager);
  }
}
