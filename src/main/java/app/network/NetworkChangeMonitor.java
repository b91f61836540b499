/*
 * Watches for validated internet networks and records when one becomes available, as a timestamp
 * in the JobContext value holder that IpAlternateJob.isActionComplete compares with its last
 * request time. startMonitoring registers the platform network callback, whose onAvailable
 * triggers the job. handleEvent then writes the current time, and stopMonitoring unregisters the
 * callback.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TriggeredJobHost;

import app.util2.AndroidSystemUtils;
import com.kochava.core.util.internal.DurationUtils;

import org.jetbrains.annotations.Contract;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.log.internal.LogManager;

import com.kochava.core.log.internal.Logger;

@Keep
public final class NetworkChangeMonitor extends TriggeredJobHost<Void>
{
    @NonNull
    public static final String JOB_NAME = JobNames.monitorNetworkChange;

    public static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);

    /**
     * Set only while a callback is registered; it is null before startMonitoring, after a failed
     * registration and after stopMonitoring.
     */
    @Nullable
    public ConnectivityManager connectivityManager = null;

    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback()
    {
        @Override public void onAvailable(final Network network)
        {
            // The event carries no data, since handleEvent only records the time at which the
            // network became available.
            trigger(null);
        }
    };


    private NetworkChangeMonitor()
    {
        super("Base", JobNames.datapoints, JOB_NAME, LogManager.getInstance().buildLogger("Base", JOB_NAME), 0);
    }

    @NonNull
    @Contract(" -> new")
    public static NetworkChangeMonitor create()
    {
        return new NetworkChangeMonitor();
    }


    @WorkerThread
    @Override
    public boolean handleEvent(@NonNull final JobContext parameters, @Nullable final Void event)
    {
        parameters.valueHolder.setValue(DurationUtils.currentTimeMillis());

        return false;
    }


    @WorkerThread
    @Override
    public void startMonitoring(@NonNull final JobContext parameters)
    {
        try {
            connectivityManager = AndroidSystemUtils.getConnectivityManager(parameters.session.getContext());
            // Requiring both INTERNET and VALIDATED limits callbacks to networks the system has
            // confirmed can reach the internet.
            final NetworkRequest.Builder builder = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            final NetworkRequest networkRequest = builder.build();
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
        } catch (RuntimeException e) {
            logger.trace("Unable to register Network Change Monitor: permission not granted");
            // Clearing the field after a failed registration keeps stopMonitoring from
            // unregistering a callback that was never added.
            connectivityManager = null;
        }
    }


    @Override
    public void stopMonitoring()
    {
        if (connectivityManager != null) {
            // The field is cleared before unregistering so a repeated stopMonitoring call does
            // nothing; IllegalArgumentException, which the platform throws for a callback that is
            // not registered, is ignored.
            final ConnectivityManager connectivityManager = this.connectivityManager;
            this.connectivityManager = null;

            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
}
