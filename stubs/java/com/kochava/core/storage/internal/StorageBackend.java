/*
 * Stand-in for the Kochava SDK's stored queue, which the SDK sources decompiled into this project
 * (app.storage.StorageBackend, used by app/payload/status/StorageQueue) name but which is in no
 * source file or served artifact. A first-in first-out list of strings kept in memory and written
 * as a JSON array to a file under the app's files directory on the IO queue after each change. The
 * file size is in kilobytes, counted as characters of the entries; an entry that does not fit is
 * refused.
 */
package com.kochava.core.storage.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.core.task.internal.ServiceType;
import com.kochava.core.task.internal.TaskQueue;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class StorageBackend
{
    @NonNull
    private final File file;
    @NonNull
    private final ServiceType serviceType;
    private final long capacityBytes;
    private final List<String> entries = new ArrayList<>();
    private final List<StorageQueueListener> listeners = new ArrayList<>();
    @Nullable
    private StorageLookup lookup = null;
    private long usedBytes = 0L;
    private boolean suspended = false;

    StorageBackend(@NonNull final Context context, @NonNull final ServiceType serviceType, @NonNull final String fileName, final int fileSize)
    {
        this.file = new File(context.getFilesDir(), fileName);
        this.serviceType = serviceType;
        this.capacityBytes = Math.max(1, fileSize) * 1024L;
        load();
    }

    private void load()
    {
        if (!file.isFile()) {
            return;
        }
        try (FileInputStream input = new FileInputStream(file)) {
            final byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            while (offset < bytes.length) {
                final int read = input.read(bytes, offset, bytes.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            final JSONArray array = new JSONArray(new String(bytes, 0, offset, StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                final String entry = array.optString(i, null);
                if (entry != null) {
                    entries.add(entry);
                    usedBytes += entry.length();
                }
            }
        } catch (final Exception ignored) {
            entries.clear();
            usedBytes = 0L;
        }
    }

    private void persist()
    {
        final String text = new JSONArray(entries).toString();
        serviceType.execute(TaskQueue.IO, () -> {
            synchronized (file) {
                try (FileOutputStream output = new FileOutputStream(file)) {
                    output.write(text.getBytes(StandardCharsets.UTF_8));
                } catch (final IOException ignored) {
                }
            }
        });
    }

    private void notifyChanged(@NonNull final StorageQueueChangedAction action)
    {
        final List<StorageQueueListener> copy;
        synchronized (this) {
            if (suspended) {
                return;
            }
            copy = new ArrayList<>(listeners);
        }
        for (final StorageQueueListener listener : copy) {
            listener.onQueueChanged(this, action);
        }
    }

    public synchronized void setLookup(@Nullable final StorageLookup lookup)
    {
        this.lookup = lookup;
    }

    public boolean add(@NonNull final String entry)
    {
        synchronized (this) {
            if (usedBytes + entry.length() > capacityBytes) {
                return false;
            }
            entries.add(entry);
            usedBytes += entry.length();
            persist();
        }
        notifyChanged(StorageQueueChangedAction.Add);
        return true;
    }

    /**
     * The first entry, passed through the lookup when one is set: a null answer drops the entry
     * and the next one is tried, another answer replaces it.
     */
    @Nullable
    public String get()
    {
        boolean removed = false;
        String result = null;
        synchronized (this) {
            while (!entries.isEmpty()) {
                final String entry = entries.get(0);
                if (lookup == null) {
                    result = entry;
                    break;
                }
                final String resolved = lookup.resolve(entry);
                if (resolved == null) {
                    entries.remove(0);
                    usedBytes -= entry.length();
                    removed = true;
                    continue;
                }
                if (!resolved.equals(entry)) {
                    entries.set(0, resolved);
                    usedBytes += resolved.length() - entry.length();
                    persist();
                }
                result = resolved;
                break;
            }
            if (removed) {
                persist();
            }
        }
        if (removed) {
            notifyChanged(StorageQueueChangedAction.Remove);
        }
        return result;
    }

    public void remove()
    {
        synchronized (this) {
            if (entries.isEmpty()) {
                return;
            }
            usedBytes -= entries.remove(0).length();
            persist();
        }
        notifyChanged(StorageQueueChangedAction.Remove);
    }

    public void removeItem(@NonNull final String entry)
    {
        synchronized (this) {
            if (!entries.remove(entry)) {
                return;
            }
            usedBytes -= entry.length();
            persist();
        }
        notifyChanged(StorageQueueChangedAction.Remove);
    }

    public void removeAll()
    {
        synchronized (this) {
            entries.clear();
            usedBytes = 0L;
            persist();
        }
        notifyChanged(StorageQueueChangedAction.RemoveAll);
    }

    public synchronized int length()
    {
        return entries.size();
    }

    public synchronized void addQueueChangedListener(@NonNull final StorageQueueListener listener)
    {
        listeners.remove(listener);
        listeners.add(listener);
    }

    public synchronized void removeQueueChangedListener(@NonNull final StorageQueueListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * A closed queue has no room left.
     */
    public synchronized boolean isClosed()
    {
        return usedBytes >= capacityBytes;
    }

    /**
     * While suspended, changes are not reported to listeners.
     */
    public synchronized void setSuspended(final boolean suspended)
    {
        this.suspended = suspended;
    }

    public synchronized long getCapacity()
    {
        return capacityBytes;
    }

    public synchronized long getUsedBytes()
    {
        return usedBytes;
    }

    public synchronized long getFreeBytes()
    {
        return Math.max(0L, capacityBytes - usedBytes);
    }
}
