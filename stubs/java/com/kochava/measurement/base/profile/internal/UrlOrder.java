/*
 * Stand-in for the Kochava Measurement SDK's first-launch setup of the profile, which the SDK sources decompiled
 * into this project (app.payload.UrlOrder, used by app/payload/ProfileManager) name but which is in no source file or served artifact. prepare
 * runs before any storage is opened: when the profile's preferences are gone (its data was cleared)
 * it removes the queue files left behind, so old payloads are not sent under a new install id.
 * apply runs on the first launch and stamps the new install id's reset and update times.
 */
package com.kochava.measurement.base.profile.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

public final class UrlOrder
{
    /**
     * The profile's preferences name; queue files start with it.
     */
    public static final String PROFILE_NAME = "com.kochava.measurement.base.profile";

    private UrlOrder()
    {
    }

    public static void prepare(@NonNull final Context context)
    {
        final File preferences = new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"), PROFILE_NAME + ".xml");
        if (preferences.exists()) {
            return;
        }
        final File[] files = context.getFilesDir().listFiles();
        if (files == null) {
            return;
        }
        for (final File file : files) {
            if (file.getName().startsWith(PROFILE_NAME + ".") && file.getName().endsWith("_queue")) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }

    public static void apply(@NonNull final Context context,
                             final long startTimeMillis,
                             @NonNull final PayloadHost identity,
                             @NonNull final PayloadSettings store)
    {
        store.setIdResetTime(startTimeMillis);
        store.setUpdateTime(startTimeMillis);
    }
}
