/*
 * Supplies one lazily built OkHttp client and builders that share a single global interceptor.
 * newClientBuilder makes sure NetworkMonitor is initialised before attaching the interceptor.
 * getClient builds the shared client from that builder once, with 30-second connect, read and
 * write timeouts and retry on connection failure.
 */
package app.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import app.interceptor.GlobalInterceptor;

/**
 * 提供全局复用的 OkHttp 客户端。
 */
public final class HttpClientHolder {

    public static final GlobalInterceptor INTERCEPTOR = new GlobalInterceptor();

    // 双重检查锁定的单例
    public static volatile OkHttpClient client;

    private HttpClientHolder() {

    }

    /**
     * 获取全局复用的拦截器。
     */
    public static GlobalInterceptor getInterceptor() {
        return INTERCEPTOR;
    }

    /**
     * 构建添加了全局拦截器的基础 Builder。
     */
    public static OkHttpClient.Builder newClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        NetworkMonitor.ensureInit();
        builder.addInterceptor(getInterceptor());
        return builder;
    }

    /**
     * 提供统一配置的 OkHttpClient 单例实例。
     */
    public static OkHttpClient getClient() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built client, and the second check inside the lock stops two threads that both saw null
        // from building twice.
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                if (client == null) {
                    client = newClientBuilder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .build();
                }
            }
        }
        return client;
    }
}
