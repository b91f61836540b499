/*
 * Supplies the configured OkHttpClient. get() takes an OkHttpClient.Builder from its provider and
 * passes it to HttpModule.provideClient, which adds the cache, interceptors and timeouts, builds
 * the client, and has the result checked for null.
 */
package com.zx.a2_melvatec.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  /**
   * Resolved on each get(); since the builder binding is a singleton, repeated calls reconfigure
   * the same builder.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideClientFactory(HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, builderProvider);
  }

  public static OkHttpClient provideInstance(HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    // The builder is fetched first, then handed to the module; no client is cached in this
    // factory.
    return proxyProvideClient(module, builderProvider.get());
  }

  public static HttpModule_ProvideClientFactory create(HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideClientFactory(module, builderProvider);
  }

  public static OkHttpClient proxyProvideClient(HttpModule instance,
      OkHttpClient.Builder builder) {
    // A null client from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
