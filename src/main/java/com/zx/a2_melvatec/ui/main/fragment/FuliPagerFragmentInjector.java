/*
 * Hilt entry point installed in the fragment component, exposing one method through which a
 * FuliPagerFragment receives its injected dependencies.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FuliPagerFragment.class)
@GeneratedEntryPoint
public interface FuliPagerFragmentInjector {
    void injectFuliPagerFragment(FuliPagerFragment fragment);
}
