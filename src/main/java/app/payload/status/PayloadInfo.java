/*
 * Exposes a read-only view of a payload: its method and type, attempt count, queued, last-attempt
 * and created times, timeout, JSON request body, and whether it can be sent.
 */
package app.payload.status;

import com.kochava.measurement.base.payload.internal.PayloadMethod;
import com.kochava.measurement.base.payload.internal.PayloadType;

import json.JsonMap;

import androidx.annotation.NonNull;
import androidx.annotation.AnyThread;

/**
 * Read-only details of a payload.
 */
@AnyThread
public interface PayloadInfo {
    @NonNull
    PayloadMethod getPayloadMethod();

    @NonNull
    PayloadType getPayloadType();

    int getAttemptCount();

    long getQueuedTime();

    long getLastAttemptTime();

    long getTimeoutMillis();

    long getCreatedTime();

    @NonNull
    JsonMap getRequestBody();

    boolean isSendable();
}
