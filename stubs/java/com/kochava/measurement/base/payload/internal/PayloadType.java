/*
 * Stand-in for the Kochava Measurement SDK's com.kochava.measurement.base.payload.internal
 * .PayloadType, which the SDK sources decompiled into this project name but which is in no source
 * file or served artifact. Each payload kind has a key, the "action" it reports and the URL it is
 * sent to unless a URL override (the "networking_url_overrides" advanced instruction or the
 * networking hosts of the remote config) names another one for its key.
 */
package com.kochava.measurement.base.payload.internal;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payload.status.PayloadEndpoint;

public enum PayloadType implements PayloadEndpoint
{
    Config("init", "init", "https://kvinit-prod.api.kochava.com/track/kvinit"),
    Install("install", "install", "https://control.kochava.com/track/json"),
    Update("update", "update", "https://control.kochava.com/track/json"),
    GetAttribution("get_attribution", "get_attribution", "https://control.kochava.com/track/kvquery"),
    IdentityLink("identityLink", "identityLink", "https://control.kochava.com/track/json"),
    Event("event", "event", "https://control.kochava.com/track/json"),
    SessionBegin("session_begin", "session", "https://control.kochava.com/track/json"),
    SessionEnd("session_end", "session", "https://control.kochava.com/track/json"),
    Smartlink("smartlink", "smartlink", "https://smart.link/v1/links-sdk"),
    Click("click", "click", ""),
    IpAlternate("ip_alternate", "ip_alternate", "https://control.kochava.com/track/ip");

    @NonNull
    public final String key;
    @NonNull
    public final String action;
    @NonNull
    public final Uri defaultUrl;

    PayloadType(@NonNull final String key, @NonNull final String action, @NonNull final String defaultUrl)
    {
        this.key = key;
        this.action = action;
        this.defaultUrl = defaultUrl.isEmpty() ? Uri.EMPTY : Uri.parse(defaultUrl);
    }

    @NonNull
    @Override
    public String getKey()
    {
        return key;
    }

    @NonNull
    @Override
    public String getAction()
    {
        return action;
    }

    @NonNull
    @Override
    public Uri getDefaultUrl()
    {
        return defaultUrl;
    }

    @Nullable
    public static PayloadType fromKeyNullable(@Nullable final String key)
    {
        for (final PayloadType value : values()) {
            if (value.key.equals(key)) {
                return value;
            }
        }
        return null;
    }
}
