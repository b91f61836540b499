/*
 * Passes only the first delivered result to its listener; any later deliver call, including a
 * concurrent one, is dropped.
 */
package app.log2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceCallback {
        public final AtomicBoolean invoked = new AtomicBoolean(false);
        public final OnceCallback.Listener listener;

        public OnceCallback(Listener listener) {
            this.listener = listener;
        }

        public void deliver(String result) {
            // 只有第一次能成功，后续 compareAndSet 都失败
            if (invoked.compareAndSet(false, true) && listener != null) {
                listener.onResult(result);
            }
        }

        public interface Listener {
            void onResult(String result);
        }
    }
