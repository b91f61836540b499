/*
 * Time data that can be read from any thread: start and end times as non-null JsonMaps, a
 * timestamp, and three status flags.
 */
package timing;

import androidx.annotation.NonNull;
import androidx.annotation.AnyThread;

import json.JsonMap;

@AnyThread
public interface TimeSource {
    
    @NonNull
    JsonMap getStartTime();
    
    @NonNull
    JsonMap getEndTime();
    
    long getTimestamp();
    
    boolean isEnabled();
    
    boolean isSupported();
    
    boolean isValid();
}
