/*
 * Declares a Hilt entry point in the activity component whose single method injects dependencies
 * into a ScanLoginActivity instance.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ScanLoginActivity.class
    )
@dagger.hilt.internal.GeneratedEntryPoint
public interface ScanLoginActivityInjector {
  void injectScanLoginActivity(ScanLoginActivity activity);
}
