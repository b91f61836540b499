package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

@dagger.internal.e_2
@dagger.internal.q_2
@dagger.internal.r_2
public final class JumpPresenterFactory implements Factory<JumpPresenter> {
  public final Pc.c_2<DataManager> dataManagerProvider;

  public JumpPresenterFactory(Pc.c_2<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public JumpPresenter get() {
    // Each call makes a new presenter, whose constructor subscribes to the bus again.
    return new JumpPresenter(dataManagerProvider.get());
  }

  public static JumpPresenterFactory create(
      Pc.c_2<DataManager> dataManagerProvider) {
    return new JumpPresenterFactory(dataManagerProvider);
  }

  public static JumpPresenter createInstance(DataManager dataManager) {
    // Same as get(), but with a DataManager passed in directly.
    return new JumpPresenter(dataManager);
  }
}
