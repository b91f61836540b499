/*
 * Hilt entry point installed in ActivityComponent, whose single inject method lets the activity
 * component supply a SpeedGameV2Activity with its injected members.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SpeedGameV2Activity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SpeedGameV2ActivityInjector {
    void inject(SpeedGameV2Activity speedGameV2Activity);
}
