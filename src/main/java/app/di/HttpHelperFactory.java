/*
 * Dagger factory for the HttpHelper binding. get() obtains an HttpHelperImpl from its provider and
 * passes it through the static provideHttpHelper. That method calls AppModule.provideHttpHelper
 * and throws if the result is null.
 */
package app.di;

import javax.inject.Provider;
import com.zx.a2_melvatec.core.http.HttpHelper;
import com.zx.a2_melvatec.core.http.HttpHelperImpl;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class HttpHelperFactory implements dagger.internal.Factory<HttpHelper> {
  public final AppModule module;

  /**
   * Supplies the concrete implementation that the module exposes as the HttpHelper interface.
   */
  public final Provider<HttpHelperImpl> httpHelperImplProvider;

  public HttpHelperFactory(AppModule module, Provider<HttpHelperImpl> httpHelperProvider) {
    this.module = module;
    this.httpHelperImplProvider = httpHelperProvider;
  }

  public static HttpHelperFactory create(
      AppModule module, Provider<HttpHelperImpl> httpHelperProvider) {
    return new HttpHelperFactory(module, httpHelperProvider);
  }

  public static HttpHelper provideHttpHelper(AppModule instance, HttpHelperImpl httpHelperImpl) {
    HttpHelper httpHelper = instance.provideHttpHelper(httpHelperImpl);
    // Throws NullPointerException when the module returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(httpHelper);
    return httpHelper;
  }

  @Override
  public HttpHelper get() {
    return provideHttpHelper(module, httpHelperImplProvider.get());
  }
}
