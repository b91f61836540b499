/*
 * Supplies the Retrofit instance. get() resolves a Retrofit.Builder and an OkHttpClient from their
 * providers and passes both to HttpModule.provideGeeksRetrofit, which sets the base URL, client,
 * call adapter and converters. The resulting Retrofit is then checked for null.
 */
package com.zx.a2_melvatec.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideGeeksRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  /**
   * Both providers are consulted on every get(); this factory keeps no Retrofit of its own.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideGeeksRetrofitFactory(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider, clientProvider);
  }

  public static Retrofit provideInstance(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    // The builder is resolved before the client, so building the client, with its cache and
    // interceptors, happens during this call when no cached client exists yet.
    return proxyProvideGeeksRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static HttpModule_ProvideGeeksRetrofitFactory create(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideGeeksRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit proxyProvideGeeksRetrofit(HttpModule instance, Retrofit.Builder builder,
      OkHttpClient client) {
    // A null Retrofit from the module throws NullPointerException with this message instead of
    // reaching provideGeeksApi.
    return Preconditions.checkNotNull(instance.provideGeeksRetrofit(builder, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
