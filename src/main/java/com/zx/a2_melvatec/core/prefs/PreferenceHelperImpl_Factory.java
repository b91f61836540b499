package com.zx.a2_melvatec.core.prefs;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

@e_2
@q_2
@r_2
public final class PreferenceHelperImpl_Factory implements h_2<PreferenceHelperImpl> {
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
     * The holder creates the one factory instance lazily on first create(). JVM class
     * initialization makes that creation happen only once.
     */
    public static final class InstanceHolder {
        private static final PreferenceHelperImpl_Factory INSTANCE = new PreferenceHelperImpl_Factory();

        private InstanceHolder() {}
    }
}
