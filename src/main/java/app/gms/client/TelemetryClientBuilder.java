package app.gms.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.zap;

/*
 GMS Core client builder
*/

public final class TelemetryClientBuilder extends Api.AbstractClientBuilder {

    /**
     * Creates a zap telemetry logging client, forwarding the context, looper, settings and both
     * connection listeners unchanged.
     */
    @Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings requestSettings, final Object options, final ConnectionCallbacks connectionCallbacks, final OnConnectionFailedListener connectionFailedListener) {

        // The options must be TelemetryLoggingOptions or null, and any other type fails here with
        // ClassCastException.
        return new zap(context, looper, requestSettings, (TelemetryLoggingOptions)options, connectionCallbacks, connectionFailedListener);
    }
}
