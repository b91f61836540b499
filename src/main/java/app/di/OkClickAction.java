/*
 * Wraps one private di.HttpModule and exposes its provider steps one by one. A caller chains them
 * in order: client builder, client, Retrofit builder, Retrofit on a base URL, then the GeeksApis
 * service.
 */
package app.di;

import com.zx.a2_melvatec.core.http.api.GeeksApis;

import di.HttpModule;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds a fresh HTTP stack for HttpHelperImpl.resetGeekApis through di.HttpModule's own steps, on the
 * base URL it is given.
 */
public class OkClickAction {
    private final HttpModule module = new HttpModule();

    public OkHttpClient.Builder createClientBuilder() {
        return module.provideOkHttpBuilder();
    }

    public OkHttpClient createClient(OkHttpClient.Builder builder) {
        return module.provideOkHttpClient(builder);
    }

    public Retrofit.Builder createRetrofitBuilder() {
        return module.provideRetrofitBuilder();
    }

    /**
     * Only this step takes the base URL, so each call can point a new Retrofit at another host.
     */
    public Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUrl) {
        return module.createRetrofit(builder, client, baseUrl);
    }

    public GeeksApis createGeeksApis(Retrofit retrofit) {
        return module.provideGeeksApis(retrofit);
    }
}
