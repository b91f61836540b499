/*
 * Callback that receives one log message at a time, which may be null.
 */
package sdk.core;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

@AnyThread
public interface LogListener {
    void accept(@Nullable String message);
}
