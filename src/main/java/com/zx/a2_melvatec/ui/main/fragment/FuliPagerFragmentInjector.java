package com.zx.a2_melvatec.ui.main.fragment;

import codegen.GenerateInjectorAnnotation;

import components.FragmentComponent;

import injection.GeneratedMarker;

import install.ModuleAnnotation;

/**
 * Injection entry point for FuliPagerFragment, tied to FragmentComponent by its annotation.
 */
@ModuleAnnotation(FragmentComponent.class)
@GenerateInjectorAnnotation(topLevelClass = FuliPagerFragment.class)
@GeneratedMarker
public interface FuliPagerFragmentInjector {
    void injectFuliPagerFragment(FuliPagerFragment fragment);
}
