package app.config;

import h.N_2;

import java.util.List;

import app.networking.UrlGroup;
import json.JsonArray2;
import json.JsonMap;

/**
 * Read-only view of the networking section; toPayload gives its serialized form.
 */
@h.d_2
public interface Networking
{
    @N_2 JsonArray2 getHeaders();

    @N_2 List<UrlGroup> getHosts();

    long getMaxRetries();

    @N_2 long[] getRetryDelays();

    long getRequestTimeout();

    @N_2 JsonMap toPayload();
}
