/*
 * Selects which onboarding branch runs. Its two constants are FIRST_USE and OLD_USER_RECHECK.
 */
package com.zx.a2_melvatec.ui.onboarding;

/**
 * 引导分支枚举
 */
public enum ObEntryMode {
    FIRST_USE,
    OLD_USER_RECHECK
}
