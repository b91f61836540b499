/*
 * Dagger factory for the DataManager binding. get() resolves the HttpHelper and PreferenceHelper
 * providers on every call and forwards them, with the module, to the static provideDataManager.
 * That method delegates to AppModule.provideDataManager and fails on a null result. The factory
 * caches nothing itself, so each get() builds a new DataManager.
 */
package app.di;

import javax.inject.Provider;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.http.HttpHelper;
import com.zx.a2_melvatec.core.prefs.PreferenceHelper;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class DataManagerFactory implements dagger.internal.Factory<DataManager> {
  public final AppModule module;

  public final Provider<HttpHelper> httpHelperProvider;

  public final Provider<PreferenceHelper> preferenceHelperProvider;

  public DataManagerFactory(
      AppModule module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static DataManagerFactory create(
      AppModule module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new DataManagerFactory(module, httpHelperProvider, preferenceHelperProvider);
  }

  public static DataManager provideDataManager(
      AppModule instance, HttpHelper httpHelper, PreferenceHelper preferenceHelper) {
    DataManager dataManager = instance.provideDataManager(httpHelper, preferenceHelper);
    dagger.internal.Preconditions.checkNotNullFromProvides(dataManager);
    return dataManager;
  }

  @Override
  public DataManager get() {
    // The HTTP helper is resolved before the preference helper, because Java evaluates arguments
    // left to right.
    return provideDataManager(module, httpHelperProvider.get(), preferenceHelperProvider.get());
  }
}
