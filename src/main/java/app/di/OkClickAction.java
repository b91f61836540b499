package app.di;

import com.zx.a2_melvatec.core.converterfactory.AESConverterFactory;
import com.zx.a2_melvatec.core.http.api.GeeksApis;

import di.HttpModule;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a fresh HTTP stack for HttpHelperImpl.resetGeekApis, step by step as di.HttpModule builds
 * the graph's, but on the base URL it is given.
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

    public Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUrl) {
        return builder.baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(AESConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public GeeksApis createGeeksApis(Retrofit retrofit) {
        return module.provideGeeksApis(retrofit);
    }
}
