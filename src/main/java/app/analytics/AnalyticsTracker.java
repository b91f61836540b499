/*
 * Sends app events to several analytics services and owns the one Sensors Data setup. init, also
 * reached through track, trackEvent, onEvent and countEvent, logs to Firebase on the caller's
 * thread and hands AppsFlyer, the custom tracker, the Facebook logger and EventFilter to a thread
 * pool. trackOrQueue is the Sensors path: while AppUtils.isProtocolAccepted() returns true it
 * queues only the privacy popup event, and otherwise it starts the SDK, flushes the queue and
 * sends. The profile methods and getAnonymousId2 pass through ensureInitialized first, and one
 * instance built at class load is shared under many holder names.
 */
package app.analytics;

import app.ui.callback.SdkInitializer;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.EventFilter;
import app.util.SensorTracker;

import app.tracking2.KochavaTracker;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.JSONUtils;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import fbsdk.FacebookInitializer;

import tracking.CustomEventTracker;

/**
 * 统一管理用户行为统计。
 */

public class AnalyticsTracker implements SdkInitializer {
    /**
     * Static and set by the constructor right after the Facebook SDK is initialized. The
     * background task in init logs through it.
     */
    public static AppEventsLogger facebookLogger;
    /**
     * The queue is unbounded, so the pool stays at its core size of processors plus one (5 threads
     * on 4 cores) and extra tasks wait in the queue. With several threads, events submitted close
     * together can be sent out of order.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors() + 1,
            Runtime.getRuntime().availableProcessors() * 2,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    /**
     * Set only at the end of initSensors. It keeps the SDK from being started twice and gates the
     * profile calls.
     */
    public boolean sensorsInitialized = false;
    /**
     * Guarded by synchronizing on the list itself. It holds copies made by toJsonObject until
     * flushPending or clearPending empties it.
     */
    public final List<PendingEvent> pendingEvents = new ArrayList<>();

    public static final class PendingEvent {
        public final String eventName;
        public final JSONObject properties;

        public PendingEvent(String eventName, JSONObject properties) {
            this.eventName = eventName;
            this.properties = properties;
        }
    }

    public static class SingletonHolder {
        /**
         * Reading AnalyticsTracker.INSTANCE first initializes the outer class, so both fields hold
         * the same object that getInstance returns.
         */
        public static final AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
        public static final AnalyticsTracker INSTANCE = instance;

        private SingletonHolder() {
        }
    }

    // The one instance, made when the class initializes; the holders below and the callers reach
    // it under these names too.
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    public static final AnalyticsTracker instance = INSTANCE;

    public static final class Holder {
        public static final AnalyticsTracker INSTANCE = AnalyticsTracker.INSTANCE;
        public static final AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
    }

    public static final class AnalyticsHolder {
        public static final AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
    }

    public static final class LazyHolders {
        public static final AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
    }

    public static final class TrackerHolder {
        public static final AnalyticsTracker INSTANCE = AnalyticsTracker.INSTANCE;
    }

    public static final class Default {
        public static final AnalyticsTracker INSTANCE = AnalyticsTracker.INSTANCE;
    }

    public static final class ViewContract {
        public static final AnalyticsTracker EventTracker = AnalyticsTracker.INSTANCE;
    }

    private AnalyticsTracker() {
        // The Facebook SDK is initialized with the application object before the logger is created
        // from it. Because the one instance is built at class load, this normally runs once.
        if (facebookLogger == null) {
            synchronized (this) {
                MelvaTecApplication context = MelvaTecApplication.getInstance();
                FacebookInitializer.initialize(context);
                facebookLogger = AppEventsLogger.newLogger(context);
            }
        }
    }

    public static AnalyticsTracker getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void init(final Context context, final String eventName, final String contentType) {
        // A blank or null name is dropped, and nothing at all is sent while
        // AppUtils.isProtocolAccepted() returns true.
        if (AppUtils.isBlankOrNull(eventName)) {
            return;
        }
        if (AppUtils.isProtocolAccepted()) {
            return;
        }
        if ("eventRegisterSuccess".equals(eventName)) {
            // The uid is null when there is no data manager or user config, but the registration
            // call still goes out.
            DataManager manager = MelvaTecApplication.getDataManager();
            String myUID = manager != null && manager.getUserConfig() != null ?
                    manager.getUserConfig().getUid() : null;
            KochavaTracker.trackRegistration(myUID);
        }

        // Runs on the pool, so the caller returns before these services are called. The captured
        // context must stay usable until the task runs.
        executor.execute(() -> {
            // 开始上传appflyer数据
            HashMap eventValue = new HashMap(java.util.Collections.singletonMap("af_content_type", contentType));
            AppsFlyerLib.getInstance().logEvent(context, eventName, eventValue);

            // 自定义事件，部分事件名以缩写上报
            DataManager dataManager = MelvaTecApplication.getDataManager();
            HashMap<String, String> params = new HashMap<>();
            // uid is added only when it is known and non-blank. Otherwise the custom event goes
            // out with empty params.
            if (dataManager != null && dataManager.getUserConfig() != null && !AppUtils.isBlankOrNull(dataManager.getUserConfig().getUid())) {
                params.put("uid", dataManager.getUserConfig().getUid());
            }
            // Some long names are reported under shorter ones; for example,
            // APP_RegisterGoogleSuccess_PV becomes APP_RGoogleSuccess_PV. Every other name passes
            // through unchanged, and each event is counted as 1.
            switch (eventName) {
                case "APP_PhoneSetPassword_Register_Click":
                    CustomEventTracker.trackCustomEvent("APP_PhoneSetPassword_R_C", 1L, params);
                    break;
                case "APP_SVIPBuySuccessLianXuMonth_PV":
                    CustomEventTracker.trackCustomEvent("APP_SVIPBuySuccessLianXu_PV", 1L, params);
                    break;
                case "APP_RegisterFaceBookSuccess_PV":
                    CustomEventTracker.trackCustomEvent("APP_RFaceBookSuccess_PV", 1L, params);
                    break;
                case "APP_JiaSu_UnLoginStartJiaSu_Click":
                    CustomEventTracker.trackCustomEvent("APP_JiaSu_UnLoginStartJiaSu_C", 1L, params);
                    break;
                case "APP_JiaSu_LoginStartJiaSu_Click":
                    CustomEventTracker.trackCustomEvent("APP_JiaSu_LoginStartJiaSu_C", 1L, params);
                    break;
                case "APP_RegisterAppleIDSuccess_PV":
                    CustomEventTracker.trackCustomEvent("APP_RAppleIDSuccess_PV", 1L, params);
                    break;
                case "APP_EmailSetPassword_Register_Click":
                    CustomEventTracker.trackCustomEvent("APP_EmailSetPassword_R_C", 1L, params);
                    break;
                case "APP_RegisterGoogleSuccess_PV":
                    CustomEventTracker.trackCustomEvent("APP_RGoogleSuccess_PV", 1L, params);
                    break;
                case "APP_ZuanQianInvite_Invite_Click":
                    CustomEventTracker.trackCustomEvent("APP_ZuanQianInvite_Invite_C", 1L, params);
                    break;
                case "APP_RegisterWeChatSuccess_PV":
                    CustomEventTracker.trackCustomEvent("APP_RWeChatSuccess_PV", 1L, params);
                    break;
                default:
                    CustomEventTracker.trackCustomEvent(eventName, 1L, params);
                    break;
            }

            // Facebook
            Bundle params1 = new Bundle(); params1.putString("fb_content_type", contentType);
            {
                // For registration, the content type is also stored under the completion key, and
                // a second registration event is tracked before the Facebook log.
                if ("eventRegisterSuccess".equals(eventName)) {
                    params1.putString("fb_mobile_complete_registration", contentType);
                    CustomEventTracker.trackV2EventRegisterSuccess();//激活注册事件
                }
                facebookLogger.logEvent(eventName, params1);
                AppLogger.log(eventName + "---->" + contentType);
            }

            EventFilter.trackIfAllowed(eventName, context);
        });

        // Firebase 统计
        {
            // Firebase is called synchronously on the caller's thread. The event name also serves
            // as the single bundle key holding the content type.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString(eventName, contentType);
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void setDebugMode(boolean debug) {
    }

    public String getAnonymousId2() {
        try {
            // Returns null without touching the SDK while isProtocolAccepted() is true, and also
            // returns null on any exception, for example a failed initialization.
            if (AppUtils.isProtocolAccepted()) return null;
            ensureInitialized();
            return SensorsDataAPI.sharedInstance().getAnonymousId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reached for each Sensors event through SuperPropertiesProvider. Any failure yields an empty
     * object, so tracking goes on without the membership properties.
     */
    public static JSONObject getCommonProperties() {
        try {
            // 构建要追加到每条埋点事件里的“通用属性”。
            return SensorTracker.buildMembershipProps();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Crash, screen orientation and push tracking are on, SDK logging is off, and the endpoint is
     * fixed to the production project.
     */
    public final SAConfigOptions buildSaConfig() {
        String projectProd = "https://sdata.tracker.example/sa?project=production"; // 生产环境
        SAConfigOptions config = new SAConfigOptions(projectProd);
        config.enableLog(false); // 生产关闭日志
        config.enableTrackAppCrash();
        config.enableTrackScreenOrientation(true);
        config.enableTrackPush(true);

        return config;
    }

    /**
     * Needs the SDK already started because it uses sharedInstance. It adds a fixed client_type of
     * Android to every event, plus the dynamic properties from SuperPropertiesProvider. A
     * JSONException only skips the registration.
     */
    public final void registerSuperProperties() {
        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put("client_type", "Android");
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties); //客户信息(超级属性)
            SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SuperPropertiesProvider(0));//客户信息(超级属性)
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized and guarded by the flag, so concurrent callers start the SDK only once. The
     * flag is set last, so if starting throws, the next call tries again.
     */
    public final synchronized void initSensors(Context ctx) {
        if (sensorsInitialized) return;
        SAConfigOptions options = buildSaConfig();
        // 自动采集事件类型的组合标志
        options.setAutoTrackEventType(15);

        SensorsDataAPI.startWithConfigOptions(ctx, options);
        registerSuperProperties();
        sensorsInitialized = true;
    }

    /** 确保在“已同意隐私协议”前提下完成神策初始化。 */
    public void ensureInitialized() {
        // Returns without initializing while isProtocolAccepted() is true. This is why the profile
        // setters check sensorsInitialized again afterwards.
        if (AppUtils.isProtocolAccepted()) return;
        if (!sensorsInitialized) {
            initSensors(MelvaTecApplication.instance);
        }
    }

    /** 清空队列里已暂存的隐私事件。 */
    public void clearPending() {
        synchronized (pendingEvents) {pendingEvents.clear();}
    }

    /** 发送队列里暂存的事件给神策。 */
    public final void flushPending() {
        ArrayList<PendingEvent> events;
        // The queue is copied and cleared under the lock, and the events are sent outside it, so
        // sendEvent never runs while holding the lock. Events queued during sending wait for the
        // next flush.
        synchronized (pendingEvents) {
            if (pendingEvents.isEmpty()) return;
            events = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
        }
        for (PendingEvent it : events) {
            sendEvent(it.eventName, it.properties);
        }
    }

    public final void sendEvent(String eventName, Object eventProperties) {
        // Only JSONException is caught and logged; any other exception from the SDK or Gson
        // reaches the caller.
        try {
            // 先得到静态属性
            JSONObject dataJo;
            // A JSONObject is used as it is. Null becomes an empty object, and any other value is
            // serialized with Gson and parsed back, so the fields of a plain object become event
            // properties.
            if (eventProperties instanceof JSONObject) {
                dataJo = (JSONObject) eventProperties;
            } else if (eventProperties == null) {
                dataJo = new JSONObject();
            } else {
                dataJo = new JSONObject(new Gson().toJson(eventProperties));
            }
            // 合并预置属性
            JSONObject dynJo = SensorsDataAPI.sharedInstance().getPresetProperties();
            JSONUtils.mergeDistinctProperty(dynJo, dataJo);
            // 发送埋点
            SensorsDataAPI.sharedInstance().track(eventName, dataJo);
        } catch (JSONException e) {
            AppLogger.log("神策埋点：" + eventName + " err :" + e.getMessage()); // 防止静默吞异常
        }
    }

    /**
     * Copying through toString keeps a queued event from seeing later changes the caller makes. On
     * a JSONException it returns null, and trackOrQueue then drops the event.
     */
    public final JSONObject toJsonObject(Object eventProperties) {
        try {
            if (eventProperties instanceof JSONObject) {
                return new JSONObject(eventProperties.toString()); // 复制一份，避免被外部改动
            }
            if (eventProperties == null) {
                return new JSONObject();
            }
            return new JSONObject(new Gson().toJson(eventProperties));
        } catch (JSONException e) {
            AppLogger.log("神策埋点缓存失败：" + e.getMessage()); // 防止静默吞异常
            return null;
        }
    }

    public void setProfile(JSONObject profile) {
        if (profile == null) return;
        ensureInitialized();
        // Covers the case where ensureInitialized returned early without starting the SDK; the
        // profile is then not sent.
        if (!sensorsInitialized) return;
        SensorsDataAPI.sharedInstance().profileSet(profile);
    }

    public void setProfileOnce(JSONObject profile) {
        if (profile == null) return;
        ensureInitialized();
        // Same null and initialization guards as setProfile.
        if (!sensorsInitialized) return;
        SensorsDataAPI.sharedInstance().profileSetOnce(profile);
    }

    public void incrementProfile(String property, Number value) {
        // If either argument is null, nothing is sent.
        if (property == null || value == null) return;
        ensureInitialized();
        if (!sensorsInitialized) return;
        SensorsDataAPI.sharedInstance().profileIncrement(property, value);
    }

    public void trackOrQueue(String eventName, Object eventProperties) {
        // 为了展示隐私协议弹窗，这里单独处理
        boolean isPopup = "privacyPolicyPopupShow".equals(eventName);
        if (AppUtils.isProtocolAccepted()) {
            if (isPopup) {
                JSONObject jo = toJsonObject(eventProperties);
                if (jo != null) {
                    synchronized (pendingEvents) {
                        pendingEvents.add(new PendingEvent(eventName, jo));
                    }
                }
            }
            return;
        }
        if (!sensorsInitialized) {
            initSensors(MelvaTecApplication.instance);
        }
        // The queue is flushed before this event, so events held back earlier reach the SDK ahead
        // of it.
        flushPending();
        sendEvent(eventName, eventProperties);
    }

    // ---- names the callers use for init and the profile calls ----

    public void track(Context context, String eventName, String contentType) {
        // track, trackEvent, onEvent and countEvent all forward unchanged to init.
        init(context, eventName, contentType);
    }

    public void trackEvent(Context context, String eventName, String contentType) {
        init(context, eventName, contentType);
    }

    public void onEvent(Context context, String eventName, String contentType) {
        init(context, eventName, contentType);
    }

    public void countEvent(Context context, String eventName, String contentType) {
        init(context, eventName, contentType);
    }

    public String getAnonymousId() {
        return getAnonymousId2();
    }

    /** The user declined the privacy terms: the queued privacy events are dropped unsent. */
    public void disagreeClick() {
        clearPending();
    }

    public void setFirstTimeProfileProperties(JSONObject properties) {
        // This setter and the two below forward to setProfileOnce, setProfile and
        // incrementProfile, with the same null and initialization guards.
        setProfileOnce(properties);
    }

    public void updateProfileProperties(JSONObject properties) {
        setProfile(properties);
    }

    public void updateProfileProperty(String property, Number value) {
        incrementProfile(property, value);
    }
}
