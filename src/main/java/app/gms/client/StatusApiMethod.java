/*
 * Narrows CommonApiMethod to calls whose result is a plain Status, so a failed call yields the
 * failure Status itself.
 */
package app.gms.client;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class StatusApiMethod extends CommonApiMethod {

    public StatusApiMethod(final GoogleApiClient client) {
        super(client);
    }

    @Override
    public final Result createFailedResult(final Status status) {
        // Status implements Result, so the failure status is returned unchanged as the result.
        return status;
    }

    public StatusApiMethod(final GoogleApiClient client, final int ignored) {
        super(client);
    }
}
