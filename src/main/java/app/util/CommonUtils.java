package app.util;

import android.content.Context;
import android.os.Looper;
import android.text.Editable;

import com.zx.a2_melvatec.core.bean.info.AppInfo;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/**
 * App-wide helpers under the name most screens import. The text, toast, device, channel and
 * consent checks are the ones AppUtils holds; this class adds the list orderings, the asset copy,
 * the log append and the end-of-day time.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isEmpty(String s) {
        return AppUtils.isEmpty(s);
    }

    public static boolean isBlankOrNull(String s) {
        return AppUtils.isBlankOrNull(s);
    }

    public static boolean isBlankOrNull(Editable s) {
        return AppUtils.isBlankOrNull(s);
    }

    public static int dpToPx(float dp) {
        return AppUtils.dpToPx(dp);
    }

    public static int dpToPx(int dp) {
        return AppUtils.dpToPx(dp);
    }

    public static int getNetModeCode() {
        return AppUtils.getNetModeCode();
    }

    public static void showToastOnUiThread(Context context, String msg) {
        AppUtils.showToastOnUiThread(context, msg);
    }

    public static boolean isNetworkConnected() {
        return AppUtils.isNetworkConnected();
    }

    public static String getChannelName() {
        return AppUtils.getChannelName();
    }

    public static boolean isGooglePlayChannel() {
        return AppUtils.isGoogleChannel();
    }

    public static String getDeviceIdOrAndroidId() {
        return AppUtils.getDeviceIdOrAndroidId();
    }

    /** Same state as AppUtils.isProtocolAccepted: true while the user has not yet agreed. */
    public static boolean isProtocolAccepted() {
        return AppUtils.isProtocolAccepted();
    }

    public static void checkRegionAndInit(Runnable runnable) {
        AppUtils.checkRegionAndInit(runnable);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Last millisecond of the current local day. */
    public static long getTodayEndMillis() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTimeInMillis();
    }

    /** Ascending by sort number. */
    public static int comparePackInfo(PackInfoList a, PackInfoList b) {
        return Integer.compare(a.getSort(), b.getSort());
    }

    /** Ascending by sort number. */
    public static int comparePackSort(PackInfoList a, PackInfoList b) {
        return Integer.compare(a.getSort(), b.getSort());
    }

    /** Ascending by sort number. */
    public static int compareSort(AppInfo a, AppInfo b) {
        return Integer.compare(a.getSort(), b.getSort());
    }

    /** Copies the named asset to dest, creating its folder; false when the copy fails. */
    public static boolean copyAssetToFile(String assetName, Context context, File dest) {
        File dir = dest.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            dest.delete();
            return false;
        }
    }

    /** Appends text to dir/name, creating the folder and file when missing. */
    public static void appendTextFile(File dir, String name, String text) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, name), true), StandardCharsets.UTF_8)) {
            w.write(text == null ? "" : text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
