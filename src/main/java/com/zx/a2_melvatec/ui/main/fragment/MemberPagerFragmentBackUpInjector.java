package com.zx.a2_melvatec.ui.main.fragment;

import markers.ElementSubtype;

import modules.ModuleAnnotation;

import generator.GenerateInjectorAnnotation;

import generated.GeneratedMarker;

/**
 * Entry point through which a MemberPagerFragmentBackUp instance receives its injected members.
 */
@ModuleAnnotation(ElementSubtype.class)
@GenerateInjectorAnnotation(topLevelClass = MemberPagerFragmentBackUp.class)
@GeneratedMarker public interface MemberPagerFragmentBackUpInjector {
  void injectMemberPagerFragmentBackUp(MemberPagerFragmentBackUp instance);
}
