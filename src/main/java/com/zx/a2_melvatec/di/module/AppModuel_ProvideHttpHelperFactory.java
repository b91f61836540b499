/*
 * Supplies the HttpHelper interface binding. get() pulls an HttpHelperImpl from its provider and
 * passes it to AppModuel.provideHttpHelper, which returns that same object typed as the interface,
 * then checks it for null.
 */
package com.zx.a2_melvatec.di.module;

import com.zx.a2_melvatec.core.http.HttpHelper;
import com.zx.a2_melvatec.core.http.HttpHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuel_ProvideHttpHelperFactory implements Factory<HttpHelper> {
  private final AppModuel module;

  /**
   * Source of the concrete helper; the module only changes its static type.
   */
  private final Provider<HttpHelperImpl> httpHelperImplProvider;

  public AppModuel_ProvideHttpHelperFactory(AppModuel module,
      Provider<HttpHelperImpl> httpHelperImplProvider) {
    this.module = module;
    this.httpHelperImplProvider = httpHelperImplProvider;
  }

  @Override
  public HttpHelper get() {
    return provideInstance(module, httpHelperImplProvider);
  }

  public static HttpHelper provideInstance(AppModuel module,
      Provider<HttpHelperImpl> httpHelperImplProvider) {
    // The Impl is fetched on every call; this factory does no caching of its own.
    return proxyProvideHttpHelper(module, httpHelperImplProvider.get());
  }

  public static AppModuel_ProvideHttpHelperFactory create(AppModuel module,
      Provider<HttpHelperImpl> httpHelperImplProvider) {
    return new AppModuel_ProvideHttpHelperFactory(module, httpHelperImplProvider);
  }

  public static HttpHelper proxyProvideHttpHelper(AppModuel instance, HttpHelperImpl httpHelper) {
    // A null Impl coming back from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHttpHelper(httpHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
