/*
 * Immutable stop event with one flag, reachesGameAccelPage. The no-argument constructor sets it
 * false and forGameAccel sets it true.
 */
package com.zx.a2_melvatec.core.event;

public class StopRunningLine {
    private final boolean reachesGameAccelPage;

    public StopRunningLine() {
        this(false);
    }

    public static StopRunningLine forGameAccel() {
        return new StopRunningLine(true);
    }

    public boolean reachesGameAccelPage() { return reachesGameAccelPage; }

    public StopRunningLine(boolean reachesGameAccelPage) { this.reachesGameAccelPage = reachesGameAccelPage; }
}
