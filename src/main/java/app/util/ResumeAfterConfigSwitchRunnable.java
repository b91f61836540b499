package app.util;

/**
 * Runnable that calls LineConfigLoader.resumeAfterConfigSwitch(); the int constructor ignores its
 * argument.
 */
public final class ResumeAfterConfigSwitchRunnable implements Runnable {
    public ResumeAfterConfigSwitchRunnable() {}

    @Override
    public final void run() { LineConfigLoader.resumeAfterConfigSwitch(); }

    public ResumeAfterConfigSwitchRunnable(int i) {}
}
