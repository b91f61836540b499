/*
 * Stand-in for the Kochava Measurement SDK's URL override group, which the SDK sources decompiled
 * into this project name as app.config.UrlGroup, app.networking.UrlGroup, meta.UrlGroup and
 * url.UrlGroup but which is in no source file or served artifact. It sends the payloads whose keys
 * it lists to its URLs instead of their default URL; with a privacy rule name it applies only while
 * that rule is known.
 */
package com.kochava.measurement.base.payload.internal;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UrlGroup
{
    @NonNull
    private final List<String> ids;
    @NonNull
    private final List<Uri> urls;
    @Nullable
    private final String privacyRuleName;

    public UrlGroup(@NonNull final List<String> ids, @NonNull final List<Uri> urls, @Nullable final String privacyRuleName)
    {
        this.ids = Collections.unmodifiableList(new ArrayList<>(ids));
        this.urls = Collections.unmodifiableList(new ArrayList<>(urls));
        this.privacyRuleName = privacyRuleName;
    }

    /**
     * A group needs at least one payload key and one URL.
     */
    public boolean isValid()
    {
        return !ids.isEmpty() && !urls.isEmpty();
    }

    @NonNull
    public List<String> getIds()
    {
        return ids;
    }

    @NonNull
    public List<Uri> getUrls()
    {
        return urls;
    }

    @Nullable
    public String getPrivacyRuleName()
    {
        return privacyRuleName;
    }
}
