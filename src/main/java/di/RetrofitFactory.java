/*
 * Supplies the Retrofit binding from two providers, a Retrofit.Builder and an OkHttpClient. get()
 * resolves the builder first, then the client, and passes both to HttpModule.provideRetrofit. That
 * method sets the GeeksApis host, the RxJava2 call adapter, and the AES and then Gson converters.
 */
package di;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public RetrofitFactory(HttpModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so builderProvider.get() runs before
    // clientProvider.get().
    return provideRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static RetrofitFactory create(HttpModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new RetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideRetrofit(HttpModule instance, Retrofit.Builder builder, OkHttpClient client) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(builder, client));
  }
}
