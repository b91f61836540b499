/*
 * Hilt entry point in the fragment-scoped component; the component implements its single method,
 * which fills the injected fields of a SpeedIngFragment2 instance.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SpeedIngFragment2.class)
@GeneratedEntryPoint public interface SpeedIngFragmentInjector {
  void injectSpeedIngFragment2(SpeedIngFragment2 instance);
}
