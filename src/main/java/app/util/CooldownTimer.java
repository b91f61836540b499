/*
 * Keeps one process-wide 30-second cooldown measured on SystemClock.elapsedRealtime, which
 * wall-clock changes do not affect.
 */
package app.util;

import android.os.SystemClock;

public class CooldownTimer {

    public static final long COOLDOWN_MS = 30 * 1000;

    public static volatile long cooldownUntil = 0L;

    private CooldownTimer() {
    }

    public static void startCooldown() {
        // Example: started at 100000 ms since boot, the cooldown lasts until 130000.
        cooldownUntil = SystemClock.elapsedRealtime() + COOLDOWN_MS;
    }

    public static boolean isCoolingDown() {
        return SystemClock.elapsedRealtime() < cooldownUntil;
    }
}
