/*
 * Connects a ModeSettingActivity to its layout. The constructor looks up each view by resource id
 * and stores it in the activity's matching field. It also attaches a debouncing click listener to
 * six of these views, and each listener forwards the click to the activity's single onViewClicked
 * method. Those six clickable views are kept in this object's own fields so that unbind can later
 * detach their listeners. Lookups start from the given root view, so the views must already exist
 * in it. unbind may run only once; a second call throws because target has already been cleared.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.view.SpeedExceptionSettingView;

public class ModeSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It is set by the constructor and nulled by unbind, which uses
   * null to detect a repeated unbind.
   */
  public ModeSettingActivity target;

  /**
   * Each of these six fields holds a view that received a click listener, so unbind can reach it
   * and remove the listener after the activity's own fields are cleared. smartSettingClickView is
   * the only one with no activity field behind it.
   */
  public View smartEditView;

  public View smartGobackView;

  public View appProxySwitchView;

  public View appListRowView;

  public View socialSwitchView;

  public View smartSettingClickView;

  @UiThread
  public ModeSettingActivity_ViewBinding(ModeSettingActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's whole window
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModeSettingActivity_ViewBinding(final ModeSettingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has the wrong type. The quoted
    // description names the field in that error message.
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    // When a view is both a field and a click target, the raw view is fetched once. It is then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.smart_edit_btn, "field 'smartEditTv' and method 'onViewClicked'");
    target.smartEditTv = Utils.castView(view, R.id.smart_edit_btn, "field 'smartEditTv'", TextView.class);
    smartEditView = view;
    // Every listener calls the same onViewClicked, so the activity has to tell the sources apart
    // by the view it is passed. The debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartFollowappRL = Utils.findRequiredViewAsType(source, R.id.smart_followapp_RL, "field 'smartFollowappRL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goback_left_iv, "field 'smartGobackRl' and method 'onViewClicked'");
    target.smartGobackRl = Utils.castView(view, R.id.goback_left_iv, "field 'smartGobackRl'", RelativeLayout.class);
    smartGobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartWayTv = Utils.findRequiredViewAsType(source, R.id.smart_way_tv, "field 'smartWayTv'", TextView.class);
    target.smartRecommendTv = Utils.findRequiredViewAsType(source, R.id.smart_recommend_tv, "field 'smartRecommendTv'", TextView.class);
    target.smartLineTv = Utils.findRequiredViewAsType(source, R.id.smart_line_tv, "field 'smartLineTv'", TextView.class);
    target.smartLineDescTv = Utils.findRequiredViewAsType(source, R.id.smart_line_desc_tv, "field 'smartLineDescTv'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeView'", MarqueeView.class);
    target.smartCheckTv = Utils.findRequiredViewAsType(source, R.id.smart_check_tv, "field 'smartCheckTv'", TextView.class);
    target.smartAppCheckTv = Utils.findRequiredViewAsType(source, R.id.smart_app_check_tv, "field 'smartAppCheckTv'", TextView.class);
    target.mCommonToolbarResetIv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_iv, "field 'mCommonToolbarResetIv'", ImageView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.gobackNameTv = Utils.findRequiredViewAsType(source, R.id.goback_name_tv, "field 'gobackNameTv'", TextView.class);
    target.gobackContentTv = Utils.findRequiredViewAsType(source, R.id.goback_content_tv, "field 'gobackContentTv'", TextView.class);
    target.appNameTv = Utils.findRequiredViewAsType(source, R.id.app_name_tv, "field 'appNameTv'", TextView.class);
    target.appContentTv = Utils.findRequiredViewAsType(source, R.id.app_content_tv, "field 'appContentTv'", TextView.class);
    target.questionMarkIv = Utils.findRequiredViewAsType(source, R.id.question_mark_iv, "field 'questionMarkIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.app_proxy_switch_iv, "field 'appProxySwitchIv' and method 'onViewClicked'");
    target.appProxySwitchIv = Utils.castView(view, R.id.app_proxy_switch_iv, "field 'appProxySwitchIv'", ImageView.class);
    appProxySwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_list_row_rl, "field 'appListRowRl' and method 'onViewClicked'");
    target.appListRowRl = Utils.castView(view, R.id.app_list_row_rl, "field 'appListRowRl'", RelativeLayout.class);
    appListRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appListStatusTv = Utils.findRequiredViewAsType(source, R.id.app_list_status_tv, "field 'appListStatusTv'", TextView.class);
    target.smartAppRl = Utils.findRequiredViewAsType(source, R.id.smart_app_rl, "field 'smartAppRl'", RelativeLayout.class);
    target.constSocialSwitch = Utils.findRequiredViewAsType(source, R.id.const_social_switch, "field 'constSocialSwitch'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.course_mode_setting_iv, "field 'mIvSocialSwitch' and method 'onViewClicked'");
    target.mIvSocialSwitch = Utils.castView(view, R.id.course_mode_setting_iv, "field 'mIvSocialSwitch'", ImageView.class);
    socialSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.speedExceptionSetting = Utils.findRequiredViewAsType(source, R.id.speed_exception_setting, "field 'speedExceptionSetting'", SpeedExceptionSettingView.class);
    // smart_row_rl is bound only for its click and has no activity field, so this object reaches
    // its view only through smartSettingClickView.
    view = Utils.findRequiredView(source, R.id.smart_row_rl, "method 'onViewClicked'");
    smartSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before nulling views. A second unbind then
    // sees null and throws instead of clearing twice.
    ModeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field that the constructor set, so the activity no longer refers to
    // views from this layout.
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.smartEditTv = null;
    target.smartFollowappRL = null;
    target.smartGobackRl = null;
    target.smartWayTv = null;
    target.smartRecommendTv = null;
    target.smartLineTv = null;
    target.smartLineDescTv = null;
    target.marqueeView = null;
    target.smartCheckTv = null;
    target.smartAppCheckTv = null;
    target.mCommonToolbarResetIv = null;
    target.mArticleDetailToolbar = null;
    target.gobackNameTv = null;
    target.gobackContentTv = null;
    target.appNameTv = null;
    target.appContentTv = null;
    target.questionMarkIv = null;
    target.appProxySwitchIv = null;
    target.appListRowRl = null;
    target.appListStatusTv = null;
    target.smartAppRl = null;
    target.constSocialSwitch = null;
    target.mIvSocialSwitch = null;
    target.speedExceptionSetting = null;

    // Detaches each listener, which holds the activity, and then drops the view reference. None of
    // these fields is null here, because the constructor either set all six or threw.
    smartEditView.setOnClickListener(null);
    smartEditView = null;
    smartGobackView.setOnClickListener(null);
    smartGobackView = null;
    appProxySwitchView.setOnClickListener(null);
    appProxySwitchView = null;
    appListRowView.setOnClickListener(null);
    appListRowView = null;
    socialSwitchView.setOnClickListener(null);
    socialSwitchView = null;
    smartSettingClickView.setOnClickListener(null);
    smartSettingClickView = null;
  }
}
