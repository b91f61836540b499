/*
 * Stand-in for the Kochava Measurement SDK's profile manager interface, which the SDK sources decompiled
 * into this project (app.base.Manager, extended by app.payload.Profile) name but which is in no source file or served artifact.
 */
package com.kochava.measurement.base.profile.internal;

import androidx.annotation.NonNull;

import com.kochava.measurement.base.modules.internal.Controller;

public interface Manager
{
    /**
     * Loads the stored data off the calling thread, then calls the controller's initialize.
     */
    void load(@NonNull Controller controller);

    /**
     * Shuts the stores down; with deleteData their data is removed.
     */
    void shutdown(boolean deleteData);

    /**
     * Shuts every store down, removing its data when the argument is true.
     */
    void setEnabled(boolean deleteData);
}
