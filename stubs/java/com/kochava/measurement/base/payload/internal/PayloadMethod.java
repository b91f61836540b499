/*
 * Stand-in for the Kochava Measurement SDK's com.kochava.measurement.base.payload.internal
 * .PayloadMethod, which the SDK sources decompiled into this project (app.payload.status
 * .PayloadInfo) name but which is in no source file or served artifact. How a payload goes out.
 */
package com.kochava.measurement.base.payload.internal;

public enum PayloadMethod
{
    Get,
    Post
}
