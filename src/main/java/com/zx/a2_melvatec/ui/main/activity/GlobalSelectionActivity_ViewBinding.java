/*
 * Binds GlobalSelectionActivity's views by id into its fields and attaches debounced click
 * listeners to two of them. Clicks on the line button go to onViewClicked(), and clicks on the
 * smart-switch image go to onSmartSwitchClicked(View). Those two views are also kept in this
 * binder's own fields, because unbind() clears the target's fields first and then needs them to
 * remove the listeners. Build it after the layout is set, and call unbind() only once.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;

public class GlobalSelectionActivity_ViewBinding implements Unbinder {
  public GlobalSelectionActivity target;

  /**
   * Kept so unbind() can remove the line button's listener after the target's field is cleared.
   */
  public View routeSelectionLineButton;

  /**
   * Kept for the same reason, for the smart-switch image.
   */
  public View routeSmartSwitchView;

  @UiThread
  public GlobalSelectionActivity_ViewBinding(GlobalSelectionActivity target) {
    // Searches from the decor view, so setContentView must have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalSelectionActivity_ViewBinding(final GlobalSelectionActivity target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener.
    View view;
    target.mClosePageForWebview = Utils.findRequiredViewAsType(source, R.id.close_page_for_webview, "field 'mClosePageForWebview'", ImageView.class);
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_rest_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mCommonToolbarResetIv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_rest_iv, "field 'mCommonToolbarResetIv'", ImageView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mArticleDetailGroup = Utils.findRequiredViewAsType(source, R.id.article_detail_group, "field 'mArticleDetailGroup'", LinearLayout.class);
    target.mLoginTabLayout = Utils.findRequiredViewAsType(source, R.id.login_tab_layout, "field 'mLoginTabLayout'", SlidingTabLayout.class);
    target.mLoginViewpager = Utils.findRequiredViewAsType(source, R.id.login_viewpager, "field 'mLoginViewpager'", ViewPager.class);
    target.mRouteSelectionLineTv = Utils.findRequiredViewAsType(source, R.id.route_selection_line_sub_tv, "field 'mRouteSelectionLineTv'", TextView.class);
    // Finding and casting happen in two steps so the same View can be stored in the field and
    // given the listener; the text names both in any error.
    view = Utils.findRequiredView(source, R.id.route_selection_line_sub_bt, "field 'mRouteSelectionLineBt' and method 'onViewClicked'");
    target.mRouteSelectionLineBt = Utils.castView(view, R.id.route_selection_line_sub_bt, "field 'mRouteSelectionLineBt'", Button.class);
    routeSelectionLineButton = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // Same pattern as the line button; this handler takes the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.route_smart_switch_iv, "field 'routeSmartSwitchIv' and method 'onSmartSwitchClicked'");
    target.routeSmartSwitchIv = Utils.castView(view, R.id.route_smart_switch_iv, "field 'routeSmartSwitchIv'", ImageView.class);
    routeSmartSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSmartSwitchClicked(clicked);
      }
    });
    // The remaining views only need fields and get no listeners.
    target.routeSmartLabelTv = Utils.findRequiredViewAsType(source, R.id.route_smart_label_tv, "field 'routeSmartLabelTv'", TextView.class);
    target.routeVipUpgradeRl = Utils.findRequiredViewAsType(source, R.id.route_vip_upgrade_rl, "field 'routeVipUpgradeRl'", RelativeLayout.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeview, "field 'mMarqueeView'", MarqueeView.class);
    target.routeIntelligentRl = Utils.findRequiredViewAsType(source, R.id.route_intelligent_rl, "field 'routeIntelligentRl'", RelativeLayout.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    GlobalSelectionActivity target = this.target;
    // The target is cleared first, so a second call throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClosePageForWebview = null;
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mCommonToolbarResetIv = null;
    target.mArticleDetailToolbar = null;
    target.mArticleDetailGroup = null;
    target.mLoginTabLayout = null;
    target.mLoginViewpager = null;
    target.mRouteSelectionLineTv = null;
    target.mRouteSelectionLineBt = null;
    target.routeSmartSwitchIv = null;
    target.routeSmartLabelTv = null;
    target.routeVipUpgradeRl = null;
    target.mMarqueeView = null;
    target.routeIntelligentRl = null;

    // The saved views are used here because the matching fields on the target were already set to
    // null above.
    routeSelectionLineButton.setOnClickListener(null);
    routeSelectionLineButton = null;
    routeSmartSwitchView.setOnClickListener(null);
    routeSmartSwitchView = null;
  }
}
