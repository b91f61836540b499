package app.util;

public final class ResumeAfterTiktokLoadTask implements Runnable {

    public ResumeAfterTiktokLoadTask() {
    }

    @Override
    public final void run() {
        LineConfigLoader.resumeAfterTiktokLoad();
    }

    public ResumeAfterTiktokLoadTask(int i) {
    }
}
