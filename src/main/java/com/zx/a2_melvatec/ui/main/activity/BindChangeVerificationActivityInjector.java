/*
 * Hilt entry point installed in ActivityComponent; through its single inject method the activity
 * component delivers the injected members of a BindChangeVerificationActivity instance when it is
 * created.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BindChangeVerificationActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BindChangeVerificationActivityInjector {
    void inject(BindChangeVerificationActivity bindChangeVerificationActivity);
}
