package com.zx.a2_melvatec.ui.main.activity;

import Rb.e_2;

import Tb.a_2;

/**
 * Injection entry point for AppLibraryActivity, with a single method that fills its fields.
 */
@e_2(a_2.class)
@fc.a_2(
    topLevelClass = AppLibraryActivity.class
    )
@hc.e_2
public interface AppLibraryActivityInjector {
  void injectAppLibraryActivity(AppLibraryActivity activity);
}
