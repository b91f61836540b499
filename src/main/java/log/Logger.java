/*
 * Writes the onboarding region-check log lines through OnboardingLog.logMessage; each helper
 * passes a fixed message, and logRegion appends the region.
 */
package log;

import com.zx.a2_melvatec.ui.onboarding.OnboardingLog;

/**
 * Log lines of the onboarding region check (callers: OnboardingActivity, ObRecheckManager).
 */
public final class Logger {
    private Logger() {}

    /**
     * Passes the message unchanged, with no prefix.
     */
    public static void i(String message) {
        OnboardingLog.logMessage(message);
    }

    public static void logRegion(String region) {
        OnboardingLog.logMessage("定位区域 " + region);
    }

    public static void logLocationRecheckPassed() {
        OnboardingLog.logMessage("定位复核通过");
    }

    public static void logKeepDomestic() {
        OnboardingLog.logMessage("保持国内限制");
    }
}
