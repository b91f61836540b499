/*
 * Runnable that defers one call, showing the home pager fragment's banner from a held item list.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import java.util.List;

public final class HomePagerUpdateRunnable implements Runnable {
  public final HomePagerFragment fragment;

  public final List items;

  public HomePagerUpdateRunnable(HomePagerFragment fragment, List items) {
    this.fragment = fragment;
    this.items = items;
  }

  @Override
  public final void run() {
    // Passing 0 makes every run start from the list's first item.
    fragment.showBannerAt(items, 0);
  }
}
