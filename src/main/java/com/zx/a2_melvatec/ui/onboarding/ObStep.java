/*
 * Constants are declared WELCOME through PAYWALL, then PURCHASE_SUCCESS and RECHECK, and ordinal()
 * follows that order.
 */
package com.zx.a2_melvatec.ui.onboarding;

/**
 * 新用户引导流程的各个屏幕。
 */
public enum ObStep {
    WELCOME,
    DOMESTIC,
    STUDENT_QUESTION,
    STUDENT_BENEFIT,
    SERVICE_SCOPE,
    LOCATION,
    INTEREST,
    GENERATING,
    PAYWALL,

    PURCHASE_SUCCESS,
    RECHECK
}
