/*
 * Supplies the PreferenceHelper interface binding. get() asks the provider for a
 * PreferenceHelperImpl and gives it to AppModuel.providePreferencesHelper, which returns the same
 * object as the interface type. proxyProvidePreferencesHelper then rejects a null result.
 */
package com.zx.a2_melvatec.di.module;

import com.zx.a2_melvatec.core.prefs.PreferenceHelper;
import com.zx.a2_melvatec.core.prefs.PreferenceHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuel_ProvidePreferencesHelperFactory implements Factory<PreferenceHelper> {
  private final AppModuel module;

  /**
   * Provider for the concrete preferences class; it is queried again on each get(), so sharing
   * depends on how that provider is scoped.
   */
  private final Provider<PreferenceHelperImpl> implPreferencesHelperProvider;

  public AppModuel_ProvidePreferencesHelperFactory(AppModuel module,
      Provider<PreferenceHelperImpl> implPreferencesHelperProvider) {
    this.module = module;
    this.implPreferencesHelperProvider = implPreferencesHelperProvider;
  }

  @Override
  public PreferenceHelper get() {
    return provideInstance(module, implPreferencesHelperProvider);
  }

  public static PreferenceHelper provideInstance(AppModuel module,
      Provider<PreferenceHelperImpl> implPreferencesHelperProvider) {
    // The Impl is resolved first, then the module call wraps it; nothing is cached here.
    return proxyProvidePreferencesHelper(module, implPreferencesHelperProvider.get());
  }

  public static AppModuel_ProvidePreferencesHelperFactory create(AppModuel module,
      Provider<PreferenceHelperImpl> implPreferencesHelperProvider) {
    return new AppModuel_ProvidePreferencesHelperFactory(module, implPreferencesHelperProvider);
  }

  public static PreferenceHelper proxyProvidePreferencesHelper(AppModuel instance,
      PreferenceHelperImpl implPreferencesHelper) {
    // NullPointerException with this message is thrown if the module returns null, so callers
    // never receive a null helper.
    return Preconditions.checkNotNull(instance.providePreferencesHelper(implPreferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
