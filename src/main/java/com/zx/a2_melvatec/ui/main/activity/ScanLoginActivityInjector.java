package com.zx.a2_melvatec.ui.main.activity;

import Rb.e_2;

import Tb.a_2;

@e_2(a_2.class)
@fc.a_2(
    topLevelClass = ScanLoginActivity.class
    )
@hc.e_2
public interface ScanLoginActivityInjector {
  /**
   * Injection entry point for ScanLoginActivity, with a single method that fills its fields.
   */
  void injectScanLoginActivity(ScanLoginActivity activity);
}
