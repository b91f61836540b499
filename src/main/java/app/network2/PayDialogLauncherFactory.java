/*
 * Dagger factory for the singleton PayDialogLauncher. get pulls a PayCallbackManager and a
 * PayOrchestrator from its two providers and passes them to the constructor. create and
 * newInstance are static shortcuts that build the factory or the launcher directly.
 */
package app.network2;

import javax.inject.Provider;

import app.pay.PayCallbackManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for creating PayDialogLauncher instances.
 * Dependencies are injected via constructor.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PayDialogLauncherFactory implements Factory<PayDialogLauncher> {
  public final Provider<PayCallbackManager> viewProvider;
  public final Provider<PayOrchestrator> orchestratorProvider;

  public PayDialogLauncherFactory(Provider<PayCallbackManager> viewProvider, Provider<PayOrchestrator> orchestratorProvider) {
    this.viewProvider = viewProvider;
    this.orchestratorProvider = orchestratorProvider;
  }


  public static PayDialogLauncherFactory create(Provider<PayCallbackManager> viewProvider, Provider<PayOrchestrator> orchestratorProvider) {
    return new PayDialogLauncherFactory(viewProvider, orchestratorProvider);
  }


  public static PayDialogLauncher newInstance(PayCallbackManager view, PayOrchestrator orchestrator) {
    return new PayDialogLauncher(view, orchestrator);
  }

  /**
   * Each call builds a new launcher from fresh provider reads, and this class keeps no instance
   * between calls.
   */
  @Override
  public PayDialogLauncher get() {
    PayCallbackManager view = viewProvider.get();
    PayOrchestrator orchestrator = orchestratorProvider.get();
    return new PayDialogLauncher(view, orchestrator);
  }


}
