/*
 * Dagger factory for the singleton PaymentManager. It holds providers for the event handler, the
 * channel registry and the pay data source, and get reads each once, in that order, to build a new
 * manager. create wraps three providers in a factory, and newInstance builds a manager from ready
 * instances. Neither keeps the result.
 */
package app.network2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import pay.wechat.PaymentChannelRegistry;

import events.PaymentEventHandler;

import paydata.PayDataSource;

/**
 * Factory for creating PaymentManager instances.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PaymentManagerFactory implements Factory<PaymentManager> {
  public final Provider<PaymentEventHandler> payApiProvider;
  public final Provider<PaymentChannelRegistry> channelRegistryProvider;
  public final Provider<PayDataSource> sessionStoreProvider;

  public PaymentManagerFactory(Provider<PaymentEventHandler> payApiProvider,
                               Provider<PaymentChannelRegistry> channelRegistryProvider,
                               Provider<PayDataSource> sessionStoreProvider) {
    this.payApiProvider = payApiProvider;
    this.channelRegistryProvider = channelRegistryProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  public static PaymentManagerFactory create(Provider<PaymentEventHandler> payApiProvider,
                                             Provider<PaymentChannelRegistry> channelRegistryProvider,
                                             Provider<PayDataSource> sessionStoreProvider) {
    return new PaymentManagerFactory(payApiProvider, channelRegistryProvider, sessionStoreProvider);
  }

  public static PaymentManager newInstance(PaymentEventHandler payApi, PaymentChannelRegistry channelRegistry,
                                           PayDataSource sessionStore) {
    return new PaymentManager(payApi, channelRegistry, sessionStore);
  }

  /**
   * Provider reads follow the constructor's parameter order, so a change to the constructor
   * signature must change these reads and newInstance together.
   */
  @Override
  public PaymentManager get() {
    PaymentEventHandler payApi = payApiProvider.get();
    PaymentChannelRegistry channelRegistry = channelRegistryProvider.get();
    PayDataSource sessionStore = sessionStoreProvider.get();
    return new PaymentManager(payApi, channelRegistry, sessionStore);
  }
}
