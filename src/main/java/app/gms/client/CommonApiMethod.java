/*
 * Base for calls queued through a GoogleApiClient against the Common service API, with subclasses
 * supplying the remote execution and the failure result.
 */
package app.gms.client;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.Common;

public abstract class CommonApiMethod extends BaseImplementation.ApiMethodImpl {

    public CommonApiMethod(final GoogleApiClient client) {
        super(Common.API, client);
    }
}
