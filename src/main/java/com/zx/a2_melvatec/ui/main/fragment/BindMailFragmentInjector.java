package com.zx.a2_melvatec.ui.main.fragment;

import markers.ElementSubtype;

import modules.ModuleAnnotation;

import generator.GenerateInjectorAnnotation;

import generated.GeneratedMarker;

/**
 * Entry point through which BindMailFragment instances receive their injected members.
 */
@ModuleAnnotation(ElementSubtype.class)
@GenerateInjectorAnnotation(topLevelClass = BindMailFragment.class)
@GeneratedMarker public interface BindMailFragmentInjector {
  void injectBindMailFragment(BindMailFragment instance);
}
