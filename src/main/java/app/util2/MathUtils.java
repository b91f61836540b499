package app.util2;

import androidx.annotation.Keep;

/**
 * If min exceeds max, max wins: clampInt(5, 10, 3) returns 3.
 */
@Keep
public final class MathUtils {

    /**
     * Returns the value clamped to the range [min..max]
     *
     * @param value Value to clamp
     * @param min min Minimum (inclusive)
     * @param max max Maximum (inclusive)
     * @return The clamped value
     */

    public static double clampDouble(final double value, final double min, final double max) {
        // NaN propagates: clampDouble(NaN, 0, 1) returns NaN, not a bound.
        return Math.min(max, Math.max(min, value));
    }

    /**
     * Returns the value clamped to the range [min..max]
     *
     * @param value Value to clamp
     * @param min min Minimum (inclusive)
     * @param max max Maximum (inclusive)
     * @return The clamped value
     */

    public static float clampFloat(final float value, final float min, final float max) {
        // Same ordering as clampDouble; clampFloat(1.5f, 0f, 1f) returns 1f.
        return Math.min(max, Math.max(min, value));
    }

    /**
     * Returns the value clamped to the range [min..max]
     *
     * @param value Value to clamp
     * @param min min Minimum (inclusive)
     * @param max max Maximum (inclusive)
     * @return The clamped value
     */

    public static int clampInt(final int value, final int min, final int max) {
        // Example: clampInt(-4, 0, 10) returns 0; clampInt(42, 0, 10) returns 10.
        return Math.min(max, Math.max(min, value));
    }

    /**
     * Returns the value clamped to the range [min..max]
     *
     * @param value Value to clamp
     * @param min min Minimum (inclusive)
     * @param max max Maximum (inclusive)
     * @return The clamped value
     */

    public static long clampLong(final long value, final long min, final long max) {
        return Math.min(max, Math.max(min, value));
    }
}
