/*
 * Hilt entry point in the fragment-scoped component; the component implements its single method,
 * which fills the injected fields of a WebAgentPagerFragment.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = WebAgentPagerFragment.class)
@GeneratedEntryPoint public interface WebAgentPagerFragmentInjector {
  void injectWebAgentPagerFragment(WebAgentPagerFragment instance);
}
