/*
 * Stand-in for the Kochava Measurement SDK's wrapper identity, which the SDK sources decompiled
 * into this project (meta.SdkIdentityImpl, created by sdk/core/InstallInfo) name but which is in no
 * source file or served artifact. The four lists name the wrapper's extra components, permissions,
 * features and notes; they are carried into its JSON.
 */
package com.kochava.measurement.base.identity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util2.ValueCoercion;
import json.JsonMap;
import json.JsonObjectMap;

public final class SdkIdentityImpl implements SdkIdentity
{
    @NonNull
    public final String name;
    @NonNull
    public final String version;
    @NonNull
    public final String buildDate;
    @NonNull
    public final List<String> components;
    @NonNull
    public final List<String> permissions;
    @NonNull
    public final List<String> features;
    @NonNull
    public final List<String> notes;

    public SdkIdentityImpl(@NonNull final String name,
                           @NonNull final String version,
                           @NonNull final String buildDate,
                           @NonNull final List<String> components,
                           @NonNull final List<String> permissions,
                           @NonNull final List<String> features,
                           @NonNull final List<String> notes)
    {
        this.name = name;
        this.version = version;
        this.buildDate = buildDate;
        this.components = new ArrayList<>(components);
        this.permissions = new ArrayList<>(permissions);
        this.features = new ArrayList<>(features);
        this.notes = new ArrayList<>(notes);
    }

    @NonNull
    public static SdkIdentity createEmpty()
    {
        return new SdkIdentityImpl("", "", "", Collections.<String>emptyList(), Collections.<String>emptyList(),
                Collections.<String>emptyList(), Collections.<String>emptyList());
    }

    @Override
    public boolean isEmpty()
    {
        return name.isEmpty();
    }

    @NonNull
    @Override
    public JsonMap toJson()
    {
        final JsonMap json = JsonObjectMap.empty();
        json.setString("name", name);
        json.setString("version", version);
        json.setString("build_date", buildDate);
        json.putArray("components", ValueCoercion.stringListToJson(components));
        json.putArray("permissions", ValueCoercion.stringListToJson(permissions));
        json.putArray("features", ValueCoercion.stringListToJson(features));
        json.putArray("notes", ValueCoercion.stringListToJson(notes));
        return json;
    }
}
