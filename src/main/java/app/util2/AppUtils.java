package app.util2;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

@Keep
public final class AppUtils {

    /**
     * Get the first install time of the application
     *
     * @param context Context instance
     * @return The first install time of the application or 0
     */

    @Keep
    public static long getFirstInstallTime(@NonNull final Context context) {
        // Any failure, including an unknown package, yields 0 rather than an exception.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (final Throwable e) {
            return 0L;
        }
    }

    /**
     * Get process name
     *
     * @param context Context instance
     * @return The process name
     */

    @NonNull
    public static String getProcessName(@NonNull final Context context) {
        // Falls back to the package name whenever the lookup fails or finds no matching pid.
        try {
            final int pid = android.os.Process.myPid();
            final ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            if (null == activityManager)
                return context.getPackageName();
            for (final RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                if (null != processInfo)
                    if (processInfo.pid == pid)
                        return processInfo.processName;
            }
            // MAX_VALUE asks for every running service, so a match is never cut off by a limit.
            for (final RunningServiceInfo serviceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if (null != serviceInfo)
                    if (serviceInfo.pid == pid)
                        return serviceInfo.process;
            }
        } catch (final Throwable ignore) {
            // Ignore exception
        }
        return context.getPackageName();
    }

    /**
     * Get the last update time of the application
     *
     * @param context Context instance
     * @return The last update time of the application
     */

    @Keep
    public static long getLastUpdateTime(@NonNull final Context context) {
        // Same fallback as getFirstInstallTime: 0 on any failure.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (final Throwable e) {
            return 0L;
        }
    }

    /**
     * Get the status if the application is running in foreground
     *
     * @param context Context instance
     * @return True if the application is running in foreground or they're unable to be retrieved
     */

    public static boolean isAppInForeground(@NonNull final Context context) {
        // Every uncertain case answers true, so callers treat the app as foreground unless shown
        // otherwise.
        try {
            final String packageName = context.getPackageName();
            final ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            if (null == activityManager)
                return true;
            if (null == packageName)
                return true;
            final List<RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (null == runningAppProcesses)
                return true;
            if (0 == runningAppProcesses.size())
                return true;
            for (final RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (null != processInfo)
                    if (RunningAppProcessInfo.IMPORTANCE_FOREGROUND == processInfo.importance) {
                        final String[] pkgList = processInfo.pkgList;
                        // A foreground process without a package list is counted as this app.
                        if (null == pkgList)
                            return true;
                        for (final String pkgName : pkgList)
                            if (packageName.equals(pkgName))
                                return true;
                    }
            }
            // Reached only when no foreground process lists this package.
            return false;
        } catch (final Throwable e) {
            return true;
        }
    }

    /**
     * Check if the application has a permission
     *
     * @param context Context instance
     * @param permission The permission
     * @return True if the application has a permission
     */

    public static boolean hasPermission(@NonNull final Context context, @NonNull final String permission) {
        // Checks the grant for this package by name through the package manager.
        final PackageManager packageManager = context.getPackageManager();
        return PackageManager.PERMISSION_GRANTED == packageManager.checkPermission(permission, context.getPackageName());
    }

    /**
     * Check if the permission is granted
     *
     * @param context Context instance
     * @param permission App permission
     * @return True if the permission is granted
     */

    public static boolean isPermissionGranted(@NonNull final Context context, @NonNull final String permission) {
        // Both checks must pass: the package-level grant first, then the calling context's own
        // grant.
        if (!hasPermission(context, permission))
            return false;
        return PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(permission);
    }

    /**
     * Whether the current {@link Thread} is the main thread
     *
     * @return true if the current {@link Thread} is the main thread
     */

    public static boolean isMainThread() {
        // Compares thread objects, so it is true only on the main looper's thread.
        return Thread.currentThread().equals(Looper.getMainLooper().getThread());
    }
}
