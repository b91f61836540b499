/*
 * Hilt entry point, installed in the activity component, whose inject method fills
 * UploadLogActivity's injected members from that component.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = UploadLogActivity.class)
@GeneratedEntryPoint
public interface UploadLogInjector {
    void inject(UploadLogActivity uploadLogActivity);
}
