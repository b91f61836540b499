package pay.wechat;

import Pc.c_2;

import app.pay.PayFlowController;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.e_2;
import dagger.internal.q_2;

import data.PaymentEventHandler;

/**
 * Dependency-injection factory. get builds a new AliPayChannel from the providers on every call.
 */
@e_2
@q_2
@ScopeMetadata("javax.inject.Singleton")
public final class AliPayChannelFactory implements Factory<AliPayChannel> {
    public final c_2<PaymentEventHandler> repositoryProvider;

    public final c_2<PayFlowController> handlerProvider;

    public AliPayChannelFactory(c_2<PaymentEventHandler> repositoryProvider, c_2<PayFlowController> handlerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.handlerProvider = handlerProvider;
    }

    public static AliPayChannelFactory create(c_2<PaymentEventHandler> repositoryProvider, c_2<PayFlowController> handlerProvider) {
        return new AliPayChannelFactory(repositoryProvider, handlerProvider);
    }

    /**
     * A direct construction path for callers that already hold both dependencies.
     */
    public static AliPayChannel newInstance(PaymentEventHandler repository, PayFlowController resultHandler) {
        return new AliPayChannel(repository, resultHandler);
    }

    @Override
    public AliPayChannel get() {
        return new AliPayChannel(repositoryProvider.get(), handlerProvider.get());
    }
}
