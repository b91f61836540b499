/*
 * Declares the method that injects SpeedModeFragment's dependencies, and installing it in
 * FragmentComponent adds that method to the fragment component.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SpeedModeFragment.class)
@GeneratedEntryPoint
public interface SpeedModeFragmentEntryPoint {
    void injectSpeedMode(SpeedModeFragment speedModeFragment);
}
