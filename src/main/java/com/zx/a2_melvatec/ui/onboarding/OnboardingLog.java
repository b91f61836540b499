/*
 * Static log helpers for the onboarding flow. logMessage writes through LogUtils under a fixed tag
 * prefix.
 */
package com.zx.a2_melvatec.ui.onboarding;

import app.log2.LogUtils;

public final class OnboardingLog {
    private OnboardingLog() {}

    public static void logMessage(String message) {
        LogUtils.log("OB-", message);
    }

    /** Does nothing. */
    public static void logDisabled(String message) {}
}
