/*
 * Hilt entry point installed in ActivityComponent, with one inject method by which a
 * FaceVerifyActivity receives its injected members from that component.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FaceVerifyActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FaceVerifyActivityInjector {
    void inject(FaceVerifyActivity faceVerifyActivity);
}
