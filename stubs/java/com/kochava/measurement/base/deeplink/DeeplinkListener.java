/*
 * Stand-in for the Kochava Measurement SDK's processed deeplink listener, which the SDK sources
 * decompiled into this project name as deeplinkapi.DeeplinkListener, deeplink.DeeplinkListener and
 * app.destination.DeeplinkListener but which is in no source file or served artifact. It is called
 * on the main thread.
 */
package com.kochava.measurement.base.deeplink;

import androidx.annotation.NonNull;

public interface DeeplinkListener
{
    void onDestination(@NonNull Destination destination);
}
