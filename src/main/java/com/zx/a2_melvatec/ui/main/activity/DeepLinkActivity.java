/*
 * Screen that passes the deep-link URI it was started or re-delivered with to
 * KochavaTracker.resolveDeeplink. It also registers an AppsFlyer conversion listener with itself
 * as context when it is created.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.zx.a2_melvatec.R;

import java.util.Map;
import java.util.Set;

import app.tracking2.KochavaTracker;

public class DeepLinkActivity extends AppCompatActivity {

    /**
     * A null intent is ignored. An intent without data still reaches the tracker, carrying
     * whatever getDataString returns for it.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String value = intent.getDataString();
        KochavaTracker.resolveDeeplink(value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);
        // The launch intent is handled right after the layout is set; later deliveries arrive
        // through onNewIntent.
        handleIntent(getIntent());

        AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionDataMap) {
                Set<String> keys = conversionDataMap.keySet();
                for (String key : keys) {
                }
            }

            @Override
            public void onConversionDataFail(String s) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionMap) {
                Set<String> keys = attributionMap.keySet();
                for (String key : keys) {
                }

            }

            @Override
            public void onAttributionFailure(String s) {

            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launch intent.
        setIntent(intent);
        handleIntent(intent);
    }
}
