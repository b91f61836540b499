/*
 * Static helpers that derive a quality value from a requested value, a paid flag and a
 * fixed-to-max flag, plus floor helpers for the thresholds 70 and 100.
 */
package app.presenter;

public final class QualityUtils {

    private QualityUtils() {
    }

    public static final class QualityState {
        public boolean fixed;
        public int quality;
        public String reason;
    }

    public static int clampQuality(int quality) {

        // Maps 0 to 100 onto 70 to 100 using integer division: 0 gives 70, 50 gives 85 and 100
        // gives 100. Inputs outside that range are not limited; for example, 200 gives 130.
        return quality * 30 / 100 + 70;

    }


    public static int max(int a, int b) {
        return b > a ? b : a;
    }

    public static QualityState buildQualityState(
            int requested, boolean paid, boolean fixedToMax, String fixedMessage
    ) {
        QualityState s = new QualityState();
        // In the fixed case quality stays 0 and fixed is true, so callers must check fixed before
        // reading quality.
        if (fixedToMax) {
            s.quality = 0;
            s.fixed = true;
            s.reason = fixedMessage;
            return s;
        }
        s.fixed = false;
        s.reason = null;

        int q = requested;
        // A paid request is raised to at least 100. Unpaid values of 70 or more pass through
        // unchanged, and lower values are kept as they are; for example, 50 stays 50 unpaid but
        // becomes 100 paid.
        if (paid) {
            s.quality = max(q, 100);
        } else if (q >= 70) {
            s.quality = max(q, 70);
        } else {
            s.quality = q;
        }
        return s;
    }


    public static int atLeast70(int v) {

        return v < 70 ? 70 : v;

    }



    public static int atLeast100(int v) {

        return v < 100 ? 100 : v;

    }



    public static int seventyPercentOf(int v) {

        // Integer division truncates, so 15 gives 10.
        return v * 70 / 100;

    }

}
