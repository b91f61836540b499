/*
 * Builds the network stack. It creates one OkHttpClient with a disk cache and header-adding and
 * retry interceptors, wraps it in a Retrofit instance with a fixed base URL, and creates the
 * GeeksApis service from that Retrofit. Dagger resolves the chain in order: the two builders, then
 * the OkHttpClient, then the @AndroidUrl Retrofit, then GeeksApis, each kept as a singleton.
 * Requests pass through the interceptors in the order they are added at the end of provideClient.
 */
package com.zx.a2_melvatec.di.module;

import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.converterfactory.AESConverterFactory;
import com.zx.a2_melvatec.core.http.api.GeeksApis;
import com.zx.a2_melvatec.di.qualifier.AndroidUrl;
import app.util.TokenPreferences;
import com.zx.a2_melvatec.utils.CommonUtils;
import com.zx.a2_melvatec.utils.LogHelper;
import com.zx.a2_melvatec.utils.TokenUtils;

import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class HttpModule {

    @Provides
    @Singleton
    GeeksApis provideGeeksApi(@AndroidUrl Retrofit retrofit) {
        // Retrofit implements the interface through a dynamic proxy, mapping each annotated method
        // to an HTTP call relative to the base URL.
        return retrofit.create(GeeksApis.class);
    }

    @Provides
    @Singleton
    @AndroidUrl
    Retrofit provideGeeksRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, "https://api.speedapp.example/");
    }

    /**
     * The builders are singletons, so anything else injecting them receives the same builder
     * instance that provideClient configures.
     */
    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient provideClient(OkHttpClient.Builder builder) {

        // Cache files are kept under Constants.PATH_CACHE. Because the client is a singleton,
        // every injection in the component shares one cache.
        File baseDir = new File(Constants.PATH_CACHE);

        // 50 * 1024 * 1024 = 52,428,800 bytes, the most the cache may hold before OkHttp evicts
        // older entries.
        final int cacheSize = 50 * 1024 * 1024;

        Cache cache = new Cache(baseDir, cacheSize);
        Interceptor cacheIntr = chain -> {

            Request request = chain.request();
            LogHelper.d("url------>" + request.url());
            // When offline, the request is rewritten to FORCE_CACHE, so it is answered only from
            // the cache; if nothing is stored, OkHttp returns a 504 response instead of using the
            // network.
            if (!CommonUtils.isNetworkConnected()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            okhttp3.Response response = chain.proceed(request);

            // Connectivity is checked again after the call, so the rewritten headers reflect the
            // state at that moment rather than when the request began.
            if (CommonUtils.isNetworkConnected()) {
                // max-age=0 marks a stored response stale at once, so while online a cached copy
                // must be revalidated before reuse.
                int maxAge = 0;
                response = response.newBuilder().header("Cache-Control", "public, max-age=" + maxAge)
                        .removeHeader("Pragma")
                        .build();
            } else {
                int maxStale = 3600 * 24 * 28; // tolerate 4-weeks stale
                response = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }

            return response;

        };

        // Adds per-request headers. The token and channel are read fresh on every request, so a
        // token stored after login applies to the next call without rebuilding the client.
        Interceptor httpIntr = chain -> {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();
            String token = TokenUtils.getInstance().getToken();
            String channel = TokenPreferences.getInstance().getChannel();
            // The token header is sent only when a token is present; version, channel,
            // platformType and lang are added to every request.
            if (!CommonUtils.isEmpty(token)) {
                requestBuilder.addHeader("token", token);
            }
            requestBuilder.addHeader("version", CommonUtils.getAppVersion());
            requestBuilder.addHeader("channel", channel);
            requestBuilder.addHeader("platformType", "1");
            requestBuilder.addHeader("lang", "zh_CN");
            //发送自定义数据到链式下一部
            return chain.proceed(requestBuilder.build());
        };

        // On a failed response, retry once against the configured server address
        Interceptor upUrlInt = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);

                int tryCount = 0;
                // tryCount caps this at one retry: a non-2xx first response causes a single
                // replay, and the second response is returned whatever its status.
                while (!response.isSuccessful() && tryCount == 0) {
                    tryCount++;

                    // Every occurrence of the fixed base prefix is swapped for the server address
                    // from the stored app config plus a slash. A URL without that prefix is
                    // replayed unchanged.
                    String url = request.url().toString().replace("https://api.speedapp.example/", MelvaTecApplication
                            .getAppComponent().getDataManager().getAppConfig().getServerIp() + "" +
                            "/");
                    LogHelper.d("replace----->url" + url);
                    Request newRequest = request.newBuilder().url(url).build();
                    // The first response is closed before the second proceed so its body and
                    // connection are released.
                    response.close();

                    //发送自定义数据到链式下一部
                    response = chain.proceed(newRequest);
                }

                return response;
            }
        };

        // The same interceptor is registered twice. As a network interceptor it runs only on calls
        // that reach the network and rewrites headers before the response is stored. As an
        // application interceptor it runs on every call, including cache hits.
        builder.addNetworkInterceptor(cacheIntr);
        builder.addInterceptor(cacheIntr);
        // Application interceptors run in the order added: cacheIntr first, then httpIntr adds
        // headers, then upUrlInt. The replay built in upUrlInt therefore already carries the added
        // headers.
        builder.addInterceptor(httpIntr);
        builder.addInterceptor(upUrlInt);
        builder.cache(cache);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        // This lets OkHttp retry connection-level failures on its own; it is separate from the
        // single status-based retry in upUrlInt.
        builder.retryOnConnectionFailure(true);
        return builder.build();

    }

    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String url) {
        // Retrofit tries converter factories in the order they are added, so AESConverterFactory
        // gets the first chance at each body and Gson handles only the types it declines.
        return builder.baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(AESConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

}
