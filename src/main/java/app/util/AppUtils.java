/*
 * App-wide static helpers grouped by section: text and number checks, duration formatting, toasts
 * and view tweaks, the consent file, app state read from the DataManager, device facts,
 * installed-package matching, the start-up domain check, small file and zip IO, and launches of
 * stores, sharing and other apps. Helpers that need a Context but take none use app(), so they
 * need MelvaTecApplication to already have its instance. Toasts are posted through a Handler on
 * the main looper, so they can be asked for from any thread. The consent flag and the device uuid
 * are plain files under Constants.CACHE_BASE_DIR.
 */
package app.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.info.AppInfo;
import com.zx.a2_melvatec.core.bean.info.LoginGiftBean;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.push.Push;
import com.zx.a2_melvatec.core.bean.push.PushClick;
import com.zx.a2_melvatec.core.bean.reset.VideoBean;
import com.zx.a2_melvatec.core.event.BaseNetWorkCheckCompleted;
import com.zx.a2_melvatec.core.event.BusyConfigGate;
import com.zx.a2_melvatec.core.event.ResumeAnimation;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.SplashActivity;
import com.zx.a2_melvatec.ui.main.dialog.LoginTimeGiftDialog;
import com.zx.a2_melvatec.umeng.UmengManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import app.log2.DomainCacheBean;
import app.log2.PickDomainTask;
import event.ActivityStack;
import event.EventBus;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * App-wide helpers: text checks, toasts, device and channel facts, small file IO, the privacy
 * consent state and a few launches of other apps.
 */
public final class AppUtils {

    /** Drop-test used by filterList: an item is left out when test returns true. */
    public interface ItemPredicate {
        /**
         * Returning true drops the item from the result. Returning false keeps it.
         */
        boolean test(Object item);
    }

    /** Name of the file ProtocolDialog writes under Constants.CACHE_BASE_DIR once the user agrees. */
    private static final String PROTOCOL_FILE = "protocol";
    /**
     * Name of the file under Constants.CACHE_BASE_DIR that getOrCreateUuid reads and writes.
     */
    private static final String UUID_FILE = "uuid";
    /** AppInfo sort value of the "unknown / not installed" entry (AppLibraryActivity skips 1001). */
    private static final int UNINSTALLED_SORT = 1001;
    /**
     * Package name given to both placeholder rows. createNoFundPackInfo and createEmptyPackInfo
     * differ only in id.
     */
    private static final String NO_FUND_PACKAGE = "noFundInfo";

    /**
     * Bound to the main looper, so showToastOnUiThread can post a toast from a worker thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppUtils() {
    }

    private static Context app() {
        return MelvaTecApplication.getInstance();
    }

    // ---- text ----

    public static boolean isEmpty(String s) {
        // Whitespace counts as content here. Use isBlank or isBlankOrNull to treat it as empty.
        return s == null || s.length() == 0;
    }

    public static boolean isBlankOrNull(String s) {
        // The text "null" in any case also counts as blank. Example: " NULL " trims to "NULL" and
        // gives true.
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean isBlankOrNull(Editable s) {
        return s == null || isBlankOrNull(s.toString());
    }

    public static boolean isEmptyText(String s) {
        // Same result as isEmpty, through the platform helper.
        return TextUtils.isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isIntegerString(String s) {
        // Whitespace is trimmed before parsing. " 12 " gives true, while "1.5" and a value past
        // the int range give false.
        if (isBlank(s)) return false;
        try {
            Integer.parseInt(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isWholeNumber(double value) {
        // NaN fails the comparison with floor and so gives false. Infinity equals its own floor,
        // which is why it is excluded separately. 3.0 gives true and 3.5 gives false.
        return value == Math.floor(value) && !Double.isInfinite(value);
    }

    public static boolean isWholeNumber(Double value) {
        return value != null && isWholeNumber(value.doubleValue());
    }

    public static boolean isGifUrl(String url) {
        // The query is cut off before the suffix is checked, so "a.GIF?x=1" becomes "a.gif" and
        // gives true.
        return url != null && url.toLowerCase(Locale.ROOT).split("\\?")[0].endsWith(".gif");
    }

    public static String md5Hex(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null text is hashed as an empty string. The bytes are UTF-8.
            byte[] digest = md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask keeps a negative byte from sign-extending. For example, -1 gives "ff",
                // and %02x pads small values to two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Compares dotted versions part by part: negative, 0 or positive as v1 is lower, equal or higher. */
    public static int compareVersions(String v1, String v2) {
        // Missing parts count as 0, so "1.2" and "1.2.0" are equal. Parts compare as numbers, so
        // "1.10" is higher than "1.9".
        String[] a = (v1 == null ? "" : v1).split("\\.");
        String[] b = (v2 == null ? "" : v2).split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? parseIntSafe(a[i]) : 0;
            int y = i < b.length ? parseIntSafe(b[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    private static int parseIntSafe(String s) {
        try {
            // Non-digits are stripped first, so "3beta" gives 3. An empty part or one past the int
            // range throws inside, and 0 is returned.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int lcm(int a, int b) {
        // A zero argument gives 0 and never reaches the division.
        if (a == 0 || b == 0) return 0;
        int x = Math.abs(a), y = Math.abs(b);
        // Euclid's loop leaves the gcd in x. For lcm(4, 6) the gcd is 2, and 4 / 2 * 6 gives 12.
        // Dividing before multiplying keeps the intermediate value smaller.
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return Math.abs(a / x * b);
    }

    // ---- durations ----

    /** "HH:mm:ss" for a duration in milliseconds. */
    public static String formatDurationTime(long millis) {
        // Negative input is clamped to zero. Hours are not capped at 24: 3,725,000 ms is 3725 s,
        // which gives "01:02:05".
        long total = Math.max(0, millis) / 1000;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", total / 3600, (total % 3600) / 60, total % 60);
    }

    /** "d days HH:mm:ss", the day part only when at least one day is left. */
    public static String formatDurationWithDays(long millis) {
        long total = Math.max(0, millis) / 1000;
        // Example: 90,061,000 ms is 90061 s, so 1 day with 3661 s left over. The result is "1",
        // the days string, a space, then "01:01:01".
        long days = total / 86400;
        String hms = formatDurationTime((total % 86400) * 1000);
        return days > 0 ? days + app().getString(com.zx.a2_melvatec.R.string.days) + " " + hms : hms;
    }

    /** Days, hours, minutes and seconds, each two digits. */
    public static String[] splitDurationParts(long millis) {
        long total = Math.max(0, millis) / 1000;
        // Example: 90061 s gives {"01","01","01","01"}. Three or more days' digits are not
        // truncated.
        return new String[]{
                String.format(Locale.ROOT, "%02d", total / 86400),
                String.format(Locale.ROOT, "%02d", (total % 86400) / 3600),
                String.format(Locale.ROOT, "%02d", (total % 3600) / 60),
                String.format(Locale.ROOT, "%02d", total % 60)};
    }

    /** Unit label for a VIP time type: 5 minutes, 6 hours, anything else days. */
    public static String getLabelForType(int type) {
        return getTabTitle(app(), type);
    }

    public static String getTabTitle(Context context, int type) {
        switch (type) {
            case 5:
                return context.getString(com.zx.a2_melvatec.R.string.minutes);
            case 6:
                return context.getString(com.zx.a2_melvatec.R.string.hours);
            default:
                return context.getString(com.zx.a2_melvatec.R.string.days);
        }
    }

    public static String getTabTitle(Context context, String type) {
        // A string that is not an integer maps to 0 and so to the days label.
        return getTabTitle(context, isIntegerString(type) ? Integer.parseInt(type.trim()) : 0);
    }

    // ---- toasts and views ----

    public static void showToastOnUiThread(Context context, String msg) {
        // A null context or an empty message shows nothing. The application context is used, so
        // the toast does not hold on to an activity.
        if (context == null || isEmpty(msg)) return;
        final Context ctx = context.getApplicationContext();
        // On the main thread the toast is shown directly. Any other thread posts it to MAIN.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToastSafe(String msg) {
        showToastOnUiThread(app(), msg);
    }

    public static void showToast(String msg) {
        showToastOnUiThread(app(), msg);
    }

    public static void showToast(Context context, String msg) {
        showToastOnUiThread(context, msg);
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. At density
        // 2.625, 12dp is 31.5 and gives 32. The density always comes from the application, not
        // from a caller's context.
        return (int) (dp * app().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int getScreenWidth(Context context) {
        // Uses the metrics of the given context, so the value follows the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when there is no input manager or no view. Clearing focus after hiding
        // keeps the field from drawing the keyboard again.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    /** Sets text and shows the view when text is present, else hides the view. */
    public static void setTextIfPresent(String text, TextView textView, Context context) {
        if (textView == null) return;
        // The text "null" also hides the view, through isBlankOrNull.
        if (isBlankOrNull(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /** Colours every "{...}" part of content with color and drops the braces. */
    public static void setHighlightedText(Context context, TextView textView, String content, int color) {
        if (textView == null || content == null) return;
        StringBuilder plain = new StringBuilder();
        List<int[]> spans = new ArrayList<>();
        int start = -1;
        // Example: "Get {3} days" becomes "Get 3 days" with a span over [4, 5). A '}' with no open
        // brace stays as text. A '{' that is never closed is dropped with no span, and a second
        // '{' restarts the span.
        for (char c : content.toCharArray()) {
            if (c == '{') {
                start = plain.length();
            } else if (c == '}' && start >= 0) {
                spans.add(new int[]{start, plain.length()});
                start = -1;
            } else {
                plain.append(c);
            }
        }
        SpannableString ss = new SpannableString(plain.toString());
        for (int[] s : spans) {
            ss.setSpan(new ForegroundColorSpan(color), s[0], s[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ss);
    }

    public static GradientDrawable createRoundedBackground(String color) {
        GradientDrawable drawable = new GradientDrawable();
        try {
            // A bad colour string, or a null one (caught as an exception), gives a transparent
            // fill. Corners are 4dp.
            drawable.setColor(Color.parseColor(color.trim()));
        } catch (Exception e) {
            drawable.setColor(Color.TRANSPARENT);
        }
        drawable.setCornerRadius(dpToPx(4f));
        return drawable;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    // ---- privacy consent ----

    /** True while the consent file that ProtocolDialog writes is absent. */
    public static boolean isProtocolNotAccepted() {
        // The file's existence alone is the state. Nothing in this class creates the file.
        return !new File(Constants.CACHE_BASE_DIR, PROTOCOL_FILE).exists();
    }

    /** Same state as isProtocolNotAccepted: true while the user has not yet agreed. */
    public static boolean isProtocolAccepted() {
        return isProtocolNotAccepted();
    }

    public static boolean needsProtocolConsent() {
        return isProtocolNotAccepted();
    }

    /** Not signed in: no login token and no third-party union id (MainActivity.initData's test). */
    public static boolean isAccountUnbound(base.BasePresenter presenter) {
        // Both must be missing: a login token or a union id alone counts as bound.
        return !LoginState.hasLoginToken() && isBlankOrNull(presenter.getUnionid());
    }

    // ---- app state ----

    public static int getNetModeCode() {
        DataManager dm = MelvaTecApplication.getDataManager();
        String mode = dm == null ? null : dm.getNetMode();
        // With no DataManager, or a mode that is not an integer, the code is 0. getAccelMode and
        // getModeTypeId return this same value.
        return isIntegerString(mode) ? Integer.parseInt(mode.trim()) : 0;
    }

    public static int getAccelMode() {
        return getNetModeCode();
    }

    public static int getModeTypeId() {
        return getNetModeCode();
    }

    public static String getChannelName() {
        return UmengManager.getChannel(app());
    }

    public static String getChannel() {
        return getChannelName();
    }

    public static boolean isGoogleChannel() {
        // Exact, case-sensitive match on the channel name.
        return "google".equals(getChannelName());
    }

    public static boolean isInEnBlackArea(String areaCode) {
        DataManager dm = MelvaTecApplication.getDataManager();
        // The config holds a comma-separated list. Both sides are trimmed, so list "1, 86" matches
        // area " 86 ". A missing config or a blank area gives false.
        if (dm == null || dm.getAppConfig() == null || isBlankOrNull(areaCode)) return false;
        String list = dm.getAppConfig().getEnBlackAreaCode();
        if (isBlankOrNull(list)) return false;
        for (String code : list.split(",")) {
            if (code.trim().equals(areaCode.trim())) return true;
        }
        return false;
    }

    public static void saveUserInfo(BaseUserInfo userInfo) {
        DataManager dm = MelvaTecApplication.getDataManager();
        if (dm != null && userInfo != null) {
            dm.setUserInfo(userInfo);
        }
    }

    public static void saveUserInfo(LoginBean loginBean) {
        if (loginBean == null) return;
        Gson gson = new Gson();
        // The JSON round trip copies fields by matching names from LoginBean into BaseUserInfo.
        // Fields with no counterpart are left out.
        saveUserInfo(gson.fromJson(gson.toJson(loginBean), BaseUserInfo.class));
    }

    /** Opens the login gift dialog when the server granted VIP time with this login. */
    public static void showVipGiftDialog(BaseUserInfo userInfo) {
        // vipGiveDay must parse as an integer above zero. Otherwise nothing opens.
        if (userInfo == null || !isIntegerString(userInfo.getVipGiveDay()) || Integer.parseInt(userInfo.getVipGiveDay().trim()) <= 0) return;
        // The shared LoginGiftBean carries the user info to the dialog activity. The activity is
        // started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is needed.
        LoginGiftBean giftBean = ServiceLocator.resolveOrCreate(LoginGiftBean.class, true);
        giftBean.setBaseUserInfo(userInfo);
        Intent intent = new Intent(app(), LoginTimeGiftDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app().startActivity(intent);
    }

    public static void showVipGiftDialog(LoginBean loginBean) {
        if (loginBean == null) return;
        Gson gson = new Gson();
        showVipGiftDialog(gson.fromJson(gson.toJson(loginBean), BaseUserInfo.class));
    }

    // ---- device ----

    public static String getDeviceIdOrAndroidId() {
        String id = Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A blank ANDROID_ID, or the text "null", falls back to the uuid kept on disk.
        return isBlankOrNull(id) ? getOrCreateUuid() : id;
    }

    public static String generateUuid() {
        // A random uuid without dashes, so 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A uuid kept in the cache directory, made once. */
    public static String getOrCreateUuid() {
        // readFileText gives "" when the file is missing, so a new uuid is made and written only
        // then. Later calls return the stored one.
        String uuid = readFileText(Constants.CACHE_BASE_DIR, UUID_FILE);
        if (isBlankOrNull(uuid)) {
            uuid = generateUuid();
            writeTextFile(new File(Constants.CACHE_BASE_DIR), UUID_FILE, uuid);
        }
        return uuid.trim();
    }

    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the wlan0 interface is read. With no such interface, no hardware address,
                // or an exception, the result is "".
                if (!"wlan0".equalsIgnoreCase(ni.getName())) continue;
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // Upper-case hex pairs joined by colons.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getOsDescription() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getLocaleLanguage() {
        Locale locale = Locale.getDefault();
        // Language and country joined by a dash, for example "zh-CN". An empty country leaves a
        // trailing dash.
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static String getLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }

    /** True for Chinese system languages. */
    public static boolean isPreferredLanguageCode() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNotificationEnabled() {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // With no manager, or below API 24, notifications are treated as enabled.
        return nm == null || Build.VERSION.SDK_INT < 24 || nm.areNotificationsEnabled();
    }

    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        // Besides the standard EXTRA_APP_PACKAGE, the package and the uid are also put under plain
        // keys.
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        activity.startActivity(intent);
    }

    public static boolean isIgnoringBatteryOptimizations() {
        PowerManager pm = (PowerManager) app().getSystemService(Context.POWER_SERVICE);
        // Always false below API 23.
        return pm != null && Build.VERSION.SDK_INT >= 23 && pm.isIgnoringBatteryOptimizations(app().getPackageName());
    }

    public static void requestIgnoreBatteryOptimization(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The package: URI names this app. A failure to start is only logged.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            AppLogger.log("requestIgnoreBatteryOptimization: " + e);
        }
    }

    public static boolean isAlwaysFinishActivitiesEnabled(Context context) {
        // Reads the developer setting. A missing value counts as 0, which means off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) != 0;
    }

    /** Writes device facts to the app log. */
    public static void collectDeviceInfo(Context context) {
        AppLogger.log("device = " + Build.MANUFACTURER + " " + Build.MODEL + ", " + getOsDescription()
                + ", sdk = " + Build.VERSION.SDK_INT + ", channel = " + getChannelName());
    }

    /** Reads the private DNS mode (Android 9+) into the app log. */
    public static void syncPrivateDnsState() {
        String mode = Settings.Global.getString(app().getContentResolver(), "private_dns_mode");
        AppLogger.log("private_dns_mode = " + mode);
    }

    /** The guide report is kept for a day; after that it counts as expired. */
    public static boolean isReportExpired(Context context) {
        long firstInstall = app.util2.AppUtils.getFirstInstallTime(context);
        // A first-install time of 0 or less never counts as expired. Otherwise the cut-off is 24
        // hours.
        return firstInstall > 0 && System.currentTimeMillis() - firstInstall > 24L * 60 * 60 * 1000;
    }

    // ---- installed apps ----

    public static boolean isAppInstalled(Context context, String pkg) {
        return UmengManager.isPackageInstalled(context, pkg);
    }

    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isAlipayInstalled(Context context) {
        return isAppInstalled(context, "com.eg.android.AlipayGphone");
    }

    /**
     * Whether the installed-app list is readable: the system's GET_INSTALLED_APPS permission (the one
     * the app-list screens request) is granted, or the system has no such permission.
     */
    public static boolean hasInstalledAppsPermission(Activity activity) {
        try {
            // When the system does not define this permission, lookup throws NameNotFoundException
            // and the list counts as readable. Only when it exists does the grant decide.
            activity.getPackageManager().getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
        return ContextCompat.checkSelfPermission(activity, "com.android.permission.GET_INSTALLED_APPS") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // No launch intent for the package, such as no launcher activity, gives false without
        // starting anything.
        if (intent == null) return false;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static ArrayList<AppInfo> getInstalledApps() {
        ArrayList<AppInfo> result = new ArrayList<>();
        PackageManager pm = app().getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Skips system apps and this app itself.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || app().getPackageName().equals(info.packageName)) {
                continue;
            }
            AppInfo appInfo = new AppInfo();
            appInfo.setPackageName(info.packageName);
            appInfo.setAppName(String.valueOf(info.loadLabel(pm)));
            appInfo.setIcon(info.loadIcon(pm));
            result.add(appInfo);
        }
        return result;
    }

    /** Loads the installed apps into the shared list registered with ServiceLocator. */
    public static void loadInstalledApps() {
        InstalledApps holder = ServiceLocator.resolveOrCreate(InstalledApps.class, true);
        // Replaces the whole list in the shared holder rather than adding to it.
        holder.apps = getInstalledApps();
    }

    /** Shared installed-app list filled by loadInstalledApps. */
    public static class InstalledApps {
        public List<AppInfo> apps = new ArrayList<>();
    }

    private static Set<String> installedPackages() {
        Set<String> set = new HashSet<>();
        for (PackageInfo info : app().getPackageManager().getInstalledPackages(0)) {
            set.add(info.packageName);
        }
        return set;
    }

    private static boolean isInstalled(PackInfoList pack, Set<String> installed) {
        // A pack counts as installed when its main package or any related package is present.
        if (pack.getAndroidPackageName() != null && installed.contains(pack.getAndroidPackageName())) return true;
        List<String> related = pack.getRelatePackageNameList();
        if (related != null) {
            for (String p : related) {
                if (installed.contains(p)) return true;
            }
        }
        return false;
    }

    /** The games of the list that are installed on this device. */
    public static List<PackInfoList> matchGamePackages(List<PackInfoList> packs) {
        List<PackInfoList> result = new ArrayList<>();
        if (packs == null) return result;
        Set<String> installed = installedPackages();
        for (PackInfoList pack : packs) {
            // The result keeps the order of the input list.
            if (isInstalled(pack, installed)) result.add(pack);
        }
        return result;
    }

    public static int countInstalledMatches(List<String> packageNames) {
        if (packageNames == null) return 0;
        Set<String> installed = installedPackages();
        int count = 0;
        for (String p : packageNames) {
            // A name that appears twice in the input is counted twice.
            if (installed.contains(p)) count++;
        }
        return count;
    }

    /** AppInfo entries for the packs installed here, verified and in list order. */
    public static List<AppInfo> assembleAppPackages(List<PackInfoList> packs) {
        List<AppInfo> result = new ArrayList<>();
        if (packs == null) return result;
        PackageManager pm = app().getPackageManager();
        Set<String> installed = installedPackages();
        for (PackInfoList pack : packs) {
            String pkg = pack.getAndroidPackageName();
            // Only the main package counts here. Related packages are not checked, unlike in
            // matchGamePackages.
            if (pkg == null || !installed.contains(pkg)) continue;
            AppInfo info = new AppInfo();
            info.setPackageName(pkg);
            info.setAppName(pack.getName());
            info.setSort(pack.getSort());
            info.setVerified(pack.getIsVerified() == 1);
            try {
                // A missing icon leaves the entry without one. The entry is still added.
                info.setIcon(pm.getApplicationIcon(pkg));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            result.add(info);
        }
        return result;
    }

    public static void onPackListLoaded(String tag, List<PackInfoList> list) {
        // The tag and the size are joined with no separator.
        AppLogger.log(tag + (list == null ? "null" : String.valueOf(list.size())));
    }

    /** Placeholder row with the "apply for a game" prompt (id 0). */
    public static PackInfoList createNoFundPackInfo() {
        PackInfoList info = new PackInfoList();
        info.setAndroidPackageName(NO_FUND_PACKAGE);
        info.setId(0);
        return info;
    }

    public static PackInfoList createDefaultPackInfo() {
        return createNoFundPackInfo();
    }

    /** Placeholder row with the customer-service prompt (id other than 0). */
    public static PackInfoList createEmptyPackInfo() {
        PackInfoList info = new PackInfoList();
        info.setAndroidPackageName(NO_FUND_PACKAGE);
        info.setId(1);
        return info;
    }

    public static AppInfo createUninstalledAppInfo() {
        AppInfo info = new AppInfo();
        // Sort 1001 with an empty package name is what marks this entry.
        info.setSort(UNINSTALLED_SORT);
        info.setPackageName("");
        return info;
    }

    // ---- lines ----

    public static <T> List<T> filterList(List<T> list, ItemPredicate predicate) {
        List<T> result = new ArrayList<>();
        if (list == null) return result;
        for (T item : list) {
            // Items for which the predicate is false are kept, and the input list is not changed.
            if (!predicate.test(item)) result.add(item);
        }
        return result;
    }

    public static <T> ArrayList<T> filterList(ArrayList<T> list, ItemPredicate predicate) {
        // Copies the filtered list so the caller gets an ArrayList.
        return new ArrayList<>(filterList((List<T>) list, predicate));
    }

    /** Keeps the first line of each endpoint IP. */
    public static List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> distinctByEndpointIp(
            List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lines) {
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> result = new ArrayList<>();
        if (lines == null) return result;
        Set<String> seen = new HashSet<>();
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line : lines) {
            // Set.add returns false on a repeat, so later lines with the same IP are skipped.
            // String.valueOf makes every null IP share the key "null".
            if (seen.add(String.valueOf(line.getEndpointIp()))) result.add(line);
        }
        return result;
    }

    /**
     * The API domain list rebuilt from the backend's list that PickDomainTask saved (/sys/domainList,
     * its hosts comma-separated), or from the built-in host when none is saved.
     */
    public static DomainCacheBean buildApiUrlConfig() {
        DomainCacheBean bean = new DomainCacheBean();
        List<String> domains = new ArrayList<>();
        String saved = SettingsCache.getInstance().getSaveDomainList();
        // The saved value is a JSON string literal that Gson decodes to plain text, which is then
        // split on commas. For example, "a,b" gives two domains. Entries are not trimmed.
        String list = TextUtils.isEmpty(saved) ? null : new Gson().fromJson(saved, String.class);
        if (!TextUtils.isEmpty(list)) {
            domains.addAll(Arrays.asList(list.split(",")));
        } else {
            domains.add(Constants.apiBaseUrl);
        }
        // rawDomains gets its own copy, so later changes to domains do not alter it.
        bean.setRawDomains(new ArrayList<>(domains));
        bean.setDomains(domains);
        bean.setPickIndex(0);
        bean.setAllInvalid(false);
        return bean;
    }

    /**
     * The start-up network check, run once consent is given: the domain check (PickDomainTask)
     * starts on its own thread and picks the API domain that answers, beginning with the built-in
     * host while no domain is cached; when it ends, BaseNetWorkCheckCompleted tells the splash, whose
     * route waits for it. The consent action runs right away on the calling thread.
     */
    public static void checkRegionAndInit(Runnable runnable) {
        DomainCacheBean cached = ServiceLocator.resolve(DomainCacheBean.class);
        // The built list is copied in only when no raw list exists, so a list already held is
        // kept.
        if (cached.getRawDomains() == null) {
            cached.copyFrom(buildApiUrlConfig());
        }
        new PickDomainTask() {
            @Override
            public void run() {
                // Posting after super.run means the event fires only when the check has finished,
                // and on the task's own thread.
                super.run();
                EventBus.Holder.getInstance().post(new BaseNetWorkCheckCompleted());
            }
        }.start();
        // The runnable does not wait for the domain check.
        if (runnable != null) runnable.run();
    }

    /** The ad counts as watched: the ad gate opens, the wait dialog closes and the paused acceleration goes on. */
    public static void onAdWatched() {
        AppLogger.log("ad watched");
        ServiceLocator.resolve(BusyConfigGate.class).markAdWatched();
        VideoBean videoBean = ServiceLocator.resolve(VideoBean.class);
        // The dialog reference is cleared after dismissing, so a later call does not dismiss it
        // again.
        if (videoBean.getDialog() != null) {
            videoBean.getDialog().dismiss();
            videoBean.setDialog(null);
        }
        EventBus.Holder.getInstance().post(new ResumeAnimation());
    }

    // ---- files ----

    public static String readFileText(String dir, String name) {
        File file = new File(dir, name);
        // A missing file and a read error both give "".
        if (!file.exists()) return "";
        try (InputStream in = new FileInputStream(file)) {
            return readStream(in);
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeTextFile(File dir, String name, String text) {
        // Creates the directory if needed and overwrites any existing file.
        if (!dir.exists()) dir.mkdirs();
        try (OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(new File(dir, name)), StandardCharsets.UTF_8)) {
            // A null text leaves an empty file.
            w.write(text == null ? "" : text);
        } catch (IOException e) {
            AppLogger.log("writeTextFile " + name + ": " + e);
        }
    }

    public static void writeTextFile(String dir, String name, String text) {
        writeTextFile(new File(dir), name, text);
    }

    public static String readAssetText(String name, Context context) {
        try (InputStream in = context.getAssets().open(name)) {
            return readStream(in);
        } catch (IOException e) {
            return "";
        }
    }

    private static String readStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        int n;
        while ((n = reader.read(buf)) > 0) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }

    /** Zips every file under srcDir into zipPath; listener is unused. */
    public static void zipDirectory(String srcDir, String zipPath, Object listener) {
        File src = new File(srcDir);
        // An existing zip at zipPath is overwritten. Errors are only logged, which can leave a
        // partial file.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipPath))) {
            addToZip(zos, src, "");
        } catch (IOException e) {
            AppLogger.log("zipDirectory: " + e);
        }
    }

    private static void addToZip(ZipOutputStream zos, File file, String prefix) throws IOException {
        // listFiles gives null for a missing path or a plain file, so nothing is added. Entry
        // names are relative with "/" separators, for example "sub/a.log", and empty directories
        // add no entry.
        File[] children = file.listFiles();
        if (children == null) return;
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                addToZip(zos, child, name + "/");
            } else {
                zos.putNextEntry(new ZipEntry(name));
                try (InputStream in = new FileInputStream(child)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) zos.write(buf, 0, n);
                }
                zos.closeEntry();
            }
        }
    }

    public static boolean isValidZip(String path) {
        try (ZipFile zip = new ZipFile(path)) {
            // A zip with no entries counts as invalid, just like one that cannot be opened.
            return zip.size() > 0;
        } catch (IOException e) {
            return false;
        }
    }

    /** Zips the log directory to Constants.zipLogPath and returns the zip, or null when it fails. */
    public static File createZipLogFile() {
        zipDirectory(Constants.logDir, Constants.zipLogPath, null);
        // An empty or missing log directory gives an empty zip and so null.
        return isValidZip(Constants.zipLogPath) ? new File(Constants.zipLogPath) : null;
    }

    // ---- other apps, stores, sharing ----

    public static void downloadApk(Context context, String url) {
        // The URL goes to whatever app handles ACTION_VIEW. Nothing is downloaded here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openMarketApp(String appPackage, String marketPackage, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
        // The market package is set only when it is installed. Otherwise any app that handles
        // market: links can take the intent.
        if (!isBlankOrNull(marketPackage) && isAppInstalled(context, marketPackage)) {
            intent.setPackage(marketPackage);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppLogger.log("openMarketApp: " + e);
        }
    }

    public static void openAppStorePage() {
        // Only the google channel names a store package, the one ending in vending.
        openMarketApp(app().getPackageName(), isGoogleChannel() ? "com.android.vending" : null, app());
    }

    /** Opens the QQ group join page for the key; false when QQ can't take it. */
    public static boolean openQqQrLogin(Activity activity, String key) {
        Intent intent = new Intent();
        // The key is appended as given, with no encoding.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            // When no app handles the URI, startActivity throws and false is returned.
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openWeChatMiniProgram(String userName, String path) {
        IWXAPI api = UmengManager.getWxApi();
        if (api == null) return;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // Always opens the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /** scene 0 = chat, 1 = moments. */
    public static void shareWebpageToWeChat(Context context, String title, String description, String url, int scene) {
        IWXAPI api = UmengManager.getWxApi();
        if (api == null) return;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix gives each request its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 1 goes to chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void shareImageToWeChat(Context context, Bitmap bitmap, int scene) {
        IWXAPI api = UmengManager.getWxApi();
        if (api == null || bitmap == null) return;
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /** The system share sheet with the title, text and link. */
    public static void showShareDialog(Context context, String title, String description, String url, String from) {
        // Without a picture, share sends text/plain.
        share(context, title, description, url, null);
    }

    /** The system share sheet with the picture (saved under IMAGE_DIR, handed on through the app's FileProvider) and the text; without a picture, the text alone. */
    public static void showShareBoard(String title, String description, String url, Bitmap image, Context context) {
        Uri picture = null;
        if (image != null) {
            // The same file name is reused, so each share overwrites the last picture. The
            // authority must match the FileProvider the app declares.
            File file = new File(Constants.IMAGE_DIR, "share.png");
            file.getParentFile().mkdirs();
            BitmapUtils2.saveBitmap(file, image);
            picture = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        share(context, title, description, url, picture);
    }

    private static void share(Context context, String title, String description, String url, Uri picture) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(picture == null ? "text/plain" : "image/png");
        if (picture != null) {
            send.putExtra(Intent.EXTRA_STREAM, picture);
            // The read grant lets the receiving app open the content URI.
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // Example: description "Join" and url U give "Join U". A blank description leaves only the
        // url.
        send.putExtra(Intent.EXTRA_TEXT, (isBlankOrNull(description) ? "" : description + " ") + (url == null ? "" : url));
        Intent chooser = Intent.createChooser(send, title);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Share for logged-in users; a guest is sent to login first. from: 1 home, 2 banner. The
     * returned Disposable is what the caller hands to its presenter.
     */
    public static Disposable showShareDialogWithLogin(Context context, Object host, int from) {
        // A guest is sent to LoginActivity instead, and the returned disposable holds no work.
        if (LoginState.hasNoLocalCredentials()) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return Disposables.empty();
        }
        // The title is the app name, with no description or link.
        showShareDialog(context, context.getString(com.zx.a2_melvatec.R.string.app_name), null, null, String.valueOf(from));
        return Disposables.empty();
    }

    /**
     * Handles a push click: the main screen's presenter sends it to /push/click, whose answer decides
     * where the user goes. With no main screen open, the click is kept for the main screen to replay
     * once the user is loaded, and the app is started.
     */
    public static void handlePushClick(Context context, String id, String linkType) {
        AppLogger.log("push click id=" + id + " type=" + linkType);
        // The shared PushClick is filled in before either path, so both delivery and the later
        // replay read the same id and type.
        PushClick pushClick = ServiceLocator.resolve(PushClick.class);
        pushClick.setBusinessId(id);
        pushClick.setBusinessType(linkType);
        // When MainActivity is on the stack, the click is posted to it at once.
        if (ActivityStack.getInstance().findActivity(MainActivity.class) != null) {
            EventBus.getInstance().post(pushClick);
            return;
        }
        // Setting the push flag tells the start-up path that a click is waiting before the splash
        // starts the app.
        ServiceLocator.resolve(Push.class).setPush(true);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
