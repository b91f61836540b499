package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

@dagger.internal.e_2
@dagger.internal.q_2
@dagger.internal.r_2
public final class ScanLoginPresenterFactory implements Factory<ScanLoginPresenter> {
  public final Pc.c_2<DataManager> dataManagerProvider;

  public ScanLoginPresenterFactory(Pc.c_2<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ScanLoginPresenter get() {
    // Each get() takes a DataManager from the provider and builds a new presenter, so nothing is
    // cached here.
    DataManager dataManager = dataManagerProvider.get();
    return new ScanLoginPresenter(dataManager);
  }

  public static ScanLoginPresenterFactory create(Pc.c_2<DataManager> dataManagerProvider) {
    return new ScanLoginPresenterFactory(dataManagerProvider);
  }

  /**
   * Builds the presenter directly from a DataManager, without going through a provider.
   */
  public static ScanLoginPresenter newInstance(DataManager dataManager) {
    return new ScanLoginPresenter(dataManager);
  }
}
