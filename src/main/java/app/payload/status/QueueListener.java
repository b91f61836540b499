package app.payload.status;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

import h.N_2;
import h.k0_2;

import h.d_2;

/**
 * A listener for a change in queue status.
 */
@d_2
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
    @k0_2
    void onChanged(@N_2 PayloadQueue queue, @N_2 StorageQueueChangedAction action);
}
