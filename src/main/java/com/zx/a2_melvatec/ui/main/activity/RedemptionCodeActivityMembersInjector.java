package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Hilt entry point, installed in the activity component, through whose injectMembers
 * RedemptionCodeActivity receives its injected members.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = RedemptionCodeActivity.class)
@GeneratedEntryPoint
public  interface RedemptionCodeActivityMembersInjector {
  void injectMembers(RedemptionCodeActivity instance);
}
