package di;

import app.http.HttpClientHolder;
import app.log2.PickDomainInterceptor;

import com.zx.a2_melvatec.core.converterfactory.AESConverterFactory;
import com.zx.a2_melvatec.core.http.api.GeeksApis;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network bindings of the Hilt singleton graph: the shared OkHttp builder (with the global
 * interceptor), a client that walks the cached API domains through PickDomainInterceptor, and a
 * Retrofit for GeeksApis on the configured base URL (GeeksApis.HOST).
 */
@Module
@InstallIn(SingletonComponent.class)
public class HttpModule {

    @Provides
    @Singleton
    public OkHttpClient.Builder provideOkHttpBuilder() {
        return HttpClientHolder.newClientBuilder();
    }

    @Provides
    @Singleton
    public Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        builder.addInterceptor(new PickDomainInterceptor(chain -> chain.proceed(chain.request())));
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(PickDomainInterceptor.DEFAULT_READ_TIMEOUT_S, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    /**
     * Retrofit asks converter factories in order, so AESConverterFactory is consulted before Gson.
     */
    @Provides
    @Singleton
    public Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, GeeksApis.HOST);
    }

    /** The graph's Retrofit on another base URL (HttpHelperImpl.resetGeekApis builds one). */
    public Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUrl) {
        return builder.baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(AESConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public GeeksApis provideGeeksApis(Retrofit retrofit) {
        return retrofit.create(GeeksApis.class);
    }
}
