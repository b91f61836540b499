/*
 * Supplies app-wide singletons. It returns the application object passed to the constructor, and a
 * DataManager assembled from an HTTP helper and a preferences helper. Each helper is bound from
 * its concrete Impl class, so consumers depend only on the interfaces.
 */
package com.zx.a2_melvatec.di.module;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.http.HttpHelper;
import com.zx.a2_melvatec.core.http.HttpHelperImpl;
import com.zx.a2_melvatec.core.prefs.PreferenceHelper;
import com.zx.a2_melvatec.core.prefs.PreferenceHelperImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModuel {

    /**
     * Set once in the constructor, so the module must be created with the application before the
     * component is built.
     */
    private final MelvaTecApplication mApplication;

    @Provides
    @Singleton
    MelvaTecApplication provideApplicationContext() {
        return mApplication;
    }

    public AppModuel(MelvaTecApplication application) {
        this.mApplication = application;
    }

    /**
     * Built from the two helper bindings below, so its dependencies resolve to the same singleton
     * helpers.
     */
    @Singleton
    @Provides
    DataManager provideDataManager(HttpHelper httpHelper, PreferenceHelper preferencesHelper) {
        return new DataManager(httpHelper, preferencesHelper);
    }

    @Singleton
    @Provides
    HttpHelper provideHttpHelper(HttpHelperImpl httpHelper) {
        return httpHelper;
    }

    @Singleton
    @Provides
    PreferenceHelper providePreferencesHelper(PreferenceHelperImpl preferencesHelper) {
        return preferencesHelper;
    }

}
