/*
 * Dagger factory that yields the PaymentChannelRegistry produced by PaymentModule. On each get(),
 * the four channel providers are resolved and handed, together with the module, to the static
 * provideService. That method calls PaymentModule.provideRegistry and throws NullPointerException
 * if the registry it returns is null. The factory keeps no result between calls, so every get()
 * produces a new registry from newly provided channels, unless the providers or the module
 * themselves hand back shared instances.
 */
package app.di;

import javax.inject.Provider;
import di.PaymentModule;
import pay.wechat.AliPayChannel;
import pay.wechat.GooglePayChannel;
import pay.wechat.PayPalChannel;
import pay.wechat.PaymentChannelRegistry;
import pay.wechat.WeChatPayHandler;

/**
 * 分发 Service 的工厂
 * 从参数生成实例并返回
 */
@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata("javax.inject.Singleton")
public final class ServiceProvidesFactory implements dagger.internal.Factory<PaymentChannelRegistry> {
    /**
     * Module instance whose provideRegistry method builds the registry; it is fixed at
     * construction and reused for every get().
     */
    public final PaymentModule module;

    /**
     * 用来提供参数的成员变量
     */
    public final Provider<AliPayChannel> aliPayChannelProvider;

    /**
     * Like the other channel providers, it is queried again on every get() call rather than once
     * at construction.
     */
    public final Provider<WeChatPayHandler> weChatPayHandlerProvider;

    public final Provider<PayPalChannel> payPalChannelProvider;

    public final Provider<GooglePayChannel> googlePayChannelProvider;

    /**
     * 构造函数初始化成员变量
     */
    public ServiceProvidesFactory(
            PaymentModule module,
            Provider<AliPayChannel> aliPayChannel,
            Provider<WeChatPayHandler> weChatPayHandler,
            Provider<PayPalChannel> payPalChannel,
            Provider<GooglePayChannel> googlePayChannel) {
        this.module = module;
        this.aliPayChannelProvider = aliPayChannel;
        this.weChatPayHandlerProvider = weChatPayHandler;
        this.payPalChannelProvider = payPalChannel;
        this.googlePayChannelProvider = googlePayChannel;
    }

    /**
     * 创建工厂对象
     */
    public static ServiceProvidesFactory create(
            PaymentModule module,
            Provider<AliPayChannel> aliPayChannel,
            Provider<WeChatPayHandler> weChatPayHandler,
            Provider<PayPalChannel> payPalChannel,
            Provider<GooglePayChannel> googlePayChannel) {
        return new ServiceProvidesFactory(module, aliPayChannel, weChatPayHandler, payPalChannel, googlePayChannel);
    }

    /**
     * 创建对象实例
     */
    public static PaymentChannelRegistry provideService(
            PaymentModule module,
            AliPayChannel aliPayChanne,
            WeChatPayHandler weChatPayHandle,
            PayPalChannel payPalChannel,
            GooglePayChannel googlePayChannel) {
        PaymentChannelRegistry service = module.provideRegistry(aliPayChanne, weChatPayHandle, payPalChannel, googlePayChannel);
        // Throws NullPointerException if provideRegistry returned null.
        dagger.internal.Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    /**
     * 返回对象实例
     */
    @Override
    public PaymentChannelRegistry get() {
        // Providers are called left to right, so AliPayChannel is obtained first, then
        // WeChatPayHandler and PayPalChannel, and GooglePayChannel last.
        return provideService(module, aliPayChannelProvider.get(), weChatPayHandlerProvider.get(), payPalChannelProvider.get(), googlePayChannelProvider.get());
    }
}
