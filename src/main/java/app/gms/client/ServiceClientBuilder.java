/*
 * Factory that the Api machinery calls to create the connection object for the service, passing
 * the context, looper, settings and both connection callbacks into a new zah client.
 */
package app.gms.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.service.zah;

public final class ServiceClientBuilder extends Api.AbstractClientBuilder{

    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings requestSettings, final Object ignore, final GoogleApiClient.ConnectionCallbacks connectionCallbacks, final GoogleApiClient.OnConnectionFailedListener listener) {
        // The cast succeeds only for NoOptions or null, and any other options object throws
        // ClassCastException before a client is built.
        final Api.ApiOptions.NoOptions options = (Api.ApiOptions.NoOptions) ignore;
        return new zah(context, looper, requestSettings, connectionCallbacks, listener);
    }
}
