/*
 * Hilt entry point installed in ActivityComponent; its single inject method is how the activity
 * component fills the injected members of an ApplyGameActivity.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ApplyGameActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ApplyGameActivityInjector {
    void inject(ApplyGameActivity applyGameActivity);
}
