/*
 * Provides the application object held by AppModuel. get() calls provideInstance, which goes
 * through proxyProvideApplicationContext to the module's provideApplicationContext and rejects a
 * null result.
 */
package com.zx.a2_melvatec.di.module;

import com.zx.a2_melvatec.app.MelvaTecApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuel_ProvideApplicationContextFactory implements Factory<MelvaTecApplication> {
  /**
   * The module instance that holds the application; fixed at construction.
   */
  private final AppModuel module;

  public AppModuel_ProvideApplicationContextFactory(AppModuel module) {
    this.module = module;
  }

  @Override
  public MelvaTecApplication get() {
    return provideInstance(module);
  }

  public static MelvaTecApplication provideInstance(AppModuel module) {
    return proxyProvideApplicationContext(module);
  }

  public static AppModuel_ProvideApplicationContextFactory create(AppModuel module) {
    return new AppModuel_ProvideApplicationContextFactory(module);
  }

  /**
   * Throws NullPointerException with this message if the module returns null, for example when
   * AppModuel was constructed with a null application.
   */
  public static MelvaTecApplication proxyProvideApplicationContext(AppModuel instance) {
    return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
