package app.payload.status;

import android.content.Context;

import app.config.UrlGroup;
import app.net.fetch.FetchResponse;

import h.N_2;
import h.P_2;
import h.d_2;
import h.k0_2;

import java.util.List;

/**
 * Picks where payloads are sent, based on the URL groups it is given, and sends them.
 */
@d_2
public interface PayloadSender {
    /**
     * Sets the ready URL groups.
     */
    void setReadyPayloads(@P_2 final List<UrlGroup> groups);

    /**
     * Sets the pending URL groups.
     */
    void setPendingPayloads(@P_2 final List<UrlGroup> groups);

    /**
     * Adds a URL group ahead of the pending URL groups.
     */
    void addPayload(@N_2 final UrlGroup group);

    /**
     * Sets the failed URL groups.
     */
    void setFailedPayloads(@P_2 final List<UrlGroup> groups);

    /**
     * Sends the passed payload and returns the result, including whether and when to retry.
     *
     * @param payload       The Payload to send.
     * @param timeoutMillis The time in milliseconds.
     * @param context       The context.
     * @param maxAttempts   The attempt count.
     * @return A representative fetch result.
     */
    @k0_2
    @N_2
    FetchResponse send(long timeoutMillis, @N_2 final Payload payload,
                       @N_2 final Context context, final int maxAttempts);

    /**
     * Shuts down the sender and stops further actions.
     */
    void shutdown();
}
