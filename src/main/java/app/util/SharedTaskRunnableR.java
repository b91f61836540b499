/*
 * Runnable whose run only calls BottomNoticeCountdownTimer.registerPushListener, on whichever
 * thread runs it; both constructors do nothing.
 */
package app.util;

import com.zx.a2_melvatec.utils.BottomNoticeCountdownTimer;

public final class SharedTaskRunnableR implements Runnable {
    public SharedTaskRunnableR() {
    }

    @Override
    public final void run() {
        BottomNoticeCountdownTimer.registerPushListener();
    }

    // the int argument is ignored
    public SharedTaskRunnableR(int i) {
    }
}
