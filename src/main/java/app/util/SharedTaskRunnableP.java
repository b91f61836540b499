/*
 * Runnable whose run only calls DiscountCountdownTimer.registerPushListener, on whichever thread
 * runs it; both constructors do nothing.
 */
package app.util;

import com.zx.a2_melvatec.utils.DiscountCountdownTimer;

public final class SharedTaskRunnableP implements Runnable {
    public SharedTaskRunnableP() {
    }

    @Override
    public final void run() {
        DiscountCountdownTimer.registerPushListener();
    }

    // the int argument is ignored
    public SharedTaskRunnableP(int i) {
    }
}
