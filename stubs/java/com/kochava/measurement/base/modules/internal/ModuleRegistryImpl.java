/*
 * Stand-in for the Kochava Measurement SDK's module registry, which the SDK sources decompiled into
 * this project (modules.ModuleRegistryImpl, created by sdk/core/SdkController) name but which is in
 * no source file or served artifact. The only module in this build is Measurement; a wrapper
 * identity, when set, is listed with it. Modules here declare no URL overrides.
 */
package com.kochava.measurement.base.modules.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayParser;
import com.kochava.measurement.base.Measurement;
import com.kochava.measurement.base.identity.SdkIdentity;
import com.kochava.measurement.base.payload.internal.UrlGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sdk.core.SdkApi;

public final class ModuleRegistryImpl implements ModuleRegistry
{
    @NonNull
    public final Context context;
    private final List<Module> modules = new ArrayList<>();
    @Nullable
    private SdkIdentity identity = null;

    private ModuleRegistryImpl(@NonNull final Context context)
    {
        this.context = context;
    }

    @NonNull
    public static ModuleRegistry create(@NonNull final Context context)
    {
        return new ModuleRegistryImpl(context);
    }

    @Override
    public synchronized void setIdentity(@NonNull final SdkIdentity identity)
    {
        this.identity = identity;
    }

    @Override
    public synchronized void loadModules()
    {
        modules.clear();
        modules.add(Measurement.InstanceHolder.instance);
    }

    /**
     * The modules need no set-up beyond loading.
     */
    @Override
    public synchronized void initModules()
    {
    }

    @Override
    public synchronized void setController(@Nullable final SdkApi controller)
    {
        for (final Module module : modules) {
            module.setController(controller);
        }
    }

    @NonNull
    @Override
    public synchronized JsonArray getModules()
    {
        final JsonArray array = JsonArrayParser.empty();
        for (final Module module : modules) {
            array.addString(module.getClass().getSimpleName(), false);
        }
        return array;
    }

    @NonNull
    @Override
    public synchronized JsonArray getModuleIds()
    {
        final JsonArray array = JsonArrayParser.empty();
        if (identity != null && !identity.isEmpty()) {
            array.add(identity.toJson(), true);
        }
        return array;
    }

    @NonNull
    @Override
    public List<UrlGroup> getUrlOverrides()
    {
        return Collections.emptyList();
    }

    @Override
    public synchronized void reset()
    {
        setController(null);
        modules.clear();
        identity = null;
    }
}
