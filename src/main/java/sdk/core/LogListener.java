package sdk.core;

import h.P_2;

@h.d_2
public interface LogListener {
    /**
     * Receives one log message; the message may be null.
     */
    void accept(@P_2 String message);
}
