/*
 * Contract for scheduling work either on a background SerialExecutor or on the main thread, by a
 * direct call or through an Executor.
 */
package taskexecutor;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;

import utils.SerialExecutor;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public interface TaskExecutor {
    void executeOnBackground(Runnable runnable);

    SerialExecutor getBackgroundExecutor();

    Executor getMainThreadExecutor();

    void postToMainThread(Runnable runnable);
}
