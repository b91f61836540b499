/*
 * Wraps a SmartRefreshLayout, an int, a float and a boolean as a Runnable. Each run() passes those
 * four values to the static SmartRefreshLayout.v0.
 */
package app.refresh.tasks;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SpringAnimTask implements Runnable {
    public final SmartRefreshLayout layout;
    public final int value;
    public final float rate;
    public final boolean flag;

    public SpringAnimTask(SmartRefreshLayout smartRefreshLayout, int value, float rate, boolean flag) {
        this.layout = smartRefreshLayout;
        this.value = value;
        this.rate = rate;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The fields are final, so running one instance several times repeats the same call.
        SmartRefreshLayout.v0(this.layout, this.value, this.rate, this.flag);
    }
}
