package com.zx.a2_melvatec.ui.main.activity;

import component.ActivityScopeComponent;

import install.ModuleAnnotation;

import origin.GenerateInjectorAnnotation;

import marker.GeneratedMarker;

/**
 * Installed in ActivityScopeComponent. inject fills the injected members of an UploadLogActivity.
 */
@ModuleAnnotation(ActivityScopeComponent.class)
@GenerateInjectorAnnotation(topLevelClass = UploadLogActivity.class)
@GeneratedMarker
public interface UploadLogInjector {
    void inject(UploadLogActivity uploadLogActivity);
}
