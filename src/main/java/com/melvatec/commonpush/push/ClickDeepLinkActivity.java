/*
 * Handles a tap on a push notification by collecting the key-value pairs that the launching intent
 * carries into a PushMessage. The pairs come from the intent's extras bundle or, when there are no
 * extras, from the query parameters of its data URI. If PushRegistry holds a callback with a
 * message listener, the message goes to onMessageClick. Otherwise launchApp starts SplashActivity
 * with the pairs attached. Either way the activity calls finish at the end of onCreate, and
 * onNewIntent only hands the intent to the analytics helper.
 */
package com.melvatec.commonpush.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zx.a2_melvatec.ui.main.activity.SplashActivity;

import core.PushRegistry;

import pushmessage.PushMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import devicepush.DebugLog;

public class ClickDeepLinkActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        PushMessage msg = new PushMessage();
        // The map starts empty so that both the listener and launchApp get a non-null map even
        // when the intent carries nothing.
        msg.data = new HashMap<>();
        DebugLog.debugTagged("ClickDeepLinkActivity", "getIntent = " + (intent != null ? intent.toString() : null));
        DebugLog.debugTagged("ClickDeepLinkActivity", "getIntent.getExtras = " + (intent != null ? intent.getExtras() : null));

        if (null != intent) {
            // Extras take precedence: when the bundle is non-empty, the URI query is never read.
            if (null != intent.getExtras() && !intent.getExtras().isEmpty()) {
                Bundle bundle = intent.getExtras();
                Set<String> keys = bundle.keySet();
                DebugLog.debugTagged("ClickDeepLinkActivity", "keys = " + keys);
                for (String key : keys) {
                    try {
                        // A value that is not a String comes back as the "" default rather than
                        // its contents, and the per-key try stops one failing key from ending the
                        // loop.
                        msg.data.put(key, bundle.getString(key, ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (null != intent.getData() && null != intent.getData().getQueryParameterNames() && !intent.getData().getQueryParameterNames().isEmpty()) {
                Uri uri = intent.getData();
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                DebugLog.debugTagged("ClickDeepLinkActivity", "queryParameterNames = " + queryParameterNames);
                for (String key : queryParameterNames) {
                    // Each name maps to its first value only, so "?id=1&id=2" yields id -> "1".
                    msg.data.put(key, uri.getQueryParameter(key));
                }
            }
        }

        // The listener path and the splash launch are exclusive, so a registered listener must
        // handle opening the app itself.
        if (PushRegistry.callback != null && PushRegistry.callback.getMessageListener() != null) {
            DebugLog.debugTagged("ClickDeepLinkActivity", "finally msg = " + msg);
            PushRegistry.callback.getMessageListener().onMessageClick(msg);
        } else {
            launchApp(msg.data);
        }
        finish();
    }

    /**
     * With a non-null map, the splash intent gets click_notice = true and a nested Bundle under
     * notice_arg holding every pair as a string. With a null map, it starts with no extras.
     */
    public final void launchApp(Map<String, String> bundleData) {
        Intent launchIntent = new Intent(ClickDeepLinkActivity.this, SplashActivity.class);

        if (bundleData != null) {
            Log.d("msg----->launchApp", "bundleData = " + bundleData.toString());
            launchIntent.putExtra("click_notice", true);
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : bundleData.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            launchIntent.putExtra("notice_arg", bundle);
        }

        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchIntent);
    }

    /**
     * Only the analytics helper sees an intent delivered to an existing instance; its extras are
     * not parsed into a PushMessage here.
     */
    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
