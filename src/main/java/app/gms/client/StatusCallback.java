/*
 * Binder callback that receives an integer status code from the remote service and completes the
 * pending API call with it as a Status.
 */
package app.gms.client;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.zaa;

public final class StatusCallback extends zaa {

    /**
     * GetServiceRequest passes itself here, so the result lands on that request.
     */
    public final BaseImplementation.ResultHolder resultHolder;

    public StatusCallback(final BaseImplementation.ResultHolder holder) {
        resultHolder = holder;
    }

    @Override
    public final void zab(final int statusCode) throws RemoteException {
        // Wraps the raw code in a new Status, and setResult completes the pending call.
        resultHolder.setResult(new Status(statusCode));
    }
}
