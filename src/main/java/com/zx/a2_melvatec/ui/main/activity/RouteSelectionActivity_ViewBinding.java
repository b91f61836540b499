/*
 * Binds RouteSelectionActivity's views in ButterKnife's generated style. The constructor finds
 * each required view in a source view, stores it in the activity's field, and wires three
 * clickable views to the activity's onViewClicked through debouncing listeners, keeping those
 * three views in its own fields. unbind undoes this once: it clears the target reference, nulls
 * the activity's fields and removes the three listeners.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zx.a2_melvatec.R;

public class RouteSelectionActivity_ViewBinding implements Unbinder {
  public RouteSelectionActivity target;

  /**
   * Each of these three fields holds the raw view that got a click listener, so unbind can detach
   * it; the same object is also stored in the activity's typed field.
   */
  public View routeSelectionLineBtView;

  public View routeSmartSwitchIvView;

  public View routeVipUpgradeRlView;

  @UiThread
  public RouteSelectionActivity_ViewBinding(RouteSelectionActivity target) {
    // Uses the window's decor view as the source, so lookups search the whole activity layout; the
    // content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteSelectionActivity_ViewBinding(final RouteSelectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text only names the field in that message.
    target.mClosePageForWebview = Utils.findRequiredViewAsType(source, R.id.no_have_network_close_page_for_webview, "field 'mClosePageForWebview'", ImageView.class);
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mCommonToolbarResetIv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_iv, "field 'mCommonToolbarResetIv'", ImageView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mArticleDetailGroup = Utils.findRequiredViewAsType(source, R.id.article_detail_group, "field 'mArticleDetailGroup'", LinearLayout.class);
    target.mLoginTabLayout = Utils.findRequiredViewAsType(source, R.id.login_tab_layout, "field 'mLoginTabLayout'", SlidingTabLayout.class);
    target.mLoginViewpager = Utils.findRequiredViewAsType(source, R.id.login_viewpager, "field 'mLoginViewpager'", ViewPager.class);
    target.mRouteSelectionLineTv = Utils.findRequiredViewAsType(source, R.id.route_selection_line_tv, "field 'mRouteSelectionLineTv'", TextView.class);
    // Clickable views are found as a plain View first and then cast, so one instance both fills
    // the typed field and receives the listener.
    view = Utils.findRequiredView(source, R.id.route_selection_line_bt, "field 'mRouteSelectionLineBt' and method 'onViewClicked'");
    target.mRouteSelectionLineBt = Utils.castView(view, R.id.route_selection_line_bt, "field 'mRouteSelectionLineBt'", Button.class);
    routeSelectionLineBtView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked with the tapped view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_smart_switch_iv, "field 'routeSmartSwitchIv' and method 'onViewClicked'");
    target.routeSmartSwitchIv = Utils.castView(view, R.id.route_smart_switch_iv, "field 'routeSmartSwitchIv'", ImageView.class);
    routeSmartSwitchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_vip_upgrade_rl, "field 'routeVipUpgradeRl' and method 'onViewClicked'");
    target.routeVipUpgradeRl = Utils.castView(view, R.id.route_vip_upgrade_rl, "field 'routeVipUpgradeRl'", RelativeLayout.class);
    routeVipUpgradeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three views are bound without a click listener.
    target.routeVipUpgradeIv = Utils.findRequiredViewAsType(source, R.id.route_vip_upgrade_iv, "field 'routeVipUpgradeIv'", ImageView.class);
    target.routeVipUpgradeTv = Utils.findRequiredViewAsType(source, R.id.route_vip_upgrade_tv, "field 'routeVipUpgradeTv'", TextView.class);
    target.routeIntelligentRl = Utils.findRequiredViewAsType(source, R.id.route_intelligent_rl, "field 'routeIntelligentRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteSelectionActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing twice.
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
    target.routeVipUpgradeRl = null;
    target.routeVipUpgradeIv = null;
    target.routeVipUpgradeTv = null;
    target.routeIntelligentRl = null;

    // Removing the listeners drops the references they hold to the activity, since each anonymous
    // listener captured target.
    routeSelectionLineBtView.setOnClickListener(null);
    routeSelectionLineBtView = null;
    routeSmartSwitchIvView.setOnClickListener(null);
    routeSmartSwitchIvView = null;
    routeVipUpgradeRlView.setOnClickListener(null);
    routeVipUpgradeRlView = null;
  }
}
