/*
 * Supplies the OkHttpClient binding. get() first obtains a builder from builderProvider, then
 * passes it to HttpModule.provideOkHttpClient, which adds the domain interceptor and the timeouts
 * and then builds. The builder provider must resolve before the client can be made.
 */
package di;

import okhttp3.OkHttpClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public OkHttpClientFactory(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, builderProvider.get());
  }

  public static OkHttpClientFactory create(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientFactory(module, builderProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpModule instance, OkHttpClient.Builder builder) {
    // Throws if the module returns null, so get() never hands out a null client.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(builder));
  }
}
