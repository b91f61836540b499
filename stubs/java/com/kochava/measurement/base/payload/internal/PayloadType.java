/*
 * Stand-in for the Kochava Measurement SDK's com.kochava.measurement.base.payload.internal
 * .PayloadType, which the SDK sources decompiled into this project name but which is in no source
 * file or served artifact. Each payload kind has a key, the "action" it reports and the URL it is
 * sent to unless a URL override (the "networking_url_overrides" advanced instruction or the
 * networking hosts of the remote config) names another one for its key. The stand-in has no
 * measurement server of its own: its default URLs lie under the base that the system property
 * "kochava.baseUrl" names (a stand-in endpoint on this machine), one path per key.
 */
package com.kochava.measurement.base.payload.internal;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payload.status.PayloadEndpoint;

public enum PayloadType implements PayloadEndpoint
{
    Config("init", "init", "init"),
    Install("install", "install", "install"),
    Update("update", "update", "update"),
    GetAttribution("get_attribution", "get_attribution", "get_attribution"),
    IdentityLink("identityLink", "identityLink", "identityLink"),
    Event("event", "event", "event"),
    SessionBegin("session_begin", "session", "session_begin"),
    SessionEnd("session_end", "session", "session_end"),
    Smartlink("smartlink", "smartlink", "smartlink"),
    Click("click", "click", ""),
    IpAlternate("ip_alternate", "ip_alternate", "ip_alternate");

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
        this.defaultUrl = defaultUrl.isEmpty() ? Uri.EMPTY
                : Uri.parse(System.getProperty("kochava.baseUrl", "http://127.0.0.1/kochava/") + defaultUrl);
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
