/*
 * Holds one lazily created instance of each of seven module components. Each getter builds its
 * component with the no-argument constructor on its first call and returns that same instance
 * afterwards. A component assigned directly to a public field is returned by its getter instead of
 * a new one, so callers can preset any component before first use.
 */
package components;

import androidx.annotation.NonNull;

import modules.AuthComponent;
import modules.DataComponent;
import modules.DeviceComponent;
import modules.NetworkComponent;
import modules.SessionComponent;
import modules.SyncComponent;
import modules.UserComponent;

public class ComponentHolder {
    /**
     * These fields are public and stay null until the matching getter runs or a caller assigns
     * them. Read them through the getters to be sure of a non-null value.
     */
    public AuthComponent authComponent;
    
    public DataComponent dataComponent;
    
    public DeviceComponent deviceComponent;
    
    public UserComponent userComponent;
    
    public NetworkComponent networkComponent;
    
    public SessionComponent sessionComponent;
    
    public SyncComponent syncComponent;
    
    @NonNull
    public NetworkComponent getNetworkComponent() {
        if (networkComponent == null) {
            networkComponent = new NetworkComponent();
        }
        return networkComponent;
    }
    
    @NonNull
    public AuthComponent getAuthComponent() {
        if (authComponent == null) {
            authComponent = new AuthComponent();
        }
        return authComponent;
    }
    
    @NonNull
    public SessionComponent getSessionComponent() {
        if (sessionComponent == null) {
            sessionComponent = new SessionComponent();
        }
        return sessionComponent;
    }
    
    @NonNull
    public DataComponent getDataComponent() {
        if (dataComponent == null) {
            dataComponent = new DataComponent();
        }
        return dataComponent;
    }
    
    @NonNull
    public DeviceComponent getDeviceComponent() {
        if (deviceComponent == null) {
            deviceComponent = new DeviceComponent();
        }
        return deviceComponent;
    }
    
    @NonNull
    public SyncComponent getSyncComponent() {
        if (syncComponent == null) {
            syncComponent = new SyncComponent();
        }
        return syncComponent;
    }
    
    @NonNull
    public UserComponent getUserComponent() {
        if (userComponent == null) {
            userComponent = new UserComponent();
        }
        return userComponent;
    }
}
