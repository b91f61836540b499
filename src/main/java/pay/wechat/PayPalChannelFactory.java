/*
 * Dagger Factory for PayPalChannel, which has no dependencies. create() returns the single
 * instance held in the nested holder. get, createChannel and newInstance each return a new channel
 * per call.
 */
package pay.wechat;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PayPalChannelFactory implements Factory {
    public static PayPalChannelFactory create() {
        return InstanceHolder.getInstance();
    }

    public static PayPalChannel newInstance() {
        return new PayPalChannel();
    }

    public PayPalChannel createChannel() {
        return new PayPalChannel();
    }

    @Override
    public Object get() {
        return new PayPalChannel();
    }

    /**
     * Creates the shared factory lazily, when the holder class is first initialized.
     */
    public static final class InstanceHolder {
        public static final PayPalChannelFactory instance = new PayPalChannelFactory();

        private InstanceHolder() {
        }

        public static PayPalChannelFactory getInstance() {
            return instance;
        }
    }
}
