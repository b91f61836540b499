package app.payload.status;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import androidx.annotation.AnyThread;

/**
 * A listener for a change in queue status.
 */
@AnyThread
public interface QueueListener {

    /**
     * Called when the queue has an update.
     * <p>
     * Call addListener to reattach if it accidentally detaches.
     * Call removeListener to stop listening.
     *
     * @param queue  The queue updated.
     * @param action The action taken.
     */
    @WorkerThread
    void onChanged(@NonNull PayloadQueue queue, @NonNull StorageQueueChangedAction action);
}
