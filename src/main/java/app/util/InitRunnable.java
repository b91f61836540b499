package app.util;

public final class InitRunnable implements Runnable {
    public InitRunnable() {
    }

    @Override
    public final void run() {
        LineConfigLoader.hideLoading();
    }

    public InitRunnable(int kind) {
    }
}
