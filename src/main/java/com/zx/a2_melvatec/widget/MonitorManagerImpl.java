/*
 * Singleton that sends each analytics event to AppsFlyer, the Facebook app-events logger and
 * Firebase Analytics, with the content string as the event's content type. The holder class
 * creates the instance on the first getInstance call. Its constructor builds the Facebook logger
 * from the application instance, so the application must already exist by then. The debug-mode and
 * encryption switches do nothing here.
 */
package com.zx.a2_melvatec.widget;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.widget.i.MonitorManager;

import java.util.HashMap;
import java.util.Map;

public class MonitorManagerImpl implements MonitorManager {

    private AppEventsLogger logger;

    public static MonitorManagerImpl getInstance() {
        return MonitorManagerImplHolder.monitorManager;
    }

    /**
     * The JVM initialises this holder class once, on first access, which makes creating the
     * instance lazy and thread-safe without explicit locking.
     */
    private static class MonitorManagerImplHolder {
        public static final MonitorManagerImpl monitorManager = new MonitorManagerImpl();
    }

    private MonitorManagerImpl() {
        if (logger == null) {
            synchronized (this) {
                logger = AppEventsLogger.newLogger(MelvaTecApplication.getInstance());
            }
        }
    }

    @Override
    public void setDebugMode(boolean flag) {
    }

    @Override
    public void enableEncrypt(boolean flag) {
    }

    @Override
    public void onEvent(Context context, String name, String content) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, content);
        AppsFlyerLib.getInstance().logEvent(context, name, eventValue);

        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, content);
        // Only this event name adds the completed-registration parameter, and only to the Facebook
        // bundle.
        if ("eventRegisterSuccess".equals(name)) {
            parameters.putString(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, content);
        }
        logger.logEvent(name, parameters);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        // Firebase receives the event name itself as the parameter key, so an event ("login",
        // "email") arrives as login=email.
        bundle.putString(name, content);
        mFirebaseAnalytics.logEvent(name, bundle);
    }
}
