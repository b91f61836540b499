/*
 * Supplies NicknamePresenter objects to the Dagger graph; create only wraps the provider, and
 * nothing is resolved until get() is called.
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
public final class DataManagerPresenterFactoryAlt implements Factory<NicknamePresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public DataManagerPresenterFactoryAlt(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NicknamePresenter get() {
    // Each get() resolves a DataManager from the provider and builds a new presenter, so two calls
    // give two distinct NicknamePresenter instances.
    return newInstance(dataManagerProvider.get());
  }

  public static DataManagerPresenterFactoryAlt create(Provider<DataManager> dataManagerProvider) {
    return new DataManagerPresenterFactoryAlt(dataManagerProvider);
  }

  public static NicknamePresenter newInstance(DataManager dataManager) {
    return new NicknamePresenter(dataManager);
  }
}
