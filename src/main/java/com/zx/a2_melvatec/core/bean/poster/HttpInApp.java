package com.zx.a2_melvatec.core.bean.poster;

import okhttp3.OkHttpClient;

/**
 * Holds the app's OkHttp client for code that sends requests outside Retrofit.
 */
public class HttpInApp {
    private OkHttpClient okHttpClient;

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }
}
