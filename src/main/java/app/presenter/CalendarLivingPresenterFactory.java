/*
 * Dagger factory for CalendarLivingPresenter. get() resolves a DataManager from the provider and
 * constructs a fresh presenter on every call, and nothing is cached here.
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
public final class CalendarLivingPresenterFactory implements Factory<CalendarLivingPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public CalendarLivingPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static CalendarLivingPresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new CalendarLivingPresenterFactory(dataManagerProvider);
  }

  public static CalendarLivingPresenter newInstance(DataManager dataManager) {
    return new CalendarLivingPresenter(dataManager);
  }

  @Override
  public CalendarLivingPresenter get() {
    // Delegates to newInstance, so injected and hand-built presenters go through the same
    // constructor path.
    return newInstance(dataManagerProvider.get());
  }
}
