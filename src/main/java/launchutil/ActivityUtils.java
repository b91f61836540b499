/*
 * Two static helpers. One clears the four URI-permission grant flags from an Intent and leaves all
 * other flags as they were. The other reports whether an Activity's caller is missing or belongs
 * to a different package.
 */
package launchutil;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

/**
 * Activity相关工具类
 */
public class ActivityUtils {

    /**
     * 清除Intent中授予URI访问权限的flags
     *
     * @param intent 需要处理的Intent
     */
    public static void clearActivityFlags(Intent intent) {
        // A null intent is ignored and does not throw; otherwise only the four grant bits are
        // masked off.
        if (intent == null) return;

        // URI读、写、持久化及前缀授权的flags
        int uriGrantFlags =
                Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION |
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;

        // 清除这些标志
        intent.setFlags(intent.getFlags() & ~uriGrantFlags);
    }

    /**
     * 检查Activity是否不是由本应用调用启动的
     *
     * @param activity 要检查的Activity
     * @return 没有调用者或调用者不是本应用时返回true，否则返回false
     */
    public static boolean isCalledFromOtherApp(Activity activity) {
        // A null activity counts as started by another app.
        if (activity == null) return true;

        // getCallingActivity is non-null only for activities started with startActivityForResult,
        // so ordinary launches also return true.
        ComponentName callingActivity = activity.getCallingActivity();
        if (callingActivity == null) return true;

        // 如果调用者是同一个应用，则不是外部启动
        String callingPackageName = callingActivity.getPackageName();
        // Only package names are compared, so any component of this app counts as internal, and a
        // caller with a null package counts as external.
        return callingPackageName == null || !callingPackageName.equals(activity.getPackageName());
    }
}
