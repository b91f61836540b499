package com.zx.a2_melvatec.ui.main.fragment;

import markers.ElementSubtype;

import modules.ModuleAnnotation;

import generator.GenerateInjectorAnnotation;

import generated.GeneratedMarker;

/**
 * Targets SpeedIngFragment2; SpeedIngFragment is covered by SpeedIngFragmentMemberInjector.
 */
@ModuleAnnotation(ElementSubtype.class)
@GenerateInjectorAnnotation(topLevelClass = SpeedIngFragment2.class)
@GeneratedMarker public interface SpeedIngFragmentInjector {
  void injectSpeedIngFragment2(SpeedIngFragment2 instance);
}
