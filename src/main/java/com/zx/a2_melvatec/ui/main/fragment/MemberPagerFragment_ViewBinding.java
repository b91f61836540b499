package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;
import com.zx.a2_melvatec.ui.view.MemberPayArea;
import com.zx.a2_melvatec.ui.view.NoScrollablePanel;

/**
 * Binds the MemberPagerFragment layout. Lookups are required, clicks go to onViewClicked, and
 * unbind clears everything once.
 */
public class MemberPagerFragment_ViewBinding implements Unbinder {
  public MemberPagerFragment target;

  /**
   * Kept only so unbind can detach the listener, which captures target.
   */
  public View vipDetailView;

  public View vipLockView;

  public View questionMarkView;

  public View upgradeVipView;

  public View tabVipView;

  public View tabSVipView;

  public View tabUnionVipView;

  /**
   * Main thread only. A missing id or a wrong view class throws IllegalStateException naming the
   * quoted field, and fields after it stay unset.
   */
  @UiThread
  public MemberPagerFragment_ViewBinding(final MemberPagerFragment target, View source) {
    this.target = target;

    View view;
    target.memberTypeRv = Utils.findRequiredViewAsType(source, 2131297203, "field 'memberTypeRv'", RecyclerView.class);
    target.authRecycleView = Utils.findRequiredViewAsType(source, 2131297194, "field 'authRecycleView'", RecyclerView.class);
    // The view at this id must be a NoScrollablePanel, or the cast fails here.
    target.mScrollablePanel = Utils.findRequiredViewAsType(source, 2131297743, "field 'mScrollablePanel'", NoScrollablePanel.class);
    target.indicator = Utils.findRequiredViewAsType(source, 2131296959, "field 'indicator'", CirclePageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131297496, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, 2131298410, "field 'vipDetail' and method 'onViewClicked'");
    target.vipDetail = Utils.castView(view, 2131298410, "field 'vipDetail'", TextView.class);
    vipDetailView = view;
    // One handler serves every clickable view, so onViewClicked must tell them apart by the view
    // passed. Clicks pass through a debounce gate shared by all DebouncingOnClickListener
    // instances.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297081, "field 'ivVipLock' and method 'onViewClicked'");
    target.ivVipLock = Utils.castView(view, 2131297081, "field 'ivVipLock'", ImageView.class);
    vipLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No class is checked for this id. The same holds for mTvMemberPageTitle, viewBgTab,
    // linRightsArea and constRights.
    target.warring = Utils.findRequiredView(source, 2131298439, "field 'warring'");
    target.subscriptionContentTv = Utils.findRequiredViewAsType(source, 2131297975, "field 'subscriptionContentTv'", TextView.class);
    target.unSubscriptionContentTv = Utils.findRequiredViewAsType(source, 2131298323, "field 'unSubscriptionContentTv'", TextView.class);
    view = Utils.findRequiredView(source, 2131297615, "field 'ivQuestionMark' and method 'onViewClicked'");
    target.ivQuestionMark = Utils.castView(view, 2131297615, "field 'ivQuestionMark'", ImageView.class);
    questionMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.midContentTv = Utils.findRequiredViewAsType(source, 2131297215, "field 'midContentTv'", TextView.class);
    target.memberNewMidBottom = Utils.findRequiredViewAsType(source, 2131297214, "field 'memberNewMidBottom'", LinearLayout.class);
    target.tvMidTime = Utils.findRequiredViewAsType(source, 2131298162, "field 'tvMidTime'", TextView.class);
    target.payBottom = Utils.findRequiredViewAsType(source, 2131297507, "field 'payBottom'", MemberPayArea.class);
    target.payTop = Utils.findRequiredViewAsType(source, 2131297513, "field 'payTop'", MemberPayArea.class);
    target.mTvMemberPageTitle = Utils.findRequiredView(source, 2131298159, "field 'mTvMemberPageTitle'");
    target.scroll = Utils.findRequiredViewAsType(source, 2131297736, "field 'scroll'", ScrollView.class);
    target.ivMemberTopBg = Utils.findRequiredViewAsType(source, 2131297035, "field 'ivMemberTopBg'", ImageView.class);
    view = Utils.findRequiredView(source, 2131298253, "field 'tvUpgradeVip' and method 'onViewClicked'");
    target.tvUpgradeVip = Utils.castView(view, 2131298253, "field 'tvUpgradeVip'", TextView.class);
    upgradeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297076, "field 'ivTabVip' and method 'onViewClicked'");
    target.ivTabVip = Utils.castView(view, 2131297076, "field 'ivTabVip'", ImageView.class);
    tabVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297074, "field 'ivTabSVip' and method 'onViewClicked'");
    target.ivTabSVip = Utils.castView(view, 2131297074, "field 'ivTabSVip'", ImageView.class);
    tabSVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297075, "field 'ivTabUnionVip' and method 'onViewClicked'");
    target.ivTabUnionVip = Utils.castView(view, 2131297075, "field 'ivTabUnionVip'", ImageView.class);
    tabUnionVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrivilegesTitle = Utils.findRequiredViewAsType(source, 2131298183, "field 'tvPrivilegesTitle'", TextView.class);
    target.viewBgTab = Utils.findRequiredView(source, 2131298369, "field 'viewBgTab'");
    target.groupVipRights = Utils.findRequiredViewAsType(source, 2131296887, "field 'groupVipRights'", Group.class);
    target.linRightsArea = Utils.findRequiredView(source, 2131297095, "field 'linRightsArea'");
    target.tvRightsDesc = Utils.findRequiredViewAsType(source, 2131298202, "field 'tvRightsDesc'", TextView.class);
    target.ivRightsDesc = Utils.findRequiredViewAsType(source, 2131297050, "field 'ivRightsDesc'", ImageView.class);
    target.constRights = Utils.findRequiredView(source, 2131296595, "field 'constRights'");
    target.tvRightsDescBottom = Utils.findRequiredViewAsType(source, 2131298203, "field 'tvRightsDescBottom'", TextView.class);
  }

  /**
   * Throws IllegalStateException on a second call. Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails the check even if this one stops partway.
    this.target = null;

    // The fragment's view fields stay null from here until a new binding is made.
    target.memberTypeRv = null;
    target.authRecycleView = null;
    target.mScrollablePanel = null;
    target.indicator = null;
    target.mViewPager = null;
    target.vipDetail = null;
    target.ivVipLock = null;
    target.warring = null;
    target.subscriptionContentTv = null;
    target.unSubscriptionContentTv = null;
    target.ivQuestionMark = null;
    target.midContentTv = null;
    target.memberNewMidBottom = null;
    target.tvMidTime = null;
    target.payBottom = null;
    target.payTop = null;
    target.mTvMemberPageTitle = null;
    target.scroll = null;
    target.ivMemberTopBg = null;
    target.tvUpgradeVip = null;
    target.ivTabVip = null;
    target.ivTabSVip = null;
    target.ivTabUnionVip = null;
    target.tvPrivilegesTitle = null;
    target.viewBgTab = null;
    target.groupVipRights = null;
    target.linRightsArea = null;
    target.tvRightsDesc = null;
    target.ivRightsDesc = null;
    target.constRights = null;
    target.tvRightsDescBottom = null;

    // Only the seven clickable views are held here. Their listeners reference target and must be
    // removed before the references are dropped.
    vipDetailView.setOnClickListener(null);
    vipDetailView = null;
    vipLockView.setOnClickListener(null);
    vipLockView = null;
    questionMarkView.setOnClickListener(null);
    questionMarkView = null;
    upgradeVipView.setOnClickListener(null);
    upgradeVipView = null;
    tabVipView.setOnClickListener(null);
    tabVipView = null;
    tabSVipView.setOnClickListener(null);
    tabSVipView = null;
    tabUnionVipView.setOnClickListener(null);
    tabUnionVipView = null;
  }
}
