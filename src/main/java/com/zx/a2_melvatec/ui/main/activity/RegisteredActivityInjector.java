/*
 * Hilt entry point in the activity component through which RegisteredActivity receives its field
 * injection.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = RegisteredActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface RegisteredActivityInjector {
  void inject(RegisteredActivity activity);

}
