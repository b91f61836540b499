package com.zx.a2_melvatec.core.http;

import annotation.Provider;

import com.zx.a2_melvatec.core.http.api.GeeksApis;

import dagger.internal.Factory;
import dagger.internal.e_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

@q_2
@e_2
@r_2
public final class HttpHelperImpl_Factory implements Factory<HttpHelperImpl> {
    private final Provider<GeeksApis> geeksApisProvider;

    public HttpHelperImpl_Factory(Provider<GeeksApis> geeksApisProvider) {
        this.geeksApisProvider = geeksApisProvider;
    }

    public static HttpHelperImpl_Factory create(Provider<GeeksApis> geeksApisProvider) {
        return new HttpHelperImpl_Factory(geeksApisProvider);
    }

    public static HttpHelperImpl newInstance(GeeksApis geeksApis) {
        return new HttpHelperImpl(geeksApis);
    }

    @Override
    public HttpHelperImpl get() {
        return newInstance(this.geeksApisProvider.get());
    }
}
