/*
 * Dagger Factory that builds AliPayChannel from providers of its two dependencies. get() pulls
 * fresh values from both providers and constructs a new channel on every call. The factory itself
 * does no caching, despite the Singleton scope recorded in its metadata.
 */
package pay.wechat;

import javax.inject.Provider;

import app.pay.PayFlowController;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import events.PaymentEventHandler;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AliPayChannelFactory implements Factory<AliPayChannel> {
    public final Provider<PaymentEventHandler> repositoryProvider;

    public final Provider<PayFlowController> handlerProvider;

    public AliPayChannelFactory(Provider<PaymentEventHandler> repositoryProvider, Provider<PayFlowController> handlerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.handlerProvider = handlerProvider;
    }

    public static AliPayChannelFactory create(Provider<PaymentEventHandler> repositoryProvider, Provider<PayFlowController> handlerProvider) {
        return new AliPayChannelFactory(repositoryProvider, handlerProvider);
    }

    /**
     * Builds a channel from values already in hand, without going through the providers.
     */
    public static AliPayChannel newInstance(PaymentEventHandler repository, PayFlowController resultHandler) {
        return new AliPayChannel(repository, resultHandler);
    }

    @Override
    public AliPayChannel get() {
        return new AliPayChannel(repositoryProvider.get(), handlerProvider.get());
    }
}
