/*
 * Runnable that calls LineConfigLoader.resumeAfterGlobalSocialLoad when run; the int constructor
 * ignores its argument.
 */
package app.util;

public final class ResumeAfterGlobalSocialLoadTask implements Runnable {

    public ResumeAfterGlobalSocialLoadTask() {
    }

    @Override
    public final void run() {
        LineConfigLoader.resumeAfterGlobalSocialLoad();
    }

    public ResumeAfterGlobalSocialLoadTask(int i) {
    }
}
