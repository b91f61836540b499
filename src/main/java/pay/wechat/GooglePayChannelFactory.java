/*
 * Dagger Factory for GooglePayChannel, which has no dependencies. create() returns one shared
 * factory kept in a nested holder class. get, createChannel and newInstance each build a new
 * channel on every call.
 */
package pay.wechat;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class GooglePayChannelFactory implements Factory {
    public static GooglePayChannelFactory create() {
        return InstanceHolder.getInstance();
    }

    public static GooglePayChannel newInstance() {
        return new GooglePayChannel();
    }

    public GooglePayChannel createChannel() {
        return new GooglePayChannel();
    }

    @Override
    public Object get() {
        return new GooglePayChannel();
    }

    /**
     * The shared factory is created only when this holder class is first initialized, which
     * happens on the first call to create().
     */
    public static final class InstanceHolder {
        public static final GooglePayChannelFactory instance = new GooglePayChannelFactory();

        private InstanceHolder() {
        }

        public static GooglePayChannelFactory getInstance() {
            return instance;
        }
    }
}
