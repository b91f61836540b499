/*
 * Connects a fragment's layout to its fields and its click handler, and disconnects them again.
 * The constructor looks up each view by id in the given root. Most views are stored on the
 * fragment. Five views get a debounced listener, and all five forward to the fragment's single
 * onViewClicked, which then has to tell them apart by the clicked view. Those five views are also
 * kept on this object so unbind can remove their listeners. unbind clears everything once, and a
 * second call throws.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;
import com.zx.a2_melvatec.R;

public class FuliPagerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  public FuliPagerFragment target;

  /**
   * These hold the clicked views so unbind() can clear their listeners. The guest login and scan
   * views are kept only here, with no field on the fragment.
   */
  public View personCenterPhonenumView;

  public View rightBannerView;

  public View editEndView;

  public View neoExitView;

  public View toolView;

  @UiThread
  public FuliPagerFragment_ViewBinding(final FuliPagerFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.topBarRv = Utils.findRequiredViewAsType(source, R.id.top_bar_rv, "field 'topBarRv'", RecyclerView.class);
    target.bottomBarRv = Utils.findRequiredViewAsType(source, R.id.bottom_bar_rv, "field 'bottomBarRv'", RecyclerView.class);
    target.carouselRl = Utils.findRequiredView(source, R.id.carousel_rl, "field 'carouselRl'");
    target.pagerVp = Utils.findRequiredViewAsType(source, R.id.pager_vp, "field 'pagerVp'", ViewPager.class);
    target.indicatorPi = Utils.findRequiredViewAsType(source, R.id.indicator_pi, "field 'indicatorPi'", CirclePageIndicator.class);
    target.showUid = Utils.findRequiredViewAsType(source, R.id.show_uid, "field 'showUid'", TextView.class);
    // One lookup serves both the typed field and the click listener, and the description mentions
    // both so a missing view is reported for each use.
    view = Utils.findRequiredView(source, R.id.person_center_phonenum_tv, "field 'mPersonCenterPhonenumTv' and method 'onViewClicked'");
    target.mPersonCenterPhonenumTv = Utils.castView(view, R.id.person_center_phonenum_tv, "field 'mPersonCenterPhonenumTv'", TextView.class);
    personCenterPhonenumView = view;
    // The debouncing listener ignores a click that arrives before the previous one is released on
    // the next main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bi_right_banner, "field 'rightBanner' and method 'onViewClicked'");
    target.rightBanner = view;
    rightBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvStoneStart = Utils.findRequiredViewAsType(source, R.id.iv_stone_start, "field 'mIvStoneStart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_end, "field 'mIvEditEnd' and method 'onViewClicked'");
    target.mIvEditEnd = Utils.castView(view, R.id.iv_edit_end, "field 'mIvEditEnd'", ImageView.class);
    editEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRegisterDaysHint = Utils.findRequiredViewAsType(source, R.id.tv_register_days_hint, "field 'mTvRegisterDaysHint'", TextView.class);
    // Bound only for the click: no fragment field receives this view, so the reference kept here
    // is the only one unbind can use to clear its listener.
    view = Utils.findRequiredView(source, 2131297521, "method 'onViewClicked'");
    neoExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296915, "method 'onViewClicked'");
    toolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FuliPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later unbind call meets the
    // exception above.
    this.target = null;

    target.topBarRv = null;
    target.bottomBarRv = null;
    target.carouselRl = null;
    target.pagerVp = null;
    target.indicatorPi = null;
    target.showUid = null;
    target.mPersonCenterPhonenumTv = null;
    target.rightBanner = null;
    target.mIvStoneStart = null;
    target.mIvEditEnd = null;
    target.mTvRegisterDaysHint = null;

    // Each anonymous listener captures target, so removing it stops these views from keeping the
    // fragment reachable after unbind.
    personCenterPhonenumView.setOnClickListener(null);
    personCenterPhonenumView = null;
    rightBannerView.setOnClickListener(null);
    rightBannerView = null;
    editEndView.setOnClickListener(null);
    editEndView = null;
    neoExitView.setOnClickListener(null);
    neoExitView = null;
    toolView.setOnClickListener(null);
    toolView = null;
  }
}
