/*
 * One-shot holder that lets one thread block until another supplies either a value or an
 * exception. Each setter stores its payload, records success or failure and releases the latch,
 * and the query methods read that state under the object's monitor.
 */
package app.util2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BlockingResult<ResultType> {

    /**
     * With a count of one, the first setter opens it. A later setter still overwrites the fields
     * but cannot count it down again.
     */
    public final CountDownLatch latch = new CountDownLatch(1);

    public Exception exception;
    public boolean succeeded = false;
    public Object result;

    public void await() throws InterruptedException {
        latch.await();
    }

    public boolean awaitFor(final long timeout, @NonNull final TimeUnit unit) throws InterruptedException {
        // Returns false if the timeout passes before either setter has run.
        return latch.await(timeout, unit);
    }

    @Nullable
    public synchronized Exception getException() {
        return exception;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public synchronized ResultType getResult() {
        return (ResultType)result;
    }

    public boolean isDone() {
        synchronized (this) {
            return 0 == latch.getCount();
        }
    }

    public synchronized boolean isFailed() {
        // Before any setter runs, both this method and isSucceeded return false.
        return 0 == latch.getCount() && !succeeded;
    }

    public synchronized boolean isSucceeded() {
        return 0 == latch.getCount() && succeeded;
    }

    public synchronized void setResult(@Nullable final ResultType result) {
        this.result = result;
        succeeded = true;
        latch.countDown();
    }

    public synchronized void setException(@Nullable final Exception exception) {
        this.exception = exception;
        succeeded = false;
        latch.countDown();
    }
}
