package com.zx.a2_melvatec.ui.main.activity;

import Rb.e_2;

import Tb.a_2;

/**
 * Injection entry point that fills LoginActivity's members.
 */
@e_2(a_2.class)
@fc.a_2(topLevelClass = LoginActivity.class)
@hc.e_2
public interface LoginActivityInjector {
  void inject(LoginActivity activity);

}
