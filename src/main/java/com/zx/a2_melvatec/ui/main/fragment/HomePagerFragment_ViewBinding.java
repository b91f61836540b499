/*
 * Fills the home page fragment's view fields by id from a source view: banners, the network error
 * and speed mode warnings, renewal banners of two types, the share and mode selection controls,
 * and the living mode switch. No click listeners are attached here, so unbind only nulls the same
 * fields and drops the target. Every id must exist in the inflated layout: Butter Knife's required
 * lookups throw an IllegalStateException naming the field when one is missing. Removing a view
 * from the layout therefore means removing its line both here and in unbind.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.view.ModeSelectVIewOut;
import com.zx.a2_melvatec.ui.view.announcement.VerticalBannerView;

public class HomePagerFragment_ViewBinding implements Unbinder {
  public HomePagerFragment target;

  @UiThread
  public HomePagerFragment_ViewBinding(HomePagerFragment target, View source) {
    this.target = target;

    // The AsType lookups also check the view's class and throw if an id now points at another
    // widget type. The quoted text appears only in that error message.
    target.mHomeFrameGroup = Utils.findRequiredViewAsType(source, R.id.home_frame_group, "field 'mHomeFrameGroup'", FrameLayout.class);
    target.mVerticalBannerView = Utils.findRequiredViewAsType(source, R.id.vertical_banner, "field 'mVerticalBannerView'", VerticalBannerView.class);
    // Plain View fields skip the type check, so these ids can point at any view class.
    target.mVerticalRl = Utils.findRequiredView(source, R.id.vertical_banner_rl, "field 'mVerticalRl'");
    target.mNetErrorWarning = Utils.findRequiredView(source, R.id.net_error_warning, "field 'netErrorWarning'");
    target.mNetErrorTv = Utils.findRequiredViewAsType(source, R.id.net_error_tv, "field 'netErrorTv'", TextView.class);
    target.mNetErrorLoader = Utils.findRequiredView(source, R.id.net_error_loader, "field 'netErrorLoader'");
    target.mSpeedmodeCNWarning = Utils.findRequiredView(source, R.id.speedmode_cn_warning, "field 'mSpeedmodeCNWarning'");
    target.mHomePageLl = Utils.findRequiredViewAsType(source, R.id.homepage_ll, "field 'homepageLl'", RelativeLayout.class);
    target.mSpeedingIngBottomTv = Utils.findRequiredViewAsType(source, R.id.speeding_bottom_tv, "field 'mSpeedIngBottomTv'", TextView.class);
    target.mSpeedingIngBottomClose = Utils.findRequiredViewAsType(source, R.id.speeding_bottom_close, "field 'mSpeedIngBottomClose'", ImageView.class);
    target.mSpeedingBottomRl = Utils.findRequiredView(source, R.id.speeding_bottom_rl, "field 'speedingBottomRl'");
    target.mBottomBanner = Utils.findRequiredView(source, R.id.bottom_banner, "field 'bottomBanner'");
    target.mRenewBannerType6 = Utils.findRequiredView(source, R.id.renewBannerType6, "field 'renewBannerType6'");
    target.mRenewBannerType6Tv = Utils.findRequiredViewAsType(source, R.id.renewBannerType6Tv, "field 'renewBannerType6Tv'", TextView.class);
    target.mRenewBannerType6Btn = Utils.findRequiredViewAsType(source, R.id.renewBannerType6Btn, "field 'renewBannerType6Btn'", TextView.class);
    target.mRenewBannerType5 = Utils.findRequiredView(source, R.id.renewBannerType5, "field 'renewBannerType5'");
    target.mRenewBannerType5Tv = Utils.findRequiredViewAsType(source, R.id.renewBannerType5Tv, "field 'renewBannerType5Tv'", TextView.class);
    target.mRenewBannerType5Btn = Utils.findRequiredViewAsType(source, R.id.renewBannerType5Btn, "field 'renewBannerType5Btn'", TextView.class);
    target.mRenewBannerType5Close = Utils.findRequiredViewAsType(source, R.id.renewBannerType5Close, "field 'renewBannerType5Close'", ImageView.class);
    target.mMJoinQQ = Utils.findRequiredViewAsType(source, R.id.join_qq, "field 'mJoinQQ'", LinearLayout.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    // The field type here is a custom view class, so the lookup must match that class in the
    // layout.
    target.mModeSelectViewOut = Utils.findRequiredViewAsType(source, R.id.mode_select_view_out, "field 'mModeSelectViewOut'", ModeSelectVIewOut.class);
    target.mClHomeCover = Utils.findRequiredView(source, R.id.cl_home_cover, "field 'mClHomeCover'");
    target.mViewKefuCover = Utils.findRequiredView(source, R.id.view_kefu_cover, "field 'mViewKefuCover'");
    target.mConstLivingMode = Utils.findRequiredView(source, R.id.const_living_mode, "field 'mConstLivingMode'");
    target.mViewBgHomeCalendar = Utils.findRequiredView(source, R.id.view_bg_home_calendar, "field 'mViewBgHomeCalendar'");
    target.mIvLivingSwitch = Utils.findRequiredViewAsType(source, R.id.iv_living_switch, "field 'ivLivingSwitch'", ImageView.class);
    target.mIvLivingQuestion = Utils.findRequiredViewAsType(source, R.id.iv_living_question, "field 'ivLivingQuestion'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePagerFragment target = this.target;
    // A null target means unbind already ran, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field bound above but not cleared
    // here would keep its view reachable from the fragment after unbind.
    target.mHomeFrameGroup = null;
    target.mVerticalBannerView = null;
    target.mVerticalRl = null;
    target.mNetErrorWarning = null;
    target.mNetErrorTv = null;
    target.mNetErrorLoader = null;
    target.mSpeedmodeCNWarning = null;
    target.mHomePageLl = null;
    target.mSpeedingIngBottomTv = null;
    target.mSpeedingIngBottomClose = null;
    target.mSpeedingBottomRl = null;
    target.mBottomBanner = null;
    target.mRenewBannerType6 = null;
    target.mRenewBannerType6Tv = null;
    target.mRenewBannerType6Btn = null;
    target.mRenewBannerType5 = null;
    target.mRenewBannerType5Tv = null;
    target.mRenewBannerType5Btn = null;
    target.mRenewBannerType5Close = null;
    target.mMJoinQQ = null;
    target.mIvShare = null;
    target.mModeSelectViewOut = null;
    target.mClHomeCover = null;
    target.mViewKefuCover = null;
    target.mConstLivingMode = null;
    target.mViewBgHomeCalendar = null;
    target.mIvLivingSwitch = null;
    target.mIvLivingQuestion = null;
  }
}
