/*
 * Runnable that calls LineConfigLoader.resumeAfterSocialLoad when run; the int constructor ignores
 * its argument.
 */
package app.util;

public final class ResumeAfterSocialLoadTask implements Runnable {

    public ResumeAfterSocialLoadTask() {
    }

    @Override
    public final void run() {
        LineConfigLoader.resumeAfterSocialLoad();
    }

    public ResumeAfterSocialLoadTask(int i) {
    }
}
