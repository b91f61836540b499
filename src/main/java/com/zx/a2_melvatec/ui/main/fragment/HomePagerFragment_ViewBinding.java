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

/**
 * Looks up 28 views of the home layout into fields of HomePagerFragment. There are no click
 * handlers, so unbind only nulls fields.
 */
public class HomePagerFragment_ViewBinding implements Unbinder {
  public HomePagerFragment target;

  @UiThread
  public HomePagerFragment_ViewBinding(HomePagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.mHomeFrameGroup = Utils.findRequiredViewAsType(source, R.id.home_frame_group, "field 'mHomeFrameGroup'", FrameLayout.class);
    target.mVerticalBannerView = Utils.findRequiredViewAsType(source, R.id.vertical_banner, "field 'mVerticalBannerView'", VerticalBannerView.class);
    // Fields filled with findRequiredView keep the plain View type. Only the view's presence is
    // checked.
    target.mVerticalRl = Utils.findRequiredView(source, R.id.vertical_banner_rl, "field 'mVerticalRl'");
    target.netErrorWarning = Utils.findRequiredView(source, R.id.net_error_warning, "field 'netErrorWarning'");
    target.netErrorTv = Utils.findRequiredViewAsType(source, R.id.net_error_tv, "field 'netErrorTv'", TextView.class);
    target.netErrorLoader = Utils.findRequiredView(source, R.id.net_error_loader, "field 'netErrorLoader'");
    target.mSpeedmodeCNWarning = Utils.findRequiredView(source, R.id.speedmode_cn_warning, "field 'mSpeedmodeCNWarning'");
    target.homepageLl = Utils.findRequiredViewAsType(source, R.id.homepage_ll, "field 'homepageLl'", RelativeLayout.class);
    target.mSpeedIngBottomTv = Utils.findRequiredViewAsType(source, R.id.speeding_bottom_tv, "field 'mSpeedIngBottomTv'", TextView.class);
    target.mSpeedIngBottomClose = Utils.findRequiredViewAsType(source, R.id.speeding_bottom_close, "field 'mSpeedIngBottomClose'", ImageView.class);
    target.speedingBottomRl = Utils.findRequiredView(source, R.id.speeding_bottom_rl, "field 'speedingBottomRl'");
    target.bottomBanner = Utils.findRequiredView(source, R.id.bottom_banner, "field 'bottomBanner'");
    // Banner types 6 and 5 each have a container, a text and a button. Only type 5 also has a
    // close icon.
    target.renewBannerType6 = Utils.findRequiredView(source, R.id.renewBannerType6, "field 'renewBannerType6'");
    target.renewBannerType6Tv = Utils.findRequiredViewAsType(source, R.id.renewBannerType6Tv, "field 'renewBannerType6Tv'", TextView.class);
    target.renewBannerType6Btn = Utils.findRequiredViewAsType(source, R.id.renewBannerType6Btn, "field 'renewBannerType6Btn'", TextView.class);
    target.renewBannerType5 = Utils.findRequiredView(source, R.id.renewBannerType5, "field 'renewBannerType5'");
    target.renewBannerType5Tv = Utils.findRequiredViewAsType(source, R.id.renewBannerType5Tv, "field 'renewBannerType5Tv'", TextView.class);
    target.renewBannerType5Btn = Utils.findRequiredViewAsType(source, R.id.renewBannerType5Btn, "field 'renewBannerType5Btn'", TextView.class);
    target.renewBannerType5Close = Utils.findRequiredViewAsType(source, R.id.renewBannerType5Close, "field 'renewBannerType5Close'", ImageView.class);
    target.mJoinQQ = Utils.findRequiredViewAsType(source, R.id.join_qq, "field 'mJoinQQ'", LinearLayout.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    // The type class is used as named.
    target.mModeSelectViewOut = Utils.findRequiredViewAsType(source, R.id.mode_select_view_out, "field 'mModeSelectViewOut'", ModeSelectVIewOut.class);
    target.mClHomeCover = Utils.findRequiredView(source, R.id.cl_home_cover, "field 'mClHomeCover'");
    target.mViewKefuCover = Utils.findRequiredView(source, R.id.view_kefu_cover, "field 'mViewKefuCover'");
    target.mConstLivingMode = Utils.findRequiredView(source, R.id.const_living_mode, "field 'mConstLivingMode'");
    target.mViewBgHomeCalendar = Utils.findRequiredView(source, R.id.view_bg_home_calendar, "field 'mViewBgHomeCalendar'");
    target.ivLivingSwitch = Utils.findRequiredViewAsType(source, R.id.iv_living_switch, "field 'ivLivingSwitch'", ImageView.class);
    target.ivLivingQuestion = Utils.findRequiredViewAsType(source, R.id.iv_living_question, "field 'ivLivingQuestion'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is read once and then cleared, so a second unbind throws instead of nulling twice.
    this.target = null;

    // Every field set in the constructor is cleared here. A field added above must also be nulled
    // here, or the fragment keeps its old views after unbind.
    target.mHomeFrameGroup = null;
    target.mVerticalBannerView = null;
    target.mVerticalRl = null;
    target.netErrorWarning = null;
    target.netErrorTv = null;
    target.netErrorLoader = null;
    target.mSpeedmodeCNWarning = null;
    target.homepageLl = null;
    target.mSpeedIngBottomTv = null;
    target.mSpeedIngBottomClose = null;
    target.speedingBottomRl = null;
    target.bottomBanner = null;
    target.renewBannerType6 = null;
    target.renewBannerType6Tv = null;
    target.renewBannerType6Btn = null;
    target.renewBannerType5 = null;
    target.renewBannerType5Tv = null;
    target.renewBannerType5Btn = null;
    target.renewBannerType5Close = null;
    target.mJoinQQ = null;
    target.mIvShare = null;
    target.mModeSelectViewOut = null;
    target.mClHomeCover = null;
    target.mViewKefuCover = null;
    target.mConstLivingMode = null;
    target.mViewBgHomeCalendar = null;
    target.ivLivingSwitch = null;
    target.ivLivingQuestion = null;
  }
}
