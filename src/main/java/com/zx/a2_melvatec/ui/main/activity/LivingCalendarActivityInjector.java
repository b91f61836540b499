package com.zx.a2_melvatec.ui.main.activity;

import components.ModuleAnnotation;

import origin.GenerateInjectorAnnotation;

import entrypoint.GeneratedMarker;

import markers.ElementType2;

/**
 * Hilt entry interface for LivingCalendarActivity. inject fills that activity's injected members.
 */
@ModuleAnnotation(ElementType2.class)
@GenerateInjectorAnnotation(topLevelClass = LivingCalendarActivity.class)
@GeneratedMarker
public interface LivingCalendarActivityInjector {

  void inject(LivingCalendarActivity activity);
}
