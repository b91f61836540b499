package com.zx.a2_melvatec.ui.main.fragment;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which a MallPagerFragment instance receives its injected members.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MallPagerFragment.class)
@GeneratedEntryPoint public interface MallPagerFragmentInjector {
  void injectMallPagerFragment(MallPagerFragment instance);
}
