/*
 * Dagger factory for MainPresenter. get() pulls a DataManager from the provider and builds a new
 * presenter each time, with no instance kept.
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
public final class LogUploadPresenterFactory implements Factory<MainPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public LogUploadPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static LogUploadPresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new LogUploadPresenterFactory(dataManagerProvider);
  }

  public static MainPresenter newInstance(DataManager dataManager) {
    return new MainPresenter(dataManager);
  }

  @Override
  public MainPresenter get() {
    // Same path as calling newInstance with a DataManager resolved from the provider right now.
    return newInstance(dataManagerProvider.get());
  }
}
