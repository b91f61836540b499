/*
 * Dagger factory that builds a PayFlowController from providers of its two dependencies.
 */
package app.pay;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import paydata.PayDataSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PayFlowControllerFactory implements Factory<PayFlowController> {
  /**
   * The providers themselves are stored rather than their values, so each get asks them again.
   */
  public final Provider<PayDataSource> payRepositoryProvider;

  public final Provider<PayCallbackManager> payCallbackManagerProvider;

  public PayFlowControllerFactory(Provider<PayDataSource> payRepositoryProvider,
      Provider<PayCallbackManager> payCallbackManagerProvider) {
    this.payRepositoryProvider = payRepositoryProvider;
    this.payCallbackManagerProvider = payCallbackManagerProvider;
  }

  @Override
  public PayFlowController get() {
    // Each call resolves both providers and constructs a new controller. Singleton caching, as
    // recorded in the scope metadata, is not applied by this class.
    return newInstance(payRepositoryProvider.get(), payCallbackManagerProvider.get());
  }

  public static PayFlowControllerFactory create(Provider<PayDataSource> payRepositoryProvider,
      Provider<PayCallbackManager> payCallbackManagerProvider) {
    return new PayFlowControllerFactory(payRepositoryProvider, payCallbackManagerProvider);
  }

  /**
   * Direct construction path, used by get and usable by callers that already hold both
   * dependencies.
   */
  public static PayFlowController newInstance(PayDataSource payRepository,
      PayCallbackManager payCallbackManager) {
    return new PayFlowController(payRepository, payCallbackManager);
  }
}
