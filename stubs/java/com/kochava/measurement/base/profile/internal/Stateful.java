/*
 * Stand-in for the Kochava Measurement SDK's stored profile part interface, which the SDK sources decompiled
 * into this project (app.payload.Stateful, extended by ProfileState and EventParameters) name but which is in no source file or served artifact. Each
 * part of the profile loads from storage and, on shutdown, drops its values when data is deleted.
 */
package com.kochava.measurement.base.profile.internal;

public interface Stateful
{
    void load();

    void shutdown(boolean deleteData);
}
