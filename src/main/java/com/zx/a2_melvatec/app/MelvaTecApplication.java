/*
 * Keeps one process-wide reference to itself in two static fields, serves the injected DataManager
 * through static getters, and tracks foreground state by counting started activities. onCreate
 * must run before any static getter is used, because each of them reads instance. initSdks is
 * guarded by a flag, so the agreement event and a direct call together still start the SDKs only
 * once.
 */
package com.zx.a2_melvatec.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.analytics.AnalyticsTracker;
import app.image.LocaleHelper;
import app.image.LocaleManager;
import app.tracking2.KochavaTracker;
import app.util.AppUtils;
import app.util.ServiceLocator;
import attribution2.AppsFlyerAttribution;

import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.push.QFPushClient;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;
import com.zx.a2_melvatec.core.event.AgreeToTheAgreement;
import com.zx.a2_melvatec.di.component.AppComponent;
import com.zx.a2_melvatec.umeng.UmengManager;

import dagger.hilt.android.HiltAndroidApp;

import event.EventBus;

import javax.inject.Inject;

/**
 * The process-wide application and the Hilt root. Hilt_MelvaTecApplication builds the singleton
 * graph and injects dataManager in super.onCreate(). The SDKs start only once the privacy
 * agreement has been accepted: at once when it was accepted on an earlier run, otherwise when
 * ProtocolDialog posts AgreeToTheAgreement.
 */
@HiltAndroidApp
public class MelvaTecApplication extends Hilt_MelvaTecApplication {
    /**
     * Null until onCreate sets it. Constants' static initialisers call
     * getInstance().getFilesDir(), so they throw if Constants is first touched before then.
     */
    public static MelvaTecApplication instance;

    /**
     * The same object as instance, set on the next line of onCreate.
     */
    public static MelvaTecApplication sInstance;

    /**
     * A hand-built AppComponent assigned in onCreate after injection; null before that.
     */
    private static AppComponent appComponent;

    /**
     * Filled by hiltInternalInject during super.onCreate(); null before that call.
     */
    @Inject
    public DataManager dataManager;

    /** Activities between onStart and onStop; above zero the app is in the foreground. */
    private int startedActivities;

    /**
     * Set true by the first initSdks call and read under the instance lock, since initSdks is
     * synchronized.
     */
    private boolean sdksStarted;

    public static MelvaTecApplication getInstance() {
        return instance;
    }

    /**
     * Throws a NullPointerException if called before onCreate has set instance.
     */
    public static DataManager getDataManager() {
        return instance.dataManager;
    }

    public static BaseUserInfo.UserParamBean getUserConfig() {
        return getDataManager().getUserConfig();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Example: two activities started and one stopped gives 1, so the result is true.
     */
    public boolean isForeground() {
        return startedActivities > 0;
    }

    public UserCacheConfigBean getUserCacheConfig() {
        return dataManager.getUserCacheConfig();
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate(), so getInstance already returns this while Hilt injects.
        instance = this;
        sInstance = this;
        // Runs hiltInternalInject, which fills dataManager; the anonymous AppComponent below
        // depends on that.
        super.onCreate();
        // getDataManager reads the field at call time. inject goes to the same generated component
        // that Hilt already used.
        appComponent = new AppComponent() {
            @Override
            public void inject(MelvaTecApplication application) {
                ((MelvaTecApplication_GeneratedInjector) generatedComponent()).inject(application);
            }

            @Override
            public MelvaTecApplication getContext() {
                return MelvaTecApplication.this;
            }

            @Override
            public DataManager getDataManager() {
                return dataManager;
            }
        };
        // Main-thread Handler, registered under Handler.class in ServiceLocator.
        ServiceLocator.register(Handler.class, new Handler(Looper.getMainLooper()));
        LocaleHelper.setProvider(LocaleManager::getLocale);
        registerActivityLifecycleCallbacks(new ForegroundCounter());
        // Until the agreement is accepted, every AgreeToTheAgreement post calls initSdks. The
        // sdksStarted flag turns every post after the first into a no-op.
        if (AppUtils.isProtocolNotAccepted()) {
            EventBus.Holder.getInstance().toObservable(AgreeToTheAgreement.class)
                    .subscribe(agree -> initSdks());
        } else {
            initSdks();
        }
    }

    /**
     * Starts the third-party SDKs once per process. UmengManager.initSdks also sets up Umeng push.
     */
    public synchronized void initSdks() {
        if (sdksStarted) {
            return;
        }
        // Set before the SDK calls, so if one of them throws, later calls return early and no SDK
        // is retried.
        sdksStarted = true;
        UmengManager.initSdks(this);
        AnalyticsTracker.getInstance().initSensors(this);
        AppsFlyerAttribution.initAppsFlyer(this);
        KochavaTracker.start();
        QFPushClient.init(this);
    }

    /**
     * onActivityStarted adds one and onActivityStopped subtracts one; the other callbacks do
     * nothing.
     */
    private final class ForegroundCounter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
