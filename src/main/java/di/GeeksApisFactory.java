/*
 * Supplies the GeeksApis binding. get() pulls a Retrofit from its provider and hands it to
 * HttpModule.provideGeeksApis, so the Retrofit is built first. The factory stores no instance;
 * each get() calls the module again.
 */
package di;

import com.zx.a2_melvatec.core.http.api.GeeksApis;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope of the module method; this class itself caches nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GeeksApisFactory implements Factory<GeeksApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GeeksApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeeksApis get() {
    return provideGeeksApis(module, retrofitProvider.get());
  }

  public static GeeksApisFactory create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new GeeksApisFactory(module, retrofitProvider);
  }

  public static GeeksApis provideGeeksApis(HttpModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGeeksApis(retrofit));
  }
}
