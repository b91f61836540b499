/*
 * Hilt entry point installed in ActivityComponent; its one inject method is the route by which a
 * SpeedEffectShareActivity gets its injected members at creation.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SpeedEffectShareActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SpeedEffectShareActivityInjector {
    void inject(SpeedEffectShareActivity speedEffectShareActivity);
}
