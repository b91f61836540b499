/*
 * Pure boolean checks on enabled, idle, upload-state and mode values. Nothing is stored between
 * calls, so any call order gives the same answers.
 */
package app.latency;

public final class ConnectionRules {
    private ConnectionRules() {
    }

    public static final int STATE_RUNNING = 1;
    public static final int STATE_FINISHED = 3;

    public static boolean shouldProbe(boolean enabled, boolean idle, int uploadState, int connectionMode) {
        return enabled && idle && (uploadState != 0 || connectionMode == 2);
    }

    public static boolean isTerminal(boolean enabled, boolean idle, int uploadState) {
        return enabled && !idle && uploadState == STATE_FINISHED;
    }

    public static boolean canResume(
            boolean aborted,
            boolean idle,
            int uploadState,
            boolean concurrentMode) {
        if (aborted) {
            return false;
        }
        // A finished upload can resume whatever the idle flag or mode, but only after the abort
        // check above has passed.
        if (uploadState == STATE_FINISHED) {
            return true;
        }
        return uploadState == STATE_RUNNING && idle && !concurrentMode;
    }
}
