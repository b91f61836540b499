/*
 * Reports registration and purchase events to the Kochava measurement SDK, and logs deeplink and
 * install-attribution results. start() must succeed first: it runs only in the main process, only
 * after the privacy protocol is accepted and only with a non-empty GUID, and it sets the volatile
 * started flag that every tracking path checks. Registration and purchase sends are deduplicated
 * through string sets in private SharedPreferences, with the check, send and save done under the
 * shared lock. trackPurchase and trackPurchaseData both feed sendPurchaseEvent, and writeLog sends
 * each message to logcat and, when given a context, appends it to a file.
 */
package app.tracking2;

import app.util.AppUtils;
import app.util.StatReporter;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.kochava.measurement.base.Measurement;
import com.kochava.measurement.base.events.EventType;
import com.kochava.measurement.base.log.LogLevel;
import com.kochava.measurement.base.api.MeasurementApi;
import com.kochava.measurement.base.deeplink.Destination;
import app.events.EventBuilder;
import app.events.EventBuilderImpl;
import attribution.AttributionInfo;
import com.zx.a2_melvatec.app.MelvaTecApplication;

import app.billing.google.GooglePayManager;

import pay.PayManager;

import order.PayOrder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class KochavaTracker {

    public static final String TAG = "Kochava";
    public static final String PREFS_NAME = "kochava_tracker";
    public static final String REGISTERED_UIDS_KEY = "registered_uids";
    public static final String PURCHASE_ORDERS_KEY = "purchase_orders";
    /**
     * Timeout passed to both processDeeplink calls, for the deferred lookup in start() and for
     * explicit links in resolveDeeplink().
     */
    public static final double DEEPLINK_TIMEOUT = 15.0;

    /**
     * Serializes start() and the check-send-save sequences, so two concurrent calls with the same
     * id cannot both pass the duplicate check.
     */
    public static final Object lock = new Object();
    /**
     * Volatile because the tracking methods read it outside the lock, and they must see the value
     * that start() sets inside it.
     */
    public static volatile boolean started = false;

    private KochavaTracker() {
    }

    /**
     * Each early return leaves the whole method, so the deferred deeplink and attribution requests
     * below are issued only by the call that sets started. A later call after the protocol is
     * accepted can still start.
     */
    public static void start() {
        Context context = MelvaTecApplication.getInstance();
        synchronized (lock) {
            if (!isMainProcess(context)) {
                return;
            }
            if (started) {
                return;
            }
            if (AppUtils.isProtocolNotAccepted()) {
                writeLog(context, "未同意隐私协议,暂不启动");
                return;
            }

            final String guid = TrackerKeys.APP_GUID;
            // An empty GUID returns silently with started still false, which leaves every tracking
            // call a no-op.
            if (guid.isEmpty()) {
                return;
            }

            started = true;
            MeasurementApi measurement = Measurement.getInstance();
            measurement.setLogLevel(LogLevel.INFO);
            measurement.startWithAppGuid(context.getApplicationContext(), guid);
            writeLog(context, "start guid=" + guid);
        }
        // Runs outside the lock. The empty link string asks the SDK for a deferred deeplink, and
        // the callback logs the URL or an empty string.
        MeasurementApi measurement = Measurement.getInstance();
        measurement.processDeeplink("",
                true,
                DEEPLINK_TIMEOUT,
                info -> writeLog(context, "deferred deeplink " + extractDeeplink(info)));
        measurement.retrieveInstallAttribution(info -> writeLog(context, "attribution " + describeAttribution(info)));
    }

    /**
     * A null or blank userId still sends the event, but with no identity link and no user id. It
     * is never recorded, so such registrations are not deduplicated.
     */
    public static void trackRegistration(String userId) {
        Context context = MelvaTecApplication.getInstance();
        if (!started) {
            return;
        }
        String uid = userId == null ? "" : userId.trim();
        synchronized (lock) {
            if (!uid.isEmpty() && isAlreadyRecorded(context, REGISTERED_UIDS_KEY, uid)) {
                writeLog(context, "重复注册已跳过 userId=" + uid);
                return;
            }
            if (!uid.isEmpty()) {
                Measurement.getInstance().registerIdentityLink("user_id", uid);
            }
            EventBuilder builder = EventBuilderImpl.createWithType(EventType.REGISTRATION_COMPLETE);
            if (!uid.isEmpty()) {
                ((EventBuilderImpl) builder).setUserId(uid);
            }
            ((EventBuilderImpl) builder).send();
            writeLog(context, "REGISTER userId=" + uid);
            if (!uid.isEmpty()) {
                // Recorded only after the send, so a uid counts as seen only once its event has
                // gone out.
                saveRecordedId(context, REGISTERED_UIDS_KEY, uid);
            }
        }
    }

    /**
     * Amount and currency come from PayManager's current order. If GooglePayManager.currentProduct
     * has the same product id as the purchase, its price and currency replace them; for example,
     * purchase product "vip" and currentProduct "vip" use the store price.
     */
    public static void trackPurchase(Purchase purchase) {
        if (purchase == null) return;
        String gp_productId = null;
        // The first entry of getProducts() wins, then the first of getSkus(); both empty leaves the product id
        // null.
        if (!purchase.getProducts().isEmpty()) {
            gp_productId = purchase.getProducts().get(0);
        } else if (!purchase.getSkus().isEmpty()) {
            gp_productId = purchase.getSkus().get(0);
        }
        StatReporter.PayInfo payInfo = StatReporter.buildPayInfo(
                PayManager.getInstance(MelvaTecApplication.getInstance()).getCurrentOrder());
        Double mealAmount = payInfo.amount;
        String mealCurrency = payInfo.currency;
        GooglePayManager.ProductInfo pi = GooglePayManager.currentProduct;
        if (pi != null && gp_productId != null && gp_productId.equals(pi.productId)) {
            mealAmount = pi.price;
            mealCurrency = pi.currency;
        }

        String mealId = payInfo.membershipType;
        // Precedence: a non-empty obfuscated account id, then the order's membershipType, then the order id.
        if (purchase.getAccountIdentifiers() != null && !AppUtils.isBlankOrNull(purchase.getAccountIdentifiers().getObfuscatedAccountId())) {
            mealId = purchase.getAccountIdentifiers().getObfuscatedAccountId();
        } else if (AppUtils.isBlankOrNull(mealId)) {
            mealId = purchase.getOrderId();
        }

        // The first argument becomes the dedup key and the second becomes the event's content id.
        sendPurchaseEvent(mealId, gp_productId, mealAmount, mealCurrency);
    }

    /**
     * The trimmed membershipType is the dedup key and the trimmed mealId is the content id. An
     * empty key still sends and logs the event but records nothing, so repeats are sent again.
     */
    public static void sendPurchaseEvent(String membershipType, String mealId, Double mealAmount, String mealCurrency) {

        Context context = MelvaTecApplication.getInstance();
        if (!started) {
            return;
        }

        String order = membershipType == null ? "" : membershipType.trim();
        String pid = mealId == null ? "" : mealId.trim();
        synchronized (lock) {
            if (!order.isEmpty() && isAlreadyRecorded(context, PURCHASE_ORDERS_KEY, order)) {
                writeLog(context, "重复购买已跳过 order=" + order);
                return;
            }
            EventBuilder builder = EventBuilderImpl.createWithType(EventType.PURCHASE);
            // Null, NaN, infinite or negative amounts leave the price unset; for example, -1.0 is
            // dropped and 0.0 is kept.
            Double price = validPrice(mealAmount);
            if (price != null) {
                ((EventBuilderImpl) builder).setPrice(price.doubleValue());
            }
            // The currency is always set: " USD " becomes "usd", and a null or blank value becomes
            // "cny".
            String currency = normalizeCurrency(mealCurrency);
            ((EventBuilderImpl) builder).setCurrency(currency);
            if (!pid.isEmpty()) {
                ((EventBuilderImpl) builder).setContentId(pid);
            }
            ((EventBuilderImpl) builder).send();
            if (order.isEmpty()) {
                writeLog(context, "PURCHASE order=" + order + " product=" + pid + " price=" + (price == null ? "" : String.valueOf(price)) + " currency=" + normalizeCurrency(mealCurrency) + " 订单号为空无法去重");
            } else {
                writeLog(context, "PURCHASE order=" + order + " product=" + pid + " price=" + (price == null ? "" : String.valueOf(price)) + " currency=" + normalizeCurrency(mealCurrency));
                saveRecordedId(context, PURCHASE_ORDERS_KEY, order);
            }
        }
    }

    /**
     * Dedup uses the order's membershipType, and mealId is sent as the content id.
     */
    public static void trackPurchaseData(PayOrder payOrder) {
        StatReporter.PayInfo payInfo = StatReporter.buildPayInfo(payOrder);
        sendPurchaseEvent(payInfo.membershipType, payInfo.mealId, payInfo.amount, payInfo.currency);
    }

    /**
     * Does nothing before start() succeeds or for a null or blank link. Otherwise the resolved
     * destination URL is only logged.
     */
    public static void resolveDeeplink(String deeplink) {
        if (!started || deeplink == null || deeplink.trim().isEmpty()) {
            return;
        }
        Context context = MelvaTecApplication.getInstance();
        Measurement.getInstance().processDeeplink(deeplink,
                true,
                DEEPLINK_TIMEOUT,
                info -> writeLog(context, "deeplink " + extractDeeplink(info)));
    }

    /**
     * Logs to logcat even when context is null. The file write locks on the class object, not on
     * lock, and the tracking methods call this while holding lock. Write and close failures are
     * logged, not thrown.
     */
    public static void writeLog(Context context, String message) {
        String out = "[Kochava] " + message;
        Log.d(TAG, out);
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "logs");
        File file = new File(dir, "logs.log");
        synchronized (KochavaTracker.class) {
            FileOutputStream stream = null;
            try {
                // Skips the file only when the logs directory neither exists nor can be created.
                if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
                    return;
                }
                stream = new FileOutputStream(file, true);
                stream.write((out + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                Log.e(TAG, "write log failed", e);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception e) {
                        Log.e(TAG, "close log failed", e);
                    }
                }
            }
        }
    }

    /**
     * Returns false for a null context or an unknown process name, which keeps start() from ever
     * running in secondary processes.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String processName = getProcessName();
        return processName != null && context.getPackageName().equals(processName);
    }

    /**
     * On API 28 and above, the platform call is used. Otherwise it reads /proc/self/cmdline, whose
     * fields are NUL-separated, and keeps the text before the first NUL: "pkg:remote\0" gives
     * "pkg:remote". It returns null if the read fails or the file is empty.
     */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/cmdline"), "UTF-8"));
            String line = reader.readLine();
            if (line != null) {
                int index = line.indexOf(0);
                return index >= 0 ? line.substring(0, index) : line.trim();
            }
        } catch (Exception e) {
            Log.e(TAG, "read process name failed", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.e(TAG, "close process reader failed", e);
                }
            }
        }
        return null;
    }

    public static String normalizeCurrency(String currency) {
        if (currency == null || currency.trim().isEmpty()) {
            return "cny";
        }
        return currency.trim().toLowerCase(Locale.US);
    }

    public static Double validPrice(Double price) {
        if (price == null || price.isNaN() || price.isInfinite() || price < 0.0) {
            return null;
        }
        return price;
    }

    /**
     * Returns an empty string for null, so log lines never print "null" for a missing result.
     */
    public static String describeAttribution(AttributionInfo info) {
        if (info == null) {
            return "";
        }
        return "retrieved=" + info.isRetrieved() + " attributed=" + info.isAttributed() + " raw=" + info.getRaw();
    }

    /**
     * Returns an empty string when either the destination or its URL is null.
     */
    public static String extractDeeplink(Destination info) {
        return info == null || info.getUrl() == null ? "" : info.getUrl();
    }

    /**
     * Reads the stored set for key, defaulting to empty, so an id that has never been saved
     * reports false.
     */
    public static boolean isAlreadyRecorded(Context context, String key, String value) {
        SharedPreferences prefs = getPrefs(context);
        Set<String> set = prefs.getStringSet(key, new HashSet<>());
        return set.contains(value);
    }

    /**
     * Copies into a new set before adding, because the set returned by getStringSet must not be
     * modified in place. apply() writes asynchronously, and entries are never removed here.
     */
    public static void saveRecordedId(Context context, String key, String value) {
        SharedPreferences prefs = getPrefs(context);
        Set<String> current = prefs.getStringSet(key, new HashSet<>());
        HashSet<String> next = new HashSet<>(current);
        next.add(value);
        prefs.edit().putStringSet(key, next).apply();
    }

    /**
     * Uses the application context so any Context yields the same private preferences file, which
     * holds both id sets.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

}
