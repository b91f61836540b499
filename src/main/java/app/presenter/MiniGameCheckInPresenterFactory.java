package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

@dagger.internal.e_2
@dagger.internal.q_2
@dagger.internal.r_2
public final class MiniGameCheckInPresenterFactory implements Factory<MiniGameCheckInPresenter> {
  public final Pc.c_2<DataManager> dataManagerProvider;

  public MiniGameCheckInPresenterFactory(Pc.c_2<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MiniGameCheckInPresenter get() {
    // Makes a new presenter per call, using the DataManager the provider returns at that moment.
    return new MiniGameCheckInPresenter(dataManagerProvider.get());
  }

  public static MiniGameCheckInPresenterFactory create(
      Pc.c_2<DataManager> dataManagerProvider) {
    return new MiniGameCheckInPresenterFactory(dataManagerProvider);
  }

  /**
   * For callers that already hold a DataManager. It skips the provider.
   */
  public static MiniGameCheckInPresenter createInstance(DataManager dataManager) {
    return new MiniGameCheckInPresenter(dataManager);
  }
}
