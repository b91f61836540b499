/*
 * Dagger factory for OnboardingPresenter. It keeps a DataManager provider, and each get call
 * resolves a DataManager and builds a presenter through newInstance, which also builds one
 * directly from a given DataManager.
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
public final class OnboardingPresenterFactory implements Factory<OnboardingPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public OnboardingPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OnboardingPresenter get() {
    // There is no caching, so two get calls give two presenters.
    return newInstance(dataManagerProvider.get());
  }

  public static OnboardingPresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new OnboardingPresenterFactory(dataManagerProvider);
  }

  public static OnboardingPresenter newInstance(DataManager dataManager) {
    return new OnboardingPresenter(dataManager);
  }
}
