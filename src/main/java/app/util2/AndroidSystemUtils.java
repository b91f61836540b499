package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * All helpers are static; most turn lookup failures into fixed fallback values instead of
 * throwing.
 */
@Keep
public final class AndroidSystemUtils {

    /**
     * Retrieve the ConnectivityManager
     *
     * @param context Context instance
     * @return The ConnectivityManager
     * @throws UnsupportedOperationException If they are unable to retrieve the ConnectivityManager or if the application has no permissions to access a network state
     */

    @NonNull
    public static ConnectivityManager getConnectivityManager(@NonNull final Context context) throws UnsupportedOperationException {
        // The permission is checked first, so a missing grant throws even when the service exists.
        if (!AppUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE"))
            throw new UnsupportedOperationException("Missing permission ACCESS_NETWORK_STATE");
        final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectivityManager)
            throw new UnsupportedOperationException("Unable to get ConnectivityManager");
        return connectivityManager;
    }

    /**
     * Retrieve DisplayMetrics
     *
     * @param context Context instance
     * @return The DisplayMetrics
     * @throws UnsupportedOperationException If they are unable to retrieve the DisplayMetrics
     */

    @NonNull
    public static DisplayMetrics getDisplayMetrics2(@NonNull final Context context) throws UnsupportedOperationException {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (null == displayMetrics)
            throw new UnsupportedOperationException("Cannot retrieve DisplayMetrics");
        return displayMetrics;
    }

    /**
     * Retrieve package signatures
     *
     * @param context Context instance
     * @param packageName Package name to check signatures
     * @return Array of package signatures or empty array
     */

    @SuppressLint("PackageManagerGetSignatures")
    @NonNull
    public static Signature[] getPackageSignatures(@NonNull final Context context, @NonNull final String packageName) {
        try {
            final Signature[] signatures;
            // Android 13 and later need the PackageInfoFlags overload; the int-flag form is
            // deprecated there.
            if (Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT) {
                final SigningInfo signingInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES)).signingInfo;
                // Certificate history includes past signers after key rotation, not only the
                // current one.
                if (null != signingInfo)
                    signatures = signingInfo.hasMultipleSigners() ? signingInfo.getApkContentsSigners() : signingInfo.getSigningCertificateHistory();
                else
                    return new Signature[0];
            } else if (Build.VERSION_CODES.P <= Build.VERSION.SDK_INT) {
                final SigningInfo signingInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                if (null != signingInfo)
                    signatures = signingInfo.hasMultipleSigners() ? signingInfo.getApkContentsSigners() : signingInfo.getSigningCertificateHistory();
                else
                    return new Signature[0];
            } else
                signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            // Older platforms may give null here; callers always get an array, empty on any
            // failure.
            if (null == signatures)
                return new Signature[0];
            return signatures;
        } catch (final Throwable e) {
            return new Signature[0];
        }
    }

    /**
     * Retrieve the TelephonyManager
     *
     * @param context Context instance
     * @return The TelephonyManager
     * @throws UnsupportedOperationException If they are unable to retrieve the TelephonyManager
     */

    @NonNull
    public static TelephonyManager getTelephonyManager(@NonNull final Context context) throws UnsupportedOperationException {
        // Throws instead of returning null, so callers can rely on a non-null manager.
        final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null == telephonyManager)
            throw new UnsupportedOperationException("Cannot retrieve TelephonyManager");
        return telephonyManager;
    }

    /**
     * Retrieve the WindowManager
     *
     * @param context Context instance
     * @return The WindowManager
     * @throws UnsupportedOperationException If they are unable to retrieve the WindowManager
     */

    @NonNull
    public static WindowManager getWindowManager(@NonNull final Context context) throws UnsupportedOperationException {
        final WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (null == windowManager)
            throw new UnsupportedOperationException("Cannot retrieve WindowManager");
        return windowManager;
    }

    /**
     * Check if the network is connected
     *
     * @param context Context instance
     * @return True if the network is currently connected
     */

    public static boolean isNetworkConnected(@NonNull final Context context) {
        // Without the permission, or on any error, the network is assumed connected.
        if (!AppUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE"))
            return true;
        try {
            final ConnectivityManager connectivityManager = getConnectivityManager(context);
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network counts as disconnected.
            return null != networkInfo && networkInfo.isConnected();
        } catch (final Throwable e) {
            return true;
        }
    }

    /**
     * Check if the application is enabled
     *
     * @param context Context instance
     * @param packageName Package name of the application
     * @return True if the application is enabled or an exception has occurred
     */

    public static boolean isPackageEnabled(@NonNull final Context context, @NonNull final String packageName) {
        // Only a missing package answers false; any other failure counts as enabled.
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (final PackageManager.NameNotFoundException e) {
            return false;
        } catch (final Throwable ignore) {
            // Ignore exception
        }
        return true;
    }

    /**
     * Check if the application has an expected package signature
     *
     * @param context Context instance
     * @param packageName Package name to check signature
     * @param signature Signature to expect
     * @return True if the application could be verified by package signature
     */

    public static boolean hasMatchingSignature(@NonNull final Context context, @NonNull final String packageName, @Nullable final String signature) {
        try {
            final Signature[] signatures = getPackageSignatures(context, packageName);
            // A package with no readable signatures never matches.
            if (1 > signatures.length)
                return false;
            // A blank expected signature accepts any package that has at least one signature.
            if (StringUtils.isBlank(signature))
                return true;
            // Compares against the hex text form from toCharsString; any certificate in the array
            // may match.
            for (final Signature item : signatures)
                if (signature.equals(item.toCharsString()))
                    return true;
            return false;
        } catch (final Throwable ignore) {
            return false;
        }
    }

    /**
     * This method uses the available application to open a specified {@link Uri}
     *
     * @param context Context instance
     * @param uri {@link Uri} to open
     * @return true, if at least one application was found to open the given {@link Uri}, false otherwise
     */

    public static boolean openUri(@NonNull final Context context, @NonNull final Uri uri) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets a non-Activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Returns false when startActivity throws, such as when no app handles the Uri.
            return true;
        } catch (final Throwable ignore) {
            // Ignore exception
        }
        return false;
    }

}
