package com.zx.a2_melvatec.ui.main.fragment;

import markers.ElementSubtype;

import modules.ModuleAnnotation;

import generator.GenerateInjectorAnnotation;

import generated.GeneratedMarker;

/**
 * Entry point through which a WebAgentPagerFragment instance receives its injected members.
 */
@ModuleAnnotation(ElementSubtype.class)
@GenerateInjectorAnnotation(topLevelClass = WebAgentPagerFragment.class)
@GeneratedMarker public interface WebAgentPagerFragmentInjector {
  void injectWebAgentPagerFragment(WebAgentPagerFragment instance);
}
