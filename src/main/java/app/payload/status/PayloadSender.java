package app.payload.status;

import android.content.Context;

import com.kochava.measurement.base.payload.internal.UrlGroup;
import app.net.fetch.FetchResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

import java.util.List;

/**
 * Picks where payloads are sent, based on the URL groups it is given, and sends them.
 */
@AnyThread
public interface PayloadSender {
    /**
     * Sets the ready URL groups.
     */
    void setReadyPayloads(@Nullable final List<UrlGroup> groups);

    /**
     * Sets the pending URL groups.
     */
    void setPendingPayloads(@Nullable final List<UrlGroup> groups);

    /**
     * Adds a URL group ahead of the pending URL groups.
     */
    void addPayload(@NonNull final UrlGroup group);

    /**
     * Sets the failed URL groups.
     */
    void setFailedPayloads(@Nullable final List<UrlGroup> groups);

    /**
     * Sends the passed payload and returns the result, including whether and when to retry.
     *
     * @param payload       The Payload to send.
     * @param timeoutMillis The time in milliseconds.
     * @param context       The context.
     * @param maxAttempts   The attempt count.
     * @return A representative fetch result.
     */
    @WorkerThread
    @NonNull
    FetchResponse send(long timeoutMillis, @NonNull final Payload payload,
                       @NonNull final Context context, final int maxAttempts);

    /**
     * Shuts down the sender and stops further actions.
     */
    void shutdown();
}
