/*
 * Dagger factory for the MelvaTecApplication binding. get() pulls the Application from its
 * provider and passes it, with the module, to the static provideApplication. That method calls
 * AppModule.provideApplication and rejects a null result through checkNotNullFromProvides.
 */
package app.di;

import android.app.Application;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import javax.inject.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class ApplicationFactory implements dagger.internal.Factory<MelvaTecApplication> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public ApplicationFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new ApplicationFactory(module, applicationProvider);
  }

  public static MelvaTecApplication provideApplication(AppModule instance, Application application) {
    MelvaTecApplication melvaTecApplication = instance.provideApplication(application);
    // Throws NullPointerException if the module method returned null.
    dagger.internal.Preconditions.checkNotNullFromProvides(melvaTecApplication);
    return melvaTecApplication;
  }

  @Override
  public MelvaTecApplication get() {
    return provideApplication(module, applicationProvider.get());
  }
}
