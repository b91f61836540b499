/*
 * Stand-in for the Kochava Measurement SDK's public com.kochava.measurement.base.events.EventType,
 * which the SDK sources decompiled into this project and app/tracking2/KochavaTracker name but
 * which is in no source file or served artifact. Only the standard events the code uses.
 */
package com.kochava.measurement.base.events;

import androidx.annotation.NonNull;

import app.events.NamedEvent;

public enum EventType implements NamedEvent
{
    PURCHASE("Purchase"),
    REGISTRATION_COMPLETE("Registration Complete"),
    DEEPLINK("_Deeplink");

    @NonNull
    public final String eventName;

    EventType(@NonNull final String eventName)
    {
        this.eventName = eventName;
    }

    @NonNull
    @Override
    public String getEventName()
    {
        return eventName;
    }
}
