package utils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the tasks handed to it one at a time, in the order given, on the executor it wraps
 * (taskexecutor.DefaultTaskExecutor uses it for background work).
 */
public class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(final Runnable runnable) {
        tasks.add(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
