/*
 * Queued call that asks the bound service for a status and hands the reply code back as a Status
 * through a StatusCallback that wraps this request.
 */
package app.gms.client;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.service.zae;
import com.google.android.gms.common.internal.service.zah;

public final class GetServiceRequest extends StatusApiMethod {

    /**
     * The api argument is not read, so this behaves like the one-argument constructor.
     */
    public GetServiceRequest(final zae api, final GoogleApiClient client) {
        super(client, 0);
    }

    @Override
    public final void doExecute(final Api.AnyClient anyClient) throws RemoteException {
        ((zah)anyClient).getService().zae(new StatusCallback(this));
    }

    public GetServiceRequest(final GoogleApiClient client) {
        super(client, 0);
    }
}
