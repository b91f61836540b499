package com.zx.a2_melvatec.ui.main.fragment;

import codegen.GenerateInjectorAnnotation;

import components.FragmentComponent;

import injection.GeneratedMarker;

import install.ModuleAnnotation;

/**
 * Injection entry point for GameLibraryFragment, tied to FragmentComponent by its annotation.
 */
@ModuleAnnotation(FragmentComponent.class)
@GenerateInjectorAnnotation(topLevelClass = GameLibraryFragment.class)
@GeneratedMarker
public interface GameLibraryFragmentInjector {
    void injectGameLibraryFragment(GameLibraryFragment fragment);
}
