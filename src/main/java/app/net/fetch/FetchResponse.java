/*
 * Response contract that adds headers, the parsed body and the HTTP status code to the base fetch
 * response type.
 */
package app.net.fetch;

import com.kochava.core.network.base.internal.BaseFetchResponse;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import json.JsonElement;
import json.JsonMap;

@Keep
public interface FetchResponse extends BaseFetchResponse {

    @NonNull
    JsonMap getHeaders();

    @NonNull
    JsonElement getData();

    int getStatusCode();

}
