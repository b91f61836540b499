package com.zx.a2_melvatec.ui.main.fragment;

import markers.ElementSubtype;

import modules.ModuleAnnotation;

import generator.GenerateInjectorAnnotation;

import generated.GeneratedMarker;

/**
 * Entry point through which a ModeChoiceFragment instance receives its injected members.
 */
@ModuleAnnotation(ElementSubtype.class)
@GenerateInjectorAnnotation(topLevelClass = ModeChoiceFragment.class)
@GeneratedMarker public interface ModeChoiceFragmentInjector {
  void injectModeChoiceFragment(ModeChoiceFragment instance);
}
