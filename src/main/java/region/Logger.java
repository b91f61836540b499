package region;

import app.util.AppLogger;

import com.zx.a2_melvatec.ui.onboarding.ObRecheckManager;

import view.BaseView;

/**
 * Region-block (server code 10064) log and check used by ApiErrorObserver.
 */
public final class Logger {
    private Logger() {}

    public static void log(String message) {
        AppLogger.log(message);
    }

    /**
     * True when the block needs no message: the old-user domestic-IP recheck page is already up
     * and handles the region itself.
     */
    public static boolean handleRegionBlocked(BaseView view) {
        return ObRecheckManager.recheckInProgress;
    }
}
