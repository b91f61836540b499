/*
 * Declares the Hilt entry point, installed in the activity component, through which a
 * LivingCalendarActivity receives its injected dependencies.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = LivingCalendarActivity.class)
@GeneratedEntryPoint
public interface LivingCalendarActivityInjector {

  void inject(LivingCalendarActivity activity);
}
