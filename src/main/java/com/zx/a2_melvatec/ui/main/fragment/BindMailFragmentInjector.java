/*
 * Hilt entry point in the fragment component; the component implements its one method, and calling
 * it fills the injected fields of a BindMailFragment.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = BindMailFragment.class)
@GeneratedEntryPoint public interface BindMailFragmentInjector {
  void injectBindMailFragment(BindMailFragment instance);
}
