/*
 * Dagger factory that builds a JumpPresenter, taking its DataManager from the injected provider on
 * each get() call, so every call returns a new presenter.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class JumpPresenterFactory implements Factory<JumpPresenter> {
  public final javax.inject.Provider<DataManager> dataManagerProvider;

  public JumpPresenterFactory(javax.inject.Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public JumpPresenter get() {
    return new JumpPresenter(dataManagerProvider.get());
  }

  public static JumpPresenterFactory create(
      javax.inject.Provider<DataManager> dataManagerProvider) {
    return new JumpPresenterFactory(dataManagerProvider);
  }

  /**
   * Builds a presenter straight from a given DataManager, with no provider involved.
   */
  public static JumpPresenter createInstance(DataManager dataManager) {
    return new JumpPresenter(dataManager);
  }
}
