package com.zx.a2_melvatec.ui.main.fragment;

import modules.ModuleAnnotation;

import markers.ElementSubtype;

import codegen.GenerateInjectorAnnotation;

import internal.GeneratedMarker;

/**
 * Injection contract for SpeedModeFragment. Its implementation fills the fragment's injected
 * members.
 */
@ModuleAnnotation(ElementSubtype.class)
@GenerateInjectorAnnotation(topLevelClass = SpeedModeFragment.class)
@GeneratedMarker
public interface SpeedModeFragmentEntryPoint {
    void injectSpeedMode(SpeedModeFragment speedModeFragment);
}
