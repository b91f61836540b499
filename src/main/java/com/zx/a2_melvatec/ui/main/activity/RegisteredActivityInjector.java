package com.zx.a2_melvatec.ui.main.activity;

import Rb.e_2;

import Tb.a_2;

/**
 * Injection entry point that fills RegisteredActivity's members.
 */
@e_2(a_2.class)
@fc.a_2(topLevelClass = RegisteredActivity.class)
@hc.e_2
public interface RegisteredActivityInjector {
  void inject(RegisteredActivity activity);

}
