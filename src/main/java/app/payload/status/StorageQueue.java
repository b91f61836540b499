/*
 * Persists payloads as JSON strings in a storage backend and passes the backend's change events on
 * to registered QueueListeners. addPayload and removePayload serialize with toJson, and get and
 * the lookup parse strings back with Payloads.fromJson, so the backend only ever handles strings.
 * The queue registers itself with the backend when the first listener is added and unregisters
 * when the last one is removed or on shutdown, with isListening tracking this. Apart from
 * onQueueChanged, each method is synchronized on the instance and mostly delegates straight to the
 * backend.
 */
package app.payload.status;

import com.kochava.measurement.base.payload.internal.Payloads;
import org.jetbrains.annotations.Contract;
import android.content.Context;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

import json.JsonObjectMap;

import com.kochava.core.task.internal.ServiceType;
import com.kochava.core.storage.internal.StorageBackend;
import com.kochava.core.storage.internal.StorageBackendFactory;
import com.kochava.core.storage.internal.StorageQueueListener;
import app.util2.ValueCoercion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A persistent queue for payloads.
 */
@AnyThread
public final class StorageQueue implements PayloadQueue, StorageQueueListener {

    /**
     * Created in the constructor from the context, service type, file name and size, and used by
     * every queue operation.
     */
    public final StorageBackend storage;

    /**
     * A synchronized list, because onQueueChanged reads it without taking this object's lock.
     */
    public final List<QueueListener> listeners =
        Collections.synchronizedList(new ArrayList<QueueListener>());

    /**
     * True while this queue is registered with the backend, so the registration is added at most
     * once and removed at most once.
     */
    public boolean isListening = false;

    /**
     * Creates a new instance.
     *
     * @param appContext  The app context.
     * @param serviceType The service type.
     * @param fileName    The filename.
     * @param fileSize    The file size.
     * @return The instance.
     */
    @Contract("_, _, _, _ -> new")
    @NonNull
    @WorkerThread
    public static PayloadQueue create(@NonNull final Context appContext, @NonNull final ServiceType serviceType,
                         @NonNull final String fileName, final int fileSize) {
        return new StorageQueue(appContext, serviceType, fileName, fileSize);
    }

    public StorageQueue(final Context appContext,
                         final ServiceType serviceType,
                         final String fileName,
                         final int fileSize) {

        this.storage = StorageBackendFactory.create(appContext, serviceType, fileName, fileSize);
    }

    @Override
    public synchronized void setLookup(@NonNull final PayloadResolver lookup) {
        // Adapts the string-based backend lookup: each stored string is parsed into a Payload,
        // passed to the resolver, and the result is serialized back. A null result is handed to
        // the backend as null, which the resolver contract treats as no processing.
        storage.setLookup(id -> {
            // Convert to a useful format
            final JsonObjectMap data = (JsonObjectMap) JsonObjectMap.parseLenient(id, true);

            // Create the payload
            final Payload payload = Payloads.fromJson(data);

            // Pass it through to the lookup
            final Payload result = lookup.resolve(payload);

            if (result == null) {
                return null;
            }

            // Turn back into the serialized id
            return ((JsonObjectMap) result.toJson()).toString();
        });
    }

    @Override
    public synchronized boolean addPayload(@NonNull final Payload payload) {
        // Returns the backend's result, which the interface documents as true on success.
        return storage.add(((JsonObjectMap) payload.toJson()).toString());
    }

    @Override
    public synchronized void removePayload(@NonNull final Payload payload) {
        // Passes the same serialized form that addPayload stores.
        storage.removeItem(((JsonObjectMap) payload.toJson()).toString());
    }

    @Override
    public synchronized void remove() {
        storage.remove();
    }

    @Override
    public synchronized void removeAll() {
        storage.removeAll();
    }

    @Override
    @Contract(pure = true)
    @Nullable
    public synchronized Payload get() {
        String data = storage.get();
        // A null from the backend means the queue is empty.
        if (data == null) {
            return null;
        }

        final JsonObjectMap json = (JsonObjectMap) JsonObjectMap.parseLenient(data, true);
        return Payloads.fromJson(json);
    }

    @Override
    public synchronized void addListener(@NonNull final QueueListener listener) {
        // In case of duplicates, remove anything equal.
        listeners.remove(listener);
        // Removing and then adding means re-registering an existing listener moves it to the end
        // of the notification order.
        listeners.add(listener);

        if (!isListening) {
            storage.addQueueChangedListener(this);
            isListening = true;
        }
    }

    @Override
    @Contract(pure = true)
    public synchronized int length() {
        return storage.length();
    }

    @Override
    public synchronized boolean isClosed() {
        return storage.isClosed();
    }

    @Override
    public synchronized void setSuspended(final boolean value) {
        storage.setSuspended(value);
    }

    @Override
    @Contract(pure = true)
    public synchronized long getCapacity() {
        return storage.getCapacity();
    }

    @Override
    @Contract(pure = true)
    public synchronized long getUsedBytes() {
        return storage.getUsedBytes();
    }

    @Override
    @Contract(pure = true)
    public synchronized long getFreeBytes() {
        return storage.getFreeBytes();
    }

    /**
     * Stops reporting changes; with deleteData every queued payload is removed.
     */
    @Override
    public synchronized void shutdown(final boolean deleteData) {
        // With deleteData the items are emptied through removeAll; remove(), which deletes the
        // store itself, is not called here.
        if (deleteData) {
            storage.removeAll();
        }
        if (isListening) {
            storage.removeQueueChangedListener(this);
            isListening = false;
        }
        // Clears the listeners after unregistering, so a later addListener registers with the
        // backend again.
        listeners.clear();
    }

    @Override
    public synchronized void removeListener(@NonNull final QueueListener listener) {
        listeners.remove(listener);

        // Unregisters from the backend only once the last listener is gone; removing an unknown
        // listener from an empty list also lands here and does nothing more.
        if (listeners.isEmpty()) {
            if (isListening) {
                storage.removeQueueChangedListener(this);
                isListening = false;
            }
        }
    }

    /**
     * Not synchronized, so listener callbacks run without this queue's lock. Each listener
     * receives this queue, not the backend, as the source, and iteration runs over the list from
     * ValueCoercion.copyList rather than over `listeners` directly.
     */
    @Override
    public void onQueueChanged(@NonNull StorageBackend queue, @NonNull StorageQueueChangedAction action) {
        List<QueueListener> copyOfList = ValueCoercion.copyList(listeners);

        if (copyOfList.isEmpty()) {
            return;
        }

        for (QueueListener current : copyOfList) {
            current.onChanged(this, action);
        }
    }
}
