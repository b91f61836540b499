package com.zx.a2_melvatec.ui.main.fragment;

import markers.ElementSubtype;

import modules.ModuleAnnotation;

import generator.GenerateInjectorAnnotation;

import generated.GeneratedMarker;

/**
 * Entry point through which a RegisteredMailFragment instance receives its injected members.
 */
@ModuleAnnotation(ElementSubtype.class)
@GenerateInjectorAnnotation(topLevelClass = RegisteredMailFragment.class)
@GeneratedMarker public interface RegisteredMailFragmentInjector {
  void injectRegisteredMailFragment(RegisteredMailFragment instance);
}
