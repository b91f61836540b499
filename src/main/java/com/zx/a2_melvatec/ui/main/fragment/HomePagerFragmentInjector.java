package com.zx.a2_melvatec.ui.main.fragment;

import codegen.GenerateInjectorAnnotation;

import components.FragmentComponent;

import injection.GeneratedMarker;

import install.ModuleAnnotation;

/**
 * Injection entry point for HomePagerFragment, tied to FragmentComponent by its annotation.
 */
@ModuleAnnotation(FragmentComponent.class)
@GenerateInjectorAnnotation(topLevelClass = HomePagerFragment.class)
@GeneratedMarker
public interface HomePagerFragmentInjector {
    void injectHomePagerFragment(HomePagerFragment fragment);
}
