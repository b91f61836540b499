package com.zx.a2_melvatec.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.widget.Toast;

import com.zx.a2_melvatec.app.MelvaTecApplication;

import java.io.File;

import app.util.AppUtils;

/**
 * Device facts, small file IO and text checks used by the older presenters and the HTTP module.
 * Each answer comes from the device or from AppUtils, which keeps the same facts for the newer
 * screens.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isEmpty(String s) {
        return AppUtils.isEmpty(s);
    }

    public static boolean isNetworkConnected() {
        return AppUtils.isNetworkConnected();
    }

    public static int dp2px(int dp) {
        return AppUtils.dpToPx(dp);
    }

    public static String md5(String text) {
        return AppUtils.md5Hex(text);
    }

    /** The Android ID, or the kept uuid when the system gives none. */
    public static String getDeviceId() {
        return AppUtils.getDeviceIdOrAndroidId();
    }

    /** Apps cannot read the IMEI on current Android versions, so the device id stands for it. */
    public static String getIMEI(Context context) {
        return AppUtils.getDeviceIdOrAndroidId();
    }

    public static String getUUID() {
        return AppUtils.getOrCreateUuid();
    }

    public static String getMacAddress() {
        return AppUtils.getMacAddress();
    }

    /** The MAC address the Wi-Fi service reports, or "" without Wi-Fi. */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getWifiMacAddress() {
        try {
            WifiManager wifi = (WifiManager) MelvaTecApplication.getInstance().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** versionName of this app, or "" when the package manager does not know it. */
    public static String getAppVersion() {
        Context context = MelvaTecApplication.getInstance();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Text of dir/name, or "" when the file is missing or unreadable. */
    public static String getAsString(String dir, String name) {
        return AppUtils.readFileText(dir, name);
    }

    public static void save(File dir, String name, String text) {
        AppUtils.writeTextFile(dir, name, text);
    }

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void mobShare(String title, String description, String url, Bitmap image, Context context) {
        AppUtils.showShareBoard(title, description, url, image, context);
    }
}
