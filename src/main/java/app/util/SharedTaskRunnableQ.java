/*
 * Runnable whose run only calls FreeAccelCountdownTimer.registerPushListener, on whichever thread
 * runs it; both constructors do nothing.
 */
package app.util;

import com.zx.a2_melvatec.utils.FreeAccelCountdownTimer;

public final class SharedTaskRunnableQ implements Runnable {
    public SharedTaskRunnableQ() {
    }

    @Override
    public final void run() {
        FreeAccelCountdownTimer.registerPushListener();
    }

    // the int argument is ignored
    public SharedTaskRunnableQ(int i) {
    }
}
