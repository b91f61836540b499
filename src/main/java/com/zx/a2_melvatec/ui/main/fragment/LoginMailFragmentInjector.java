package com.zx.a2_melvatec.ui.main.fragment;

import codegen.GenerateInjectorAnnotation;

import components.FragmentComponent;

import injection.GeneratedMarker;

import install.ModuleAnnotation;

/**
 * Injection entry point for LoginMailFragment, tied to FragmentComponent by its annotation.
 */
@ModuleAnnotation(FragmentComponent.class)
@GenerateInjectorAnnotation(topLevelClass = LoginMailFragment.class)
@GeneratedMarker
public interface LoginMailFragmentInjector {
    void injectLoginMailFragment(LoginMailFragment fragment);
}
