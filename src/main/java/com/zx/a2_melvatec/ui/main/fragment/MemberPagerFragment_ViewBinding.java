/*
 * Binds a MemberPagerFragment to its inflated layout. The constructor resolves each required view
 * under source and stores it in a fragment field. Seven of these views also get a debounced click
 * listener that calls the fragment's onViewClicked. The binding keeps its own handle on those
 * seven views so unbind can remove their listeners after nulling the fragment's fields, and a
 * second unbind call throws.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import com.zx.a2_melvatec.R;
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
 * Every clickable view here also has a fragment field. The separate View references are still
 * needed, because unbind nulls the fragment fields before it detaches the listeners.
 */
public class MemberPagerFragment_ViewBinding implements Unbinder {
  /**
   * Set for the binding's lifetime and null after unbind; the null is the single-use guard.
   */
  public MemberPagerFragment target;

  /**
   * Same instance as target.vipDetail, kept for listener removal.
   */
  public View vipDetailView;

  public View vipLockView;

  public View questionMarkView;

  public View upgradeVipView;

  public View tabVipView;

  public View tabSVipView;

  public View tabUnionVipView;

  /**
   * Main thread only. A missing id or a type mismatch throws IllegalStateException with the quoted
   * description and leaves later fields unset. The layout must provide a NoScrollablePanel, or a
   * subclass of it, at scrollable_panel, because the lookup casts to that class.
   */
  @UiThread
  public MemberPagerFragment_ViewBinding(final MemberPagerFragment target, View source) {
    this.target = target;

    View view;
    target.memberTypeRv = Utils.findRequiredViewAsType(source, R.id.member_type_rv, "field 'memberTypeRv'", RecyclerView.class);
    target.authRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_auths, "field 'authRecycleView'", RecyclerView.class);
    target.mScrollablePanel = Utils.findRequiredViewAsType(source, R.id.scrollable_panel, "field 'mScrollablePanel'", NoScrollablePanel.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.vip_detail, "field 'vipDetail' and method 'onViewClicked'");
    target.vipDetail = Utils.castView(view, R.id.vip_detail, "field 'vipDetail'", TextView.class);
    vipDetailView = view;
    // Debounced, so only one click among all debounced views is handled until the main thread
    // re-enables them. The tapped view is passed to onViewClicked so the fragment can branch on
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_lock, "field 'ivVipLock' and method 'onViewClicked'");
    target.ivVipLock = Utils.castView(view, R.id.iv_vip_lock, "field 'ivVipLock'", ImageView.class);
    vipLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found without a cast, so any view class at this id satisfies it. The same holds for
    // mTvMemberPageTitle, viewBgTab, linRightsArea and constRights below.
    target.warring = Utils.findRequiredView(source, R.id.warring, "field 'warring'");
    target.subscriptionContentTv = Utils.findRequiredViewAsType(source, R.id.subscriptionContentTv, "field 'subscriptionContentTv'", TextView.class);
    target.unSubscriptionContentTv = Utils.findRequiredViewAsType(source, R.id.unSubscriptionContentTv, "field 'unSubscriptionContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_quession_mark, "field 'ivQuestionMark' and method 'onViewClicked'");
    target.ivQuestionMark = Utils.castView(view, R.id.iv_quession_mark, "field 'ivQuestionMark'", ImageView.class);
    questionMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.midContentTv = Utils.findRequiredViewAsType(source, R.id.mid_content_tv, "field 'midContentTv'", TextView.class);
    target.memberNewMidBottom = Utils.findRequiredViewAsType(source, R.id.member_new_mid_bottom, "field 'memberNewMidBottom'", LinearLayout.class);
    target.tvMidTime = Utils.findRequiredViewAsType(source, R.id.tv_mid_time, "field 'tvMidTime'", TextView.class);
    target.payBottom = Utils.findRequiredViewAsType(source, R.id.pay_bottom, "field 'payBottom'", MemberPayArea.class);
    target.payTop = Utils.findRequiredViewAsType(source, R.id.pay_top, "field 'payTop'", MemberPayArea.class);
    target.mTvMemberPageTitle = Utils.findRequiredView(source, R.id.tv_member_page_title, "field 'mTvMemberPageTitle'");
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.ivMemberTopBg = Utils.findRequiredViewAsType(source, R.id.iv_member_top_bg, "field 'ivMemberTopBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_upgrade_vip, "field 'tvUpgradeVip' and method 'onViewClicked'");
    target.tvUpgradeVip = Utils.castView(view, R.id.tv_upgrade_vip, "field 'tvUpgradeVip'", TextView.class);
    upgradeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three tab images share the same onViewClicked as the other clickable views, so which tab
    // was tapped is known only from the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_tab_vip, "field 'ivTabVip' and method 'onViewClicked'");
    target.ivTabVip = Utils.castView(view, R.id.iv_tab_vip, "field 'ivTabVip'", ImageView.class);
    tabVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab_s_vip, "field 'ivTabSVip' and method 'onViewClicked'");
    target.ivTabSVip = Utils.castView(view, R.id.iv_tab_s_vip, "field 'ivTabSVip'", ImageView.class);
    tabSVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab_union_vip, "field 'ivTabUnionVip' and method 'onViewClicked'");
    target.ivTabUnionVip = Utils.castView(view, R.id.iv_tab_union_vip, "field 'ivTabUnionVip'", ImageView.class);
    tabUnionVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrivilegesTitle = Utils.findRequiredViewAsType(source, R.id.tv_privileges_title, "field 'tvPrivilegesTitle'", TextView.class);
    target.viewBgTab = Utils.findRequiredView(source, R.id.view_bg_tab, "field 'viewBgTab'");
    // A ConstraintLayout Group sets the visibility of the views it references rather than
    // containing them, so binding it needs only its own id.
    target.groupVipRights = Utils.findRequiredViewAsType(source, R.id.group_vip_rights, "field 'groupVipRights'", Group.class);
    target.linRightsArea = Utils.findRequiredView(source, R.id.lin_rights_area, "field 'linRightsArea'");
    target.tvRightsDesc = Utils.findRequiredViewAsType(source, R.id.tv_rights_desc, "field 'tvRightsDesc'", TextView.class);
    target.ivRightsDesc = Utils.findRequiredViewAsType(source, R.id.iv_rights_desc, "field 'ivRightsDesc'", ImageView.class);
    target.constRights = Utils.findRequiredView(source, R.id.const_rights, "field 'constRights'");
    // Last binding; it has no listener, so unbind only nulls it.
    target.tvRightsDescBottom = Utils.findRequiredViewAsType(source, R.id.tv_rights_desc_bottom, "field 'tvRightsDescBottom'", TextView.class);
  }

  /**
   * Overrides must call super. A local copy keeps the fragment reachable for the nulling below,
   * while the cleared field marks the binding as spent.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field by field. A field added there must also be cleared here, or
    // the fragment keeps the old view after the layout is gone.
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

    // Detaches the listeners, each of which captures the fragment, and drops the saved views.
    // These references live on the binding, so it does not matter that they are cleared after the
    // fragment fields above.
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
