/*
 * Hilt entry point installed in the fragment component, exposing one method through which a
 * GameLibraryFragment receives its injected dependencies.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = GameLibraryFragment.class)
@GeneratedEntryPoint
public interface GameLibraryFragmentInjector {
    void injectGameLibraryFragment(GameLibraryFragment fragment);
}
