/*
 * Builds and runs OkHttp requests on one shared client. A caller creates an instance, sets the URL
 * and the params or JSON, and picks a method with useGet, useOptions or buildPostBody. It then
 * runs the request with one of the execute methods or check, and each of these first copies the
 * static header map onto the prepared builder. JSON POST bodies are encrypted and wrapped, and
 * executeAs and executeAsType decrypt a response envelope whose code is "200". Because the client
 * and headers are static, a header change made through any instance applies to all later requests.
 */
package app.log2;

import app.util.AesCipher;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.HostSwitcher;
import app.util.ServiceLocator;
import app.util.TokenPreferences;
import app.util.SyncLock;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zx.a2_melvatec.core.bean.BaseResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {
    /**
     * Created by the first constructor call and reused by every instance. It is volatile so that
     * the double-checked lock in the constructor publishes it fully.
     */
    public volatile static OkHttpClient client;
    /**
     * A five-permit semaphore, created lazily under the class lock by getOrInitSemaphore.
     */
    public volatile static Semaphore semaphore;
    /**
     * Null until useGet, useOptions or buildPostBody runs. Each execute method and check
     * dereference it, so one of those three must be called first.
     */
    public Request.Builder requestBuilder;
    public String url;
    public Map<String, String> params;
    public String json;
    /**
     * Static and insertion-ordered, shared by every instance and never cleared in this class.
     */
    public static Map<String, String> headers;
    public final Gson gson = new Gson();

    /**
     * Only the call that finds client null installs the default headers and builds the client,
     * with 10-second connect, write and read timeouts. Later constructions just make a new request
     * holder.
     */
    private HttpRequest() {
        if (client == null) {
            synchronized (HttpRequest.class) {
                if (client == null) {
                    this.addHeader("version", "3.68.1");
                    this.addHeader("channel", TokenPreferences.SingletonHolder.INSTANCE.getChannel());
                    this.addHeader("platformType", "1");
                    this.addHeader("deviceCode", AppUtils.getDeviceIdOrAndroidId());
                    this.addHeader("Content-Type", "application/json; charset=utf-8");
                    client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS) //连接超时
                            .writeTimeout(10, TimeUnit.SECONDS) //写入超时
                            .readTimeout(10, TimeUnit.SECONDS) //读取超时
                            .retryOnConnectionFailure(true)
                            .build();
                }
            }
        }
    }

    public static Semaphore getSemaphore() {
        return getOrInitSemaphore();
    }

    public static HttpRequest create() {
        return new HttpRequest();
    }

    /**
     * Synchronizing on the class keeps two threads from creating separate semaphores, so every
     * caller gets the same instance.
     */
    public static Semaphore getOrInitSemaphore() {
        synchronized (HttpRequest.class) {
            if (semaphore == null) {
                semaphore = new Semaphore(5);
            }
        }
        return semaphore;

    }

    public static void main(String[] args) {

        new HttpRequest()
                .setUrl("")
                .buildPostBody(false)
                .executeSync();

        new HttpRequest()
                .setUrl("")
                .buildPostBody(false)
                .executeAsync(new HttpCallback() {
                    @Override
                    public void onFailure(Call call, String errorMsg) {
                        
                    }

                    @Override
                    public void onSuccess(Call call, String json) {
                        
                    }
                });

    }

    /**
     * Writes to the static map, so a header added here is also sent by later requests from other
     * instances. A repeated key replaces the earlier value.
     */
    public HttpRequest addHeader(String key, String value) {
        if (headers == null) {
            headers = new LinkedHashMap<>(16);
        }
        headers.put(key, value);
        return this;
    }

    /**
     * Params keep insertion order, which is the order they appear in a GET query string, a form
     * body or the Gson JSON object.
     */
    public HttpRequest addParam(String key, String value) {
        if (params == null) {
            params = new LinkedHashMap<>(16);
        }
        params.put(key, value);
        return this;
    }

    /**
     * Turns the asynchronous enqueue into a blocking call: done starts with zero permits, so
     * acquire waits until a callback releases one. Returns the body text, or on failure the error
     * prefix plus the exception message.
     */
    public String executeSync() {
        StringBuilder sb = new StringBuilder("");
        Semaphore done = new Semaphore(0);
        applyHeaders(requestBuilder);
        Call call = client.newCall(requestBuilder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sb.append("请求出错：").append(e.getMessage());
                done.release();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    sb.append(response.body().string());
                } finally {
                    done.release();
                }
            }
        });
        try {
            // If the thread is interrupted, the stack trace is printed and whatever sb holds so
            // far is returned, possibly an empty string.
            done.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Callbacks run on OkHttp's dispatcher thread, not on the caller's thread. A transport failure
     * passes only the exception message.
     */
    public void executeAsync(HttpCallback callback) {
        applyHeaders(requestBuilder);
        Call call = client.newCall(requestBuilder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                callback.onFailure(call, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onSuccess(call, response.body().string());
            }
        });

    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Rebuilds the URL from the url field, so setUrl must be called first.
     */
    public HttpRequest useGet() {
        requestBuilder = new Request.Builder().get();
        StringBuilder urlBuilder = new StringBuilder(url);
        if (params != null) {
            urlBuilder.append("?");
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    urlBuilder.append(URLEncoder.encode(entry.getKey(), "utf-8"));
                    urlBuilder.append("=");
                    urlBuilder.append(URLEncoder.encode(entry.getValue(), "utf-8"));
                    urlBuilder.append("&");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Drops the trailing '&'; with an empty, non-null params map it drops the '?' instead.
            // Example: url "/x" with a=1 and b="y z" becomes "/x?a=1&b=y+z".
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        }
        requestBuilder.url(urlBuilder.toString());
        return this;
    }

    public HttpRequest useOptions(){
        // Sends OPTIONS with no body to the raw url; params are not appended.
        requestBuilder = new Request.Builder().method("OPTIONS",null).url(url);
        return this;
    }

    /**
     * For JSON, a non-empty json field wins over params, and params win over an empty string.
     */
    public HttpRequest buildPostBody(boolean isJson) {
        RequestBody requestBody;
        if (isJson) {
            String jsonBody;
            if (!TextUtils.isEmpty(json)) {
                jsonBody = json;
            } else if (params != null) {
                jsonBody = this.gson.toJson(params);
            } else {
                jsonBody = "";
            }

            // The trimmed payload is encrypted and placed in the data field of a DataToJsonBean.
            // The wire body is therefore a single-field object like {"data":"..."}, not the plain
            // JSON.
            String encryptData = AesCipher.encryptSafe(jsonBody.trim());

            DataToJsonBean param = ServiceLocator.resolve(DataToJsonBean.class);
            param.setData(encryptData);
            Gson gson = new Gson();
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(param));

        } else {
            // The form branch sends params unencrypted as form fields; null params give an empty
            // form body.
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
            requestBody = builder.build();
        }
        requestBuilder = new Request.Builder().post(requestBody).url(url);
        return this;
    }

    /**
     * The static headers and the Host override are added only when the header map exists. Host is
     * added when HostSwitcher says the url needs it. An exception is printed, and the request goes
     * ahead with the headers added before it.
     */
    public final void applyHeaders(Request.Builder requestBuilder) {
        if (headers != null) {
            try {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                }

                if (HostSwitcher.needsHostHeader(url)) {
                    requestBuilder.addHeader("Host", "api.backend.example");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public HttpRequest setJson(String json) {
        this.json = json;
        return this;
    }

    /**
     * Runs synchronously on the calling thread. Returns null when the body is absent or the
     * envelope code is not the string "200". Otherwise it decrypts the envelope's data string and
     * parses it into clazz. Network and parse exceptions propagate to the caller.
     */
    public <T> T executeAs(Class<T> clazz) throws Exception {
        applyHeaders(requestBuilder);
        Call call = client.newCall(requestBuilder.build());
        Response response = call.execute();
        if (response.body() == null) {
            return null;
        }
        Gson gson = new Gson();
        String res = response.body().string();
        BaseResponse baseResponse = gson.fromJson(res, BaseResponse.class);
        LogUtils.log("请求结果，原始字符串：", res);
        synchronized (SyncLock.class) {
        }
        if (baseResponse != null && "200".equals(baseResponse.getCode())) {
            String jsonStr = AesCipher.decryptSafe(baseResponse.getDataStr());
            AppLogger.log("请求结果，加密：" + baseResponse.getDataStr());
            AppLogger.log("请求结果：" + jsonStr);
            AppLogger.log("clazz：" + clazz.getName());

            T result = gson.fromJson(jsonStr, clazz);

            AppLogger.log("JSON 转化结果：" + gson.toJson(result));

            return result;
        }
        return null;
    }

    /**
     * Same envelope handling as executeAs, but it takes a Type, so generic targets such as a
     * parameterized List can be parsed.
     */
    public <T> T executeAsType(Type clazz) throws Exception {
        applyHeaders(requestBuilder);
        Call call = client.newCall(requestBuilder.build());
        Response response = call.execute();

        Gson gson = new Gson();
        BaseResponse baseResponse = gson.fromJson(response.body().string(), BaseResponse.class);
        if (baseResponse != null && "200".equals(baseResponse.getCode())) {
            String jsonStr = AesCipher.decryptSafe(baseResponse.getDataStr());


            return gson.fromJson(jsonStr, clazz);
        }
        return null;
    }

    /**
     * Returns true only for a 2xx status. The response is closed before returning, and an
     * IOException from the call propagates.
     */
    public boolean check() throws Exception {
        applyHeaders(requestBuilder);
        Call call = client.newCall(requestBuilder.build());
        Response response = call.execute();
        boolean ok = response.isSuccessful();
        response.close();
        return ok;
    }

    public interface HttpCallback {
        void onFailure(Call call, String errorMsg);

        void onSuccess(Call call, String json);
    }


}
