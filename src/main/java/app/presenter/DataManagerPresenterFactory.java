/*
 * Supplies ViewAttachPresenter objects to the Dagger graph; get() and outside callers both build
 * through the static newInstance, so construction happens in one place.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataManagerPresenterFactory implements Factory<ViewAttachPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public DataManagerPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ViewAttachPresenter get() {
    // The provider is asked on every call, so whether presenters share a DataManager depends on
    // how the provider is bound; this factory caches nothing.
    return newInstance(dataManagerProvider.get());
  }

  public static DataManagerPresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new DataManagerPresenterFactory(dataManagerProvider);
  }

  public static ViewAttachPresenter newInstance(DataManager dataManager) {
    return new ViewAttachPresenter(dataManager);
  }
}
