package com.zx.a2_melvatec.ui.main.fragment;

import markers.ElementSubtype;

import modules.ModuleAnnotation;

import generator.GenerateInjectorAnnotation;

import generated.GeneratedMarker;

/**
 * Entry point through which a MemberPagerFragment instance receives its injected members.
 */
@ModuleAnnotation(ElementSubtype.class)
@GenerateInjectorAnnotation(topLevelClass = MemberPagerFragment.class)
@GeneratedMarker public interface MemberPagerFragmentInjector {
  void injectMemberPagerFragment(MemberPagerFragment instance);
}
