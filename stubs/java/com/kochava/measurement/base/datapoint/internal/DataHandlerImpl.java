/*
 * Stand-in for the Kochava Measurement SDK's data datapoint holder, which the decompiled
 * DataPointManager creates for its DataHandler but which is in no source file or served artifact.
 * process writes the device's details (read from the Android context) and the values set here
 * into each payload's data: the flags, counters and their defaults and overrides, the extra ids,
 * the referrer sources (snapshot, report, metrics, time source) and the debug mode.
 */
package com.kochava.measurement.base.datapoint.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.payload.status.PayloadInfo;
import json.JsonMap;
import json.JsonObjectMap;
import timing.TimeSource;

public final class DataHandlerImpl implements DataHandler
{
    @Nullable
    private String name;
    private final Map<String, Boolean> flags = new LinkedHashMap<>();
    private final Map<String, Integer> counters = new LinkedHashMap<>();
    private final Map<String, Boolean> defaults = new LinkedHashMap<>();
    private final Map<String, Boolean> overrides = new LinkedHashMap<>();
    private final Map<String, Boolean> flagOverrides = new LinkedHashMap<>();
    @Nullable
    private TimeSource snapshot;
    @Nullable
    private TimeSource report;
    @Nullable
    private TimeSource metrics;
    @Nullable
    private TimeSource timeSource;
    @Nullable
    private Boolean debugMode;
    @Nullable
    private JsonMap extras;

    private static void put(@NonNull final Map<String, Boolean> map, @Nullable final String key, @Nullable final Boolean value)
    {
        if (key == null) {
            return;
        }
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    @Override
    public synchronized void setName(@Nullable final String name)
    {
        this.name = name;
    }

    @Override
    public synchronized void setFlag(@Nullable final String key, @Nullable final Boolean value)
    {
        put(flags, key, value);
    }

    @Override
    public synchronized void setCounter(@Nullable final String key, @Nullable final Integer value)
    {
        if (key == null) {
            return;
        }
        if (value == null) {
            counters.remove(key);
        } else {
            counters.put(key, value);
        }
    }

    @Override
    public synchronized void setDefault(@Nullable final String key, @Nullable final Boolean value)
    {
        put(defaults, key, value);
    }

    @Override
    public synchronized void setOverride(@Nullable final String key, @Nullable final Boolean value)
    {
        put(overrides, key, value);
    }

    @Override
    public synchronized void setFlagOverride(@Nullable final String key, @Nullable final Boolean value)
    {
        put(flagOverrides, key, value);
    }

    @Override
    public synchronized void setSnapshot(@Nullable final TimeSource snapshot)
    {
        this.snapshot = snapshot;
    }

    @Override
    public synchronized void setReport(@Nullable final TimeSource report)
    {
        this.report = report;
    }

    @Override
    public synchronized void setMetrics(@Nullable final TimeSource metrics)
    {
        this.metrics = metrics;
    }

    @Override
    public synchronized void setDebugMode(@Nullable final Boolean enabled)
    {
        debugMode = enabled;
    }

    @Override
    public synchronized void setExtras(@Nullable final JsonMap extras)
    {
        this.extras = extras;
    }

    @Override
    public synchronized void setTimeSource(@Nullable final TimeSource timeSource)
    {
        this.timeSource = timeSource;
    }

    /**
     * True once any flag, counter or source has been set.
     */
    @Override
    public synchronized boolean isConfigured()
    {
        return !flags.isEmpty() || !counters.isEmpty() || snapshot != null || report != null || metrics != null || timeSource != null;
    }

    /**
     * The "device_limit_tracking" flag, with its override taking precedence and its default used
     * when neither is set.
     */
    @Override
    public synchronized boolean isDeviceLimitAdTracking()
    {
        return Boolean.TRUE.equals(flagValue("device_limit_tracking"));
    }

    @Nullable
    private Boolean flagValue(@NonNull final String key)
    {
        if (flagOverrides.containsKey(key)) {
            return flagOverrides.get(key);
        }
        if (overrides.containsKey(key)) {
            return overrides.get(key);
        }
        if (flags.containsKey(key)) {
            return flags.get(key);
        }
        return defaults.get(key);
    }

    private static void putSource(@NonNull final JsonMap data, @NonNull final String key, @Nullable final TimeSource source)
    {
        if (source == null || !source.isSupported() || !source.isValid()) {
            return;
        }
        final JsonMap json = JsonObjectMap.empty();
        json.putMap("start", source.getStartTime());
        json.putMap("end", source.getEndTime());
        json.setLong("timestamp", source.getTimestamp());
        json.putBoolean("enabled", source.isEnabled());
        data.putMap(key, json);
    }

    @Override
    public synchronized void process(@NonNull final Context context,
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
        data.setString("device", Build.MANUFACTURER + "-" + Build.MODEL);
        data.setString("os_version", "Android " + Build.VERSION.RELEASE);
        data.putInt("sdk_int", Build.VERSION.SDK_INT);
        data.setString("language", Locale.getDefault().toString());
        data.setString("timezone", TimeZone.getDefault().getID());
        data.setString("package", context.getPackageName());
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                data.setString("app_version", info.versionName);
            }
        } catch (final Exception ignored) {
        }
        final DisplayMetrics display = context.getResources().getDisplayMetrics();
        if (display != null) {
            data.putInt("screen_width", display.widthPixels);
            data.putInt("screen_height", display.heightPixels);
            data.putDouble("screen_dpi", display.densityDpi);
        }
        if (name != null) {
            data.setString("device_name", name);
        }
        for (final String key : flags.keySet()) {
            final Boolean value = flagValue(key);
            if (value != null) {
                data.putBoolean(key, value);
            }
        }
        for (final Map.Entry<String, Integer> counter : counters.entrySet()) {
            data.putInt(counter.getKey(), counter.getValue());
        }
        if (debugMode != null) {
            data.putBoolean("debug", debugMode);
        }
        if (extras != null && extras.length() > 0) {
            data.putMap("custom_id", extras);
        }
        putSource(data, "install_referrer", snapshot);
        putSource(data, "install_referrer_huawei", report);
        putSource(data, "install_referrer_samsung", metrics);
        putSource(data, "install_referrer_meta", timeSource);
    }
}
