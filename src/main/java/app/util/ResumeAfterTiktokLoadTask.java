/*
 * Runnable that calls LineConfigLoader.resumeAfterUserVideoLoad when run; the int constructor
 * ignores its argument.
 */
package app.util;

public final class ResumeAfterTiktokLoadTask implements Runnable {

    public ResumeAfterTiktokLoadTask() {
    }

    @Override
    public final void run() {
        LineConfigLoader.resumeAfterUserVideoLoad();
    }

    public ResumeAfterTiktokLoadTask(int i) {
    }
}
