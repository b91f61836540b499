package app.payload.status;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.AnyThread;

/**
 * A reference interface to the payload queue.
 */
@AnyThread
public interface PayloadQueue {
    /**
     * Suspends or unsuspends the queue.
     */
    void setSuspended(final boolean suspend);

    /**
     * True if the queue is closed.
     *
     * @return True if no longer accessible.
     */
    boolean isClosed();

    /**
     * Gets the capacity of the persistence queue.
     *
     * @return The capacity.
     */
    long getCapacity();

    /**
     * Gets the total size used by the persistence queue.
     *
     * @return The file queue size.
     */
    long getUsedBytes();

    /**
     * Gets the total size remaining for the persistence queue.
     *
     * @return The free bytes remaining.
     */
    long getFreeBytes();

    /**
     * Removes a queue listener.
     *
     * @param listener The queue listener.
     */
    void removeListener(@NonNull final QueueListener listener);

    /**
     * Gets the next item to process from the queue.
     * <p>
     * Do NOT update the lastAttemptTime or increment the attemptCount.
     *
     * @return The next item to process or {@code null} if the queue is empty.
     */
    @Nullable
    Payload get();

    /**
     * Adds a queue listener.
     *
     * @param listener The queue listener.
     */
    void addListener(@NonNull final QueueListener listener);

    /**
     * Sets a lookup that converts each stored payload into the payload to use.
     *
     * @param lookup The lookup.
     */
    void setLookup(@NonNull final PayloadResolver lookup);

    /**
     * Adds the payload to the persistence queue.
     *
     * @param payload The payload.
     * @return True if successful.
     */
    boolean addPayload(@NonNull final Payload payload);

    /**
     * Removes the payload from the persistence queue.
     *
     * @param payload The payload.
     */
    void removePayload(@NonNull final Payload payload);

    /**
     * Gets the total size of the array.
     *
     * @return The size of the array.
     */
    int length();

    /**
     * Deletes the underlying data store.
     */
    void remove();

    /**
     * Removes all data, but leaves the queue active.
     */
    void removeAll();

    void shutdown(final boolean deleteData);
}
