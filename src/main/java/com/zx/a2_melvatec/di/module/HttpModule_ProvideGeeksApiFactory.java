/*
 * Supplies the GeeksApis service. get() takes a Retrofit from its provider and passes it to
 * HttpModule.provideGeeksApi, which creates the interface implementation from it; the result is
 * then checked for null.
 */
package com.zx.a2_melvatec.di.module;

import com.zx.a2_melvatec.core.http.api.GeeksApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideGeeksApiFactory implements Factory<GeeksApis> {
  private final HttpModule module;

  /**
   * Queried again on every get(), so this factory itself holds no service instance.
   */
  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideGeeksApiFactory(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeeksApis get() {
    return provideInstance(module, retrofitProvider);
  }

  public static GeeksApis provideInstance(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is resolved before the module call, so a failure while building it surfaces
    // here before any service is created.
    return proxyProvideGeeksApi(module, retrofitProvider.get());
  }

  public static HttpModule_ProvideGeeksApiFactory create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideGeeksApiFactory(module, retrofitProvider);
  }

  public static GeeksApis proxyProvideGeeksApi(HttpModule instance, Retrofit retrofit) {
    // NullPointerException with this message is thrown if the module returns null.
    return Preconditions.checkNotNull(instance.provideGeeksApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
