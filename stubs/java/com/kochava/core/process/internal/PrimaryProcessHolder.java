/*
 * Stand-in for the Kochava SDK's primary process check, which the SDK sources decompiled into this
 * project (process.PrimaryProcessHolder, used by com/kochava/measurement/base/Measurement) name but
 * which is in no source file or served artifact. The primary process is the one named after the
 * application's process name (by default its package).
 */
package com.kochava.core.process.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util2.AppUtils;

public final class PrimaryProcessHolder
{
    private PrimaryProcessHolder()
    {
    }

    @NonNull
    public String getPrimaryProcessName(@NonNull final Context context)
    {
        final String processName = context.getApplicationInfo().processName;
        return processName != null ? processName : context.getPackageName();
    }

    public boolean isPrimaryProcess(@NonNull final Context context)
    {
        return getPrimaryProcessName(context).equals(AppUtils.getProcessName(context));
    }

    public static final class InstanceHolder
    {
        public static final PrimaryProcessHolder instance = new PrimaryProcessHolder();

        private InstanceHolder()
        {
        }
    }
}
