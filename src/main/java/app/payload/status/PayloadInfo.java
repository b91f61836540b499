package app.payload.status;

import com.kochava.measurement.base.payload.internal.PayloadMethod;
import com.kochava.measurement.base.payload.internal.PayloadType;

import json.JsonMap;

import h.N_2;
import h.d_2;

/**
 * Read-only details of a payload.
 */
@d_2
public interface PayloadInfo {
    @N_2
    PayloadMethod getPayloadMethod();

    @N_2
    PayloadType getPayloadType();

    int getAttemptCount();

    long getQueuedTime();

    /**
     * Reading a payload through PayloadQueue.get does not change this or the attempt count.
     */
    long getLastAttemptTime();

    long getTimeoutMillis();

    long getCreatedTime();

    @N_2
    JsonMap getRequestBody();

    boolean isSendable();
}
