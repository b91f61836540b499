/*
 * Dagger factory that builds HttpHelperImpl from a provider of GeeksApis. create wraps the
 * provider, and each get() pulls one GeeksApis from it and passes it to newInstance, which just
 * calls the constructor. Nothing is cached here, so whether instances are shared depends on the
 * provider and the component that uses this factory.
 */
package com.zx.a2_melvatec.core.http;

import javax.inject.Provider;

import com.zx.a2_melvatec.core.http.api.GeeksApis;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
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
