/*
 * Builds DataManager instances for the component. get() draws one HttpHelper and one
 * PreferenceHelper from their providers and passes both to AppModuel.provideDataManager, then
 * checks that the result is non-null. The factory caches nothing, so each get() asks the module
 * again, and the module creates a new DataManager each time.
 */
package com.zx.a2_melvatec.di.module;

import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.http.HttpHelper;
import com.zx.a2_melvatec.core.prefs.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuel_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModuel module;

  /**
   * Looked up on every get(), never stored, so the provider decides whether the helper is shared
   * or fresh.
   */
  private final Provider<HttpHelper> httpHelperProvider;

  /**
   * Resolved after the HTTP helper on each call.
   */
  private final Provider<PreferenceHelper> preferencesHelperProvider;

  public AppModuel_ProvideDataManagerFactory(AppModuel module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<PreferenceHelper> preferencesHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DataManager get() {
    return provideInstance(module, httpHelperProvider, preferencesHelperProvider);
  }

  public static DataManager provideInstance(AppModuel module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<PreferenceHelper> preferencesHelperProvider) {
    // Dependencies resolve in order, HTTP helper first and then preferences helper; an exception
    // from either provider stops the call before the module is reached.
    return proxyProvideDataManager(module, httpHelperProvider.get(), preferencesHelperProvider.get());
  }

  public static AppModuel_ProvideDataManagerFactory create(AppModuel module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<PreferenceHelper> preferencesHelperProvider) {
    return new AppModuel_ProvideDataManagerFactory(module, httpHelperProvider, preferencesHelperProvider);
  }

  public static DataManager proxyProvideDataManager(AppModuel instance, HttpHelper httpHelper,
      PreferenceHelper preferencesHelper) {
    // A null from the module raises NullPointerException with this message instead of passing null
    // on to consumers.
    return Preconditions.checkNotNull(instance.provideDataManager(httpHelper, preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
