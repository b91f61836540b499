package task;

import com.zx.a2_melvatec.umeng.PushMessageHandler;

/**
 * Umeng push type 8 (subscription expired), run on the push handler's thread: stops the
 * acceleration unless in game mode.
 */
public final class ExchangeCheckTask implements Runnable {
    /**
     * The int argument is ignored.
     */
    public ExchangeCheckTask(int i) {}

    @Override
    public void run() {
        PushMessageHandler.handleExpiredPush();
    }
}
