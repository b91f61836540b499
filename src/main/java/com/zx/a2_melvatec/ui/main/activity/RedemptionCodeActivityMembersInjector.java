package com.zx.a2_melvatec.ui.main.activity;

import install.ModuleAnnotation;

import origin.GenerateInjectorAnnotation;

import generated.GeneratedMarker;

import markers.ElementType2;

/**
 * Generated injector contract for RedemptionCodeActivity.
 */
@ModuleAnnotation(ElementType2.class)
@GenerateInjectorAnnotation(topLevelClass = RedemptionCodeActivity.class)
@GeneratedMarker
public  interface RedemptionCodeActivityMembersInjector {
  /**
   * Receives the activity instance whose members are to be filled.
   */
  void injectMembers(RedemptionCodeActivity instance);
}
