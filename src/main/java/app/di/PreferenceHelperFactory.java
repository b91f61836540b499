/*
 * Dagger factory for the PreferenceHelper binding. get() takes a PreferenceHelperImpl from its
 * provider and routes it through the static providePreferenceHelper. That method calls
 * AppModule.providePreferenceHelper and fails on a null result. Nothing is cached here, so each
 * get() yields whatever the module returns for the freshly provided implementation.
 */
package app.di;

import javax.inject.Provider;
import com.zx.a2_melvatec.core.prefs.PreferenceHelper;
import com.zx.a2_melvatec.core.prefs.PreferenceHelperImpl;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class PreferenceHelperFactory implements dagger.internal.Factory<PreferenceHelper> {
  public final AppModule module;

  /**
   * Source of the concrete implementation that the module returns under the PreferenceHelper
   * interface type.
   */
  public final Provider<PreferenceHelperImpl> preferenceHelperImplProvider;

  public PreferenceHelperFactory(
      AppModule module, Provider<PreferenceHelperImpl> preferenceHelperProvider) {
    this.module = module;
    this.preferenceHelperImplProvider = preferenceHelperProvider;
  }

  public static PreferenceHelperFactory create(
      AppModule module, Provider<PreferenceHelperImpl> preferenceHelperProvider) {
    return new PreferenceHelperFactory(module, preferenceHelperProvider);
  }

  public static PreferenceHelper providePreferenceHelper(
      AppModule instance, PreferenceHelperImpl preferenceHelperImpl) {
    PreferenceHelper preferenceHelper = instance.providePreferenceHelper(preferenceHelperImpl);
    // A null from the module method raises NullPointerException here instead of reaching the
    // injection site.
    dagger.internal.Preconditions.checkNotNullFromProvides(preferenceHelper);
    return preferenceHelper;
  }

  @Override
  public PreferenceHelper get() {
    return providePreferenceHelper(module, preferenceHelperImplProvider.get());
  }
}
