package com.zx.a2_melvatec.ui.main.activity;

import Rb.e_2;

import Tb.a_2;

/**
 * Injector for ThemeActivity. Hilt_ThemeActivity casts its component to this type.
 */
@e_2(a_2.class)
@fc.a_2(topLevelClass = ThemeActivity.class)
@hc.e_2
public interface ThemeActivityComponent {
    void injectThemeActivity(ThemeActivity themeActivity);
}
