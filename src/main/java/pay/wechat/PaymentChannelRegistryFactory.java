/*
 * Dagger Factory that builds a PaymentChannelRegistry from a provider of the channel set. get()
 * asks the provider for the set and builds a new registry on each call. newInstance does the same
 * from a set already in hand.
 */
package pay.wechat;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import java.util.Set;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PaymentChannelRegistryFactory implements Factory<PaymentChannelRegistry> {
    public final Provider<Set<PaymentChannel>> providers;

    public PaymentChannelRegistryFactory(Provider<Set<PaymentChannel>> providers) {
        this.providers = providers;
    }

    public static PaymentChannelRegistryFactory create(Provider<Set<PaymentChannel>> providers) {
        return new PaymentChannelRegistryFactory(providers);
    }

    public static PaymentChannelRegistry newInstance(Set<PaymentChannel> providers) {
        return new PaymentChannelRegistry(providers);
    }

    @Override
    public PaymentChannelRegistry get() {
        return new PaymentChannelRegistry(providers.get());
    }
}
