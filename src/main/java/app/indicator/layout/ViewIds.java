/*
 * Hands out view ids, either from its own 24-bit counter or from the platform generator.
 */
package app.indicator.layout;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIds {
    public static final AtomicInteger sNextId = new AtomicInteger(1);

    public static int nextId() {
        int prev, next;
        // The compare-and-set loop retries whenever another thread moved the counter first. The
        // method returns the value from before the increment, so the first call yields 1.
        do {
            prev = sNextId.get();
            next = prev + 1;
            if(next > 0xFFFFFF) /* wrap around to stay within 24 bits */ {
                next = 1;
            }
        } while(!sNextId.compareAndSet(prev, next));
        return prev;
    }

    public static int createViewId() {
        return View.generateViewId();
    }
}
