/*
 * Supplies the OkHttpClient.Builder binding by calling HttpModule.provideOkHttpBuilder on each
 * get(); nothing is cached here.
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
public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;


  public OkHttpBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpBuilder(module);
  }

  public static OkHttpBuilderFactory create(HttpModule module) {
    return new OkHttpBuilderFactory(module);
  }

  public static OkHttpClient.Builder provideOkHttpBuilder(HttpModule instance) {
    // A null builder from the module fails here with a NullPointerException rather than later,
    // when the client is built.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpBuilder());
  }
}
