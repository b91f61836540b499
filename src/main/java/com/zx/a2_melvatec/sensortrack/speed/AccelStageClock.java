/*
 * Keeps the latest acceleration progress and ad-skip flag in static volatile fields, which note
 * writes, clear resets to 0 and false, and the getters read.
 */
package com.zx.a2_melvatec.sensortrack.speed;

/**
 * 记录加速当前阶段进度及是否跳过广告。
 */
public final class AccelStageClock {

    private static volatile int progress;
    private static volatile boolean skipsAd;

    private AccelStageClock() {
    }

    public static void note(int progress, boolean skipsAd) {
        AccelStageClock.progress = progress;
        AccelStageClock.skipsAd = skipsAd;
    }

    public static void clear() {
        progress = 0;
        skipsAd = false;
    }

    public static int progress() {
        return progress;
    }

    public static boolean skipsAd() {
        return skipsAd;
    }
}
