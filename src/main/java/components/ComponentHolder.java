package components;

import h.N_2;

import modules.AuthComponent;
import modules.DataComponent;
import modules.DeviceComponent;
import modules.NetworkComponent;
import modules.SessionComponent;
import modules.SyncComponent;
import modules.UserComponent;

/**
 * Holds one lazily created instance of each component. The fields are public, so callers may also
 * read or replace them directly.
 */
public class ComponentHolder {
    public AuthComponent authComponent;
    
    public DataComponent dataComponent;
    
    public DeviceComponent deviceComponent;
    
    public UserComponent userComponent;
    
    public NetworkComponent networkComponent;
    
    public SessionComponent sessionComponent;
    
    public SyncComponent syncComponent;
    
    /**
     * Each getter creates its component on the first call and returns the same instance
     * afterwards.
     */
    @N_2
    public NetworkComponent getNetworkComponent() {
        // A field that has been set back to null is rebuilt on the next call, so it loses any
        // earlier state.
        if (networkComponent == null) {
            networkComponent = new NetworkComponent();
        }
        return networkComponent;
    }
    
    @N_2
    public AuthComponent getAuthComponent() {
        if (authComponent == null) {
            authComponent = new AuthComponent();
        }
        return authComponent;
    }
    
    @N_2
    public SessionComponent getSessionComponent() {
        if (sessionComponent == null) {
            sessionComponent = new SessionComponent();
        }
        return sessionComponent;
    }
    
    @N_2
    public DataComponent getDataComponent() {
        if (dataComponent == null) {
            dataComponent = new DataComponent();
        }
        return dataComponent;
    }
    
    @N_2
    public DeviceComponent getDeviceComponent() {
        if (deviceComponent == null) {
            deviceComponent = new DeviceComponent();
        }
        return deviceComponent;
    }
    
    @N_2
    public SyncComponent getSyncComponent() {
        if (syncComponent == null) {
            syncComponent = new SyncComponent();
        }
        return syncComponent;
    }
    
    @N_2
    public UserComponent getUserComponent() {
        if (userComponent == null) {
            userComponent = new UserComponent();
        }
        return userComponent;
    }
}
