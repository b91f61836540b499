/*
 * Runs background work through one SerialExecutor built around the executor passed in, and
 * main-thread work through a Handler on the main Looper. The MainThreadExecutor inner class adapts
 * postToMainThread to the Executor interface, so both main-thread paths share the same Handler.
 */
package taskexecutor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RestrictTo;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import utils.SerialExecutor;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class DefaultTaskExecutor implements TaskExecutor {
    public final SerialExecutor mBackgroundSerialExecutor;
    // Bound to the main Looper at construction, so posted runnables run on the main thread
    // whichever thread posts them.
    public final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    public final Executor mMainThreadExecutor = new MainThreadExecutor();

    class MainThreadExecutor implements Executor {
        MainThreadExecutor() {
        }

        @Override
        public void execute(@NonNull Runnable runnable) {
            DefaultTaskExecutor.this.postToMainThread(runnable);
        }
    }

    public DefaultTaskExecutor(@NonNull Executor executor) {
        // Every background task goes through this single wrapper, never straight to the given
        // executor.
        this.mBackgroundSerialExecutor = new SerialExecutor(executor);
    }

    @Override
    public void executeOnBackground(Runnable runnable) {
        this.mBackgroundSerialExecutor.execute(runnable);
    }

    @Override
    @NonNull
    public SerialExecutor getBackgroundExecutor() {
        return this.mBackgroundSerialExecutor;
    }

    @Override
    public Executor getMainThreadExecutor() {
        return this.mMainThreadExecutor;
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        this.mMainThreadHandler.post(runnable);
    }
}
