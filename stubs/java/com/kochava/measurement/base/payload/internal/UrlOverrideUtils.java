/*
 * Stand-in for the Kochava Measurement SDK's URL override parser, which the SDK sources decompiled
 * into this project (meta.UrlOverrideUtils, url.UrlOverrideUtils) name but which is in no source
 * file or served artifact. Each group is a JSON object {"ids":[payload keys],"urls":[URLs],
 * "privacy_rule":name}; for example [{"ids":["install","event"],"urls":["http://127.0.0.1:8080/track"]}]
 * sends install and event payloads to 127.0.0.1.
 */
package com.kochava.measurement.base.payload.internal;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayParser;

import java.util.ArrayList;
import java.util.List;

import app.util2.ValueCoercion;
import json.JsonMap;
import json.JsonObjectMap;

public final class UrlOverrideUtils
{
    private UrlOverrideUtils()
    {
    }

    /**
     * Entries that are not objects, or that make no valid group, are skipped.
     */
    @NonNull
    public static List<UrlGroup> toUrlGroups(@NonNull final JsonArray array)
    {
        final List<UrlGroup> groups = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            final JsonMap json = array.getJsonMap(i, false);
            if (json == null) {
                continue;
            }
            final List<String> ids = ValueCoercion.toStringList(json.getArray("ids", true));
            final List<Uri> urls = ValueCoercion.toUriList(json.getArray("urls", true));
            final String privacyRule = json.getString("privacy_rule", null);
            final UrlGroup group = new UrlGroup(ids, urls, privacyRule);
            if (group.isValid()) {
                groups.add(group);
            }
        }
        return groups;
    }

    @NonNull
    public static List<UrlGroup> fromJsonArray(@NonNull final JsonArray array)
    {
        return toUrlGroups(array);
    }

    @NonNull
    public static JsonArray toJsonArray(@NonNull final List<UrlGroup> groups)
    {
        final JsonArray array = JsonArrayParser.empty();
        for (final UrlGroup group : groups) {
            final JsonMap json = JsonObjectMap.empty();
            json.putArray("ids", ValueCoercion.stringListToJson(group.getIds()));
            json.putArray("urls", ValueCoercion.uriListToJson(group.getUrls()));
            if (group.getPrivacyRuleName() != null) {
                json.setString("privacy_rule", group.getPrivacyRuleName());
            }
            array.add(json, true);
        }
        return array;
    }
}
