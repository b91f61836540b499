/*
 * Runnable that fires SpeedIngFragment's static banner event when run; the int constructor ignores
 * its argument.
 */
package com.zx.a2_melvatec.ui.main.fragment;

public final class PostBannerEventRunnable implements Runnable {
  public PostBannerEventRunnable() {
  }

  @Override
  public final void run() {
    SpeedIngFragment.postBannerEvent();
  }

  public PostBannerEventRunnable(int unused) {
  }
}
