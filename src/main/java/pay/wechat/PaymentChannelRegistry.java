/*
 * Indexes the injected set of payment channels by the PayChannel each one reports, so callers can
 * find a channel by its enum value.
 */
package pay.wechat;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.zx.a2_melvatec.payment.model.PayChannel;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

@Singleton
public class PaymentChannelRegistry {
    public final Map<PayChannel, PaymentChannel> channels = new EnumMap<>(PayChannel.class);

    @Inject
    public PaymentChannelRegistry(Set<PaymentChannel> providers) {
        for (PaymentChannel provider : providers) {
            // If two providers report the same channel, the one iterated later replaces the
            // earlier one. findChannel returns null for a channel that has no provider.
            channels.put(provider.getChannel(), provider);
        }
    }

    public PaymentChannel findChannel(PayChannel channel) {
        return channels.get(channel);
    }
}
