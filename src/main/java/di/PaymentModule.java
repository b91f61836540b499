package di;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Singleton;

import pay.wechat.AliPayChannel;
import pay.wechat.GooglePayChannel;
import pay.wechat.PayPalChannel;
import pay.wechat.PaymentChannel;
import pay.wechat.PaymentChannelRegistry;
import pay.wechat.WeChatPayHandler;

/**
 * Payment bindings of the Hilt singleton graph: one registry holding the four payment channels.
 */
@Module
@InstallIn(SingletonComponent.class)
public class PaymentModule {

    /**
     * The channels are added in the order AliPay, WeChat, PayPal, Google Pay.
     */
    @Provides
    @Singleton
    public PaymentChannelRegistry provideRegistry(AliPayChannel aliPayChannel, WeChatPayHandler weChatPayHandler,
            PayPalChannel payPalChannel, GooglePayChannel googlePayChannel) {
        Set<PaymentChannel> channels = new LinkedHashSet<>();
        channels.add(aliPayChannel);
        channels.add(weChatPayHandler);
        channels.add(payPalChannel);
        channels.add(googlePayChannel);
        return new PaymentChannelRegistry(channels);
    }
}
