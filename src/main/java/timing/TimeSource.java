package timing;

import h.N_2;
import h.d_2;

import json.JsonMap;

/**
 * Exposes start and end times as maps, plus a timestamp and status flags.
 */
@d_2
public interface TimeSource {
    
    @N_2
    JsonMap getStartTime();
    
    @N_2
    JsonMap getEndTime();
    
    long getTimestamp();
    
    boolean isEnabled();
    
    boolean isSupported();
    
    boolean isValid();
}
