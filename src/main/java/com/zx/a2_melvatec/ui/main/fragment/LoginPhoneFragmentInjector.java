package com.zx.a2_melvatec.ui.main.fragment;

import codegen.GenerateInjectorAnnotation;

import components.FragmentComponent;

import injection.GeneratedMarker;

import install.ModuleAnnotation;

/**
 * Injection entry point for LoginPhoneFragment, tied to FragmentComponent by its annotation.
 */
@ModuleAnnotation(FragmentComponent.class)
@GenerateInjectorAnnotation(topLevelClass = LoginPhoneFragment.class)
@GeneratedMarker
public interface LoginPhoneFragmentInjector {
    void injectLoginPhoneFragment(LoginPhoneFragment fragment);
}
