/*
 * Stand-in for the Kochava Measurement SDK's processed deeplink, which the SDK sources decompiled
 * into this project name as app.destination.Destination and deeplink.Deeplink (and which
 * app/tracking2/KochavaTracker reaches through the shrinker-renamed X7.b_2) but which is in no
 * source file or served artifact. The URL is where the app should go; raw is the service's answer.
 */
package com.kochava.measurement.base.deeplink;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import json.JsonMap;

public interface Destination
{
    @NonNull
    String getUrl();

    @NonNull
    JsonMap getRaw();

    @NonNull
    JSONObject toJson();
}
