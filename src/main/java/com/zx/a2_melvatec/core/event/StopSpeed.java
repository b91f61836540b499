/*
 * Immutable stop event with an optional reason, a needHint flag and a reachesGameAccelPage flag.
 * The no-argument and two-argument constructors leave the page flag false, while both forGameAccel
 * factories set it true. Every path ends in the three-argument constructor. The no-argument forms
 * leave reason null and needHint false.
 */
package com.zx.a2_melvatec.core.event;

public class StopSpeed {
    private final String reason;
    private final boolean needHint;

    private final boolean reachesGameAccelPage;

    public StopSpeed() {
        this(null, false, false);
    }

    public static StopSpeed forGameAccel() {
        return new StopSpeed(null, false, true);
    }

    public String getReason() { return reason; }
    public boolean isNeedHint() { return needHint; }
    public boolean reachesGameAccelPage() { return reachesGameAccelPage; }

    public StopSpeed(String reason, boolean needHint) {
        this(reason, needHint, false);
    }

    public static StopSpeed forGameAccel(String reason, boolean needHint) {
        return new StopSpeed(reason, needHint, true);
    }

    public StopSpeed(String reason, boolean needHint, boolean reachesGameAccelPage) {
        this.reason = reason;
        this.needHint = needHint;
        this.reachesGameAccelPage = reachesGameAccelPage;
    }
}
