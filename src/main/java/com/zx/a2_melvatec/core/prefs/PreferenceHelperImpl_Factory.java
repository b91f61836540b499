/*
 * Dagger factory for PreferenceHelperImpl. get() and the static newInstance() each build a fresh
 * instance with the no-argument constructor, while create() hands out one shared factory.
 */
package com.zx.a2_melvatec.core.prefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PreferenceHelperImpl_Factory implements Factory<PreferenceHelperImpl> {
    @Override
    public PreferenceHelperImpl get() {
        return newInstance();
    }

    public static PreferenceHelperImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PreferenceHelperImpl newInstance() {
        return new PreferenceHelperImpl();
    }

    /**
     * The JVM initializes this holder once, on the first create() call, so the shared factory is
     * built lazily without locking.
     */
    public static final class InstanceHolder {
        private static final PreferenceHelperImpl_Factory INSTANCE = new PreferenceHelperImpl_Factory();

        private InstanceHolder() {}
    }
}
