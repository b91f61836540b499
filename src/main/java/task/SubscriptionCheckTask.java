package task;

import com.zx.a2_melvatec.umeng.PushMessageHandler;

/**
 * Umeng push type 6 (kicked out), run on the push handler's thread: clears the user and stops the
 * acceleration.
 */
public final class SubscriptionCheckTask implements Runnable {
    /**
     * The int argument is ignored.
     */
    public SubscriptionCheckTask(int i) {}

    @Override
    public void run() {
        PushMessageHandler.forceLogout();
    }
}
