/*
 * Stand-in for the Kochava Measurement SDK's module registry interface, which the SDK sources
 * decompiled into this project (modules.ModuleRegistry, used by sdk/core/SdkController) name but
 * which is in no source file or served artifact.
 */
package com.kochava.measurement.base.modules.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.measurement.base.identity.SdkIdentity;
import com.kochava.measurement.base.payload.internal.UrlGroup;

import java.util.List;

import sdk.core.SdkApi;

public interface ModuleRegistry
{
    void setIdentity(@NonNull SdkIdentity identity);

    void loadModules();

    void initModules();

    void setController(@Nullable SdkApi controller);

    @NonNull
    JsonArray getModules();

    @NonNull
    JsonArray getModuleIds();

    @NonNull
    List<UrlGroup> getUrlOverrides();

    void reset();
}
