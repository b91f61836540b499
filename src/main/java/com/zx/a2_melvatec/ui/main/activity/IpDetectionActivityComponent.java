/*
 * Hilt entry point installed in ActivityComponent, with IpDetectionActivity as its originating
 * class. Hilt calls injectIpDetectionActivity to fill that activity's injected fields.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass=IpDetectionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface IpDetectionActivityComponent {
  void injectIpDetectionActivity(IpDetectionActivity instance);
}
