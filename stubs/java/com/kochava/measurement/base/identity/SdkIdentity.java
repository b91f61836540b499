/*
 * Stand-in for the Kochava Measurement SDK's wrapper identity, which the SDK sources decompiled
 * into this project name as meta.SdkIdentity and identity.InstallIdentity but which is in no source
 * file or served artifact. It names the framework wrapping the SDK (set through the "wrapper"
 * advanced instruction).
 */
package com.kochava.measurement.base.identity;

import androidx.annotation.NonNull;

import json.JsonMap;

public interface SdkIdentity
{
    boolean isEmpty();

    @NonNull
    JsonMap toJson();
}
