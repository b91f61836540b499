package com.zx.a2_melvatec.ui.main.fragment;

import markers.ElementSubtype;

import modules.ModuleAnnotation;

import generator.GenerateInjectorAnnotation;

import generated.GeneratedMarker;

/**
 * Entry point through which a BindPhoneFragment instance receives its injected members.
 */
@ModuleAnnotation(ElementSubtype.class)
@GenerateInjectorAnnotation(topLevelClass = BindPhoneFragment.class)
@GeneratedMarker public interface BindPhoneFragmentInjector {
  void injectBindPhoneFragment(BindPhoneFragment instance);
}
