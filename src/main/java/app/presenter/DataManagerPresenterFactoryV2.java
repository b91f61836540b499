/*
 * Supplies RedemptionCodePresenter objects to the Dagger graph; get() resolves the provider and
 * delegates to newInstance, which plain code can also call with its own DataManager.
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
public final class DataManagerPresenterFactoryV2 implements Factory<RedemptionCodePresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public DataManagerPresenterFactoryV2(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RedemptionCodePresenter get() {
    // No presenter is kept between calls, so repeated get() calls each return a new
    // RedemptionCodePresenter.
    return newInstance(dataManagerProvider.get());
  }

  public static DataManagerPresenterFactoryV2 create(Provider<DataManager> dataManagerProvider) {
    return new DataManagerPresenterFactoryV2(dataManagerProvider);
  }

  public static RedemptionCodePresenter newInstance(DataManager dataManager) {
    return new RedemptionCodePresenter(dataManager);
  }
}
