package com.zx.a2_melvatec.ui.main.fragment;

import markers.ElementSubtype;

import modules.ModuleAnnotation;

import generator.GenerateInjectorAnnotation;

import generated.GeneratedMarker;

/**
 * Entry point through which a MinePagerFragment instance receives its injected members.
 */
@ModuleAnnotation(ElementSubtype.class)
@GenerateInjectorAnnotation(topLevelClass = MinePagerFragment.class)
@GeneratedMarker public interface MinePagerFragmentInjector {
  void injectMinePagerFragment(MinePagerFragment instance);
}
