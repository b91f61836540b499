/*
 * Supplies the Retrofit.Builder binding by calling HttpModule.provideRetrofitBuilder, which
 * returns a new, unconfigured builder; get() keeps no instance.
 */
package di;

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
public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final HttpModule module;


  public RetrofitBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(module);
  }

  public static RetrofitBuilderFactory create(HttpModule module) {
    return new RetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder provideRetrofitBuilder(HttpModule instance) {
    // Throws if the module method returns null; the base URL and converters are set later by
    // provideRetrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder());
  }
}
