package com.zx.a2_melvatec.ui.main.fragment;

import markers.ElementSubtype;

import modules.ModuleAnnotation;

import generator.GenerateInjectorAnnotation;

import generated.GeneratedMarker;

/**
 * Entry point through which a SpeedIngFragment instance receives its injected members.
 */
@ModuleAnnotation(ElementSubtype.class)
@GenerateInjectorAnnotation(topLevelClass = SpeedIngFragment.class)
@GeneratedMarker public interface SpeedIngFragmentMemberInjector {
  void injectSpeedIngFragment(SpeedIngFragment instance);
}
