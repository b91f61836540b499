/*
 * Process-wide static state for one onboarding run: a one-shot pending flag and two saved strings.
 * clearSession resets all three.
 */
package com.zx.a2_melvatec.ui.onboarding;

/**
 * ob模块：流程状态管理
 */
public final class OnboardingSession {
    public static volatile boolean pendingFlag;
    public static String savedFirstValue;
    public static String savedSecondValue;

    private OnboardingSession() {
    }

    public static void clearSession() {
        pendingFlag = false;
        savedFirstValue = null;
        savedSecondValue = null;
    }

    /**
     * Read-and-clear: only the first call after setPendingFlag returns true.
     */
    public static boolean consumePendingFlag() {
        if (!pendingFlag) {
            return false;
        }
        pendingFlag = false;
        return true;
    }

    public static void setPendingFlag() {
        pendingFlag = true;
    }

    /**
     * Overwrites both values together and keeps nulls as given.
     */
    public static void saveSession(String firstValue, String secondValue) {
        savedFirstValue = firstValue;
        savedSecondValue = secondValue;
    }

    public static String getSavedSecondValue() {
        return savedSecondValue;
    }

    public static String getSavedFirstValue() {
        return savedFirstValue;
    }
}
