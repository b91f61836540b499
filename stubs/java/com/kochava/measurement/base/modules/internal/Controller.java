/*
 * Stand-in for the Kochava Measurement SDK's controller interface, which the SDK sources decompiled
 * into this project (modules.Controller, implemented by sdk/core/SdkController) name but which is
 * in no source file or served artifact. The profile calls initialize once it has loaded.
 */
package com.kochava.measurement.base.modules.internal;

public interface Controller
{
    void start();

    void stop(boolean deleteData);

    void initialize();
}
