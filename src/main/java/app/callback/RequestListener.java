/*
 * Callback contract for a request that yields JSON. One method takes the parsed JSONObject, and
 * the others each take one failure type: JSON parsing, malformed URL, I/O, HTTP status, no
 * network, socket timeout, or a general Exception.
 */
package app.callback;

import com.tencent.open.utils.HttpUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public interface RequestListener {
    void onException(Exception e);

    void onJsonException(JSONException e);

    void onJsonResponse(JSONObject response);

    void onMalformedUrl(MalformedURLException e);

    void onIoError(IOException e);

    void onHttpStatusError(HttpUtils.HttpStatusException e);

    void onNetworkUnavailable(HttpUtils.NetworkUnavailableException e);

    void onTimeout(SocketTimeoutException e);
}
