/*
 * Stand-in for the Kochava Measurement SDK's final datapoint step, which the decompiled
 * DataPointManager creates for its DataPointProcessor but which is in no source file or served
 * artifact. While the SDK is not allowed to collect (consent is needed and not given), only the
 * data keys the remote config allows are kept.
 */
package com.kochava.measurement.base.datapoint.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import app.payload.status.PayloadInfo;
import json.JsonMap;

public final class DataPointProcessorImpl implements DataPointProcessor
{
    @Override
    public void process(@NonNull final Context context,
                        @NonNull final PayloadInfo payloadInfo,
                        final boolean sdkAllowed,
                        final boolean enabled,
                        @NonNull final List<String> keepKeys,
                        @NonNull final List<String> dropKeys,
                        @NonNull final List<String> nonConfigDropKeys,
                        @NonNull final List<String> identityLinkKeys,
                        @NonNull final JsonMap data,
                        @NonNull final JsonMap envelope)
    {
        if (sdkAllowed) {
            return;
        }
        for (final String key : data.keys()) {
            if (!keepKeys.contains(key)) {
                data.remove(key);
            }
        }
    }
}
