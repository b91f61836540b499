/*
 * A process-wide one-shot flag: setPending raises it, isPending reads it without clearing, and
 * consumePending returns true once, then clears it so the next call returns false.
 */
package com.zx.a2_melvatec.ui.onboarding;

/**
 * 引导流程的一次性待处理标志。
 */
public final class OnboardingFlag {

    private OnboardingFlag() {}

    /**
     * The field is public, so it can also be set or cleared directly, outside setPending and
     * consumePending.
     */
    public static boolean pending = false;

    /** 消费待引导标志（返回是否为 true，并清除） */
    public static boolean consumePending() {
        if (pending) {
            pending = false;
            return true;
        }
        return false;
    }

    /** 查询是否有待引导（不消费） */
    public static boolean isPending() { return pending; }

    /** 设置待引导标志 */
    public static void setPending() { pending = true; }

}
