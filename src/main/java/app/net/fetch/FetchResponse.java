package app.net.fetch;

import base.BaseFetchResponse;

import annotation.Keep;
import annotation.NonNull;

import json.JsonElement;
import json.JsonMap;

/**
 * In FetchResult, getHeaders and getData throw when the fetch failed.
 */
@Keep
public interface FetchResponse extends BaseFetchResponse {

    @NonNull
    JsonMap getHeaders();

    @NonNull
    JsonElement getData();

    int getStatusCode();

}
