package app.presenter;

import annotation.Provider;
import com.zx.a2_melvatec.core.DataManager;
import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Creates a new OnboardingPresenter on each get(), using the DataManager from the provider at that
 * moment.
 */
@e_2
@q_2
@r_2
public final class OnboardingPresenterFactory implements h_2<OnboardingPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public OnboardingPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OnboardingPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static OnboardingPresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new OnboardingPresenterFactory(dataManagerProvider);
  }

  public static OnboardingPresenter newInstance(DataManager dataManager) {
    return new OnboardingPresenter(dataManager);
  }
}
