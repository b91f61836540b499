/*
 * Stand-in for the Kochava Measurement SDK's network host status store, which the SDK sources decompiled
 * into this project (PayloadHostCache, created by app/payload/ProfileManager) name but which is in no source file or served artifact.
 */
package com.kochava.measurement.base.profile.internal;

import androidx.annotation.NonNull;

import com.kochava.core.storage.internal.Storage;

import java.util.ArrayList;
import java.util.List;

import app.payload.status.HostState;
import app.payload.status.HostStatus;

public final class PayloadHostCache extends BaseStore implements PayloadHostStore
{
    private final List<HostState> states = new ArrayList<>();

    public PayloadHostCache(@NonNull final Storage storage)
    {
        super(storage);
    }

    @Override
    public synchronized void onLoad()
    {
        states.clear();
        states.addAll(HostStatus.listFromJson(storage.getMap("networking.hosts", true).getArray("statuses", true)));
    }

    @Override
    public synchronized void onShutdown(final boolean deleteData)
    {
        if (deleteData) {
            states.clear();
        }
    }

    @NonNull
    @Override
    public synchronized HostState getHostState(@NonNull final String host)
    {
        for (final HostState state : states) {
            if (state.getHost().equals(host)) {
                return state;
            }
        }
        return HostStatus.create(host, 0L, 0L);
    }

    @Override
    public synchronized void setHostStatus(@NonNull final HostState status)
    {
        for (int i = states.size() - 1; i >= 0; i--) {
            if (states.get(i).getHost().equals(status.getHost())) {
                states.remove(i);
            }
        }
        states.add(status);
        final json.JsonMap hosts = json.JsonObjectMap.empty();
        hosts.putArray("statuses", HostStatus.toJsonArray(states));
        storage.putMap("networking.hosts", hosts);
    }
}
