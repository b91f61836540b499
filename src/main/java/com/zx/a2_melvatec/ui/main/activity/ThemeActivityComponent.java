/*
 * Entry-point interface installed in Hilt's activity component. Hilt_ThemeActivity casts the
 * component to it and calls injectThemeActivity.
 */
package com.zx.a2_melvatec.ui.main.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = ThemeActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ThemeActivityComponent {
    void injectThemeActivity(ThemeActivity themeActivity);
}
