package com.zx.a2_melvatec.ui.main.fragment;

import markers.ElementSubtype;

import modules.ModuleAnnotation;

import generator.GenerateInjectorAnnotation;

import generated.GeneratedMarker;

/**
 * Entry point through which a RegisteredPhoneFragment instance receives its injected members.
 */
@ModuleAnnotation(ElementSubtype.class)
@GenerateInjectorAnnotation(topLevelClass = RegisteredPhoneFragment.class)
@GeneratedMarker public interface RegisteredPhoneFragmentInjector {
  void injectRegisteredPhoneFragment(RegisteredPhoneFragment instance);
}
