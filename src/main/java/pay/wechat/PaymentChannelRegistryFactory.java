package pay.wechat;

import Pc.c_2;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.e_2;
import dagger.internal.q_2;

import java.util.Set;

@e_2
@q_2
@ScopeMetadata("javax.inject.Singleton")
public final class PaymentChannelRegistryFactory implements Factory<PaymentChannelRegistry> {
    public final c_2<Set<PaymentChannel>> providers;

    public PaymentChannelRegistryFactory(c_2<Set<PaymentChannel>> providers) {
        this.providers = providers;
    }

    public static PaymentChannelRegistryFactory create(c_2<Set<PaymentChannel>> providers) {
        return new PaymentChannelRegistryFactory(providers);
    }

    /**
     * A direct construction path for callers that already hold the provider set.
     */
    public static PaymentChannelRegistry newInstance(Set<PaymentChannel> providers) {
        return new PaymentChannelRegistry(providers);
    }

    @Override
    public PaymentChannelRegistry get() {
        return new PaymentChannelRegistry(providers.get());
    }
}
