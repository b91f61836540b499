/*
 * Declares a Hilt entry point in the activity component whose single method injects dependencies
 * into an AppLibraryActivity instance.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = AppLibraryActivity.class
    )
@dagger.hilt.internal.GeneratedEntryPoint
public interface AppLibraryActivityInjector {
  void injectAppLibraryActivity(AppLibraryActivity activity);
}
