/*
 * Hilt entry point installed in ActivityComponent, with PosterActivity as its originating class.
 * Hilt calls injectPosterActivity to fill that activity's injected fields.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass=PosterActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PosterActivityComponent {
  void injectPosterActivity(PosterActivity instance);
}
