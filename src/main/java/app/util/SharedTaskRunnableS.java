/*
 * Runnable whose run only calls SvipCountdownTimer.registerPushListener, on whichever thread runs
 * it; both constructors do nothing.
 */
package app.util;

import com.zx.a2_melvatec.utils.SvipCountdownTimer;

public final class SharedTaskRunnableS implements Runnable {
    public SharedTaskRunnableS() {
    }

    @Override
    public final void run() {
        SvipCountdownTimer.registerPushListener();
    }

    // the int argument is ignored
    public SharedTaskRunnableS(int i) {
    }
}
