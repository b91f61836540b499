/*
 * Connects a MemberPagerFragmentBackUp instance to the views of an already inflated layout, and
 * later disconnects it. The constructor finds each required view under source, casts it to the
 * requested class and stores it directly into the fragment's fields. Thirteen of these views also
 * get a debounced click listener that forwards to the fragment's onViewClicked, and the binding
 * keeps its own reference to each of those thirteen views. unbind reverses all of this: it nulls
 * the fragment's fields, detaches every listener and drops the saved views. unbind may be called
 * only once per binding.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import com.zx.a2_melvatec.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The View fields below are kept on the binding because unbind has to reach every clicked view
 * after it has nulled the fragment's fields. Three of the clickable views have no fragment field
 * at all, so the binding holds the only reference to them.
 */
public class MemberPagerFragmentBackUp_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Afterwards it is null, which is how a second unbind
   * call is detected and rejected.
   */
  public MemberPagerFragmentBackUp target;

  /**
   * Same instance as target.paymenAgreementTv, stored separately so its listener can still be
   * removed once that fragment field has been set to null.
   */
  public View paymentAgreementTvView;

  public View detailView;

  public View arrowUpView;

  public View svipNoticeView;

  public View memberCopyView;

  public View nameView;

  public View gotoBuyView;

  public View linkGotoBuyView;

  public View googlePaymentView;

  public View memberMidView;

  /**
   * The three views from here on are wired for clicks only; the fragment has no field for them, so
   * these references are the sole way to detach their listeners.
   */
  public View unlabeledClickView1;

  public View unlabeledClickView2;

  public View unlabeledClickView3;

  /**
   * Must run on the main thread, because it reads the view tree and installs listeners. Every
   * lookup fails fast: if an id is missing under source, or the view is not of the requested
   * class, ButterKnife throws IllegalStateException with the quoted description in the message.
   * Fields later in the sequence then remain unassigned, and no binding object is returned.
   */
  @UiThread
  public MemberPagerFragmentBackUp_ViewBinding(final MemberPagerFragmentBackUp target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The view is looked up once, cast into the
    // fragment field, saved on the binding for unbind, and then given its listener.
    View view;
    target.memberTypeRv = Utils.findRequiredViewAsType(source, R.id.member_type_rv, "field 'memberTypeRv'", RecyclerView.class);
    target.authRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_auths, "field 'authRecycleView'", RecyclerView.class);
    target.paymentMethodRv = Utils.findRequiredViewAsType(source, 2131297516, "field 'paymentMethodRv'", RecyclerView.class);
    target.mScrollablePanel = Utils.findRequiredViewAsType(source, R.id.scrollable_panel, "field 'mScrollablePanel'", ScrollablePanel.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.parentMaskTv = Utils.findRequiredViewAsType(source, 2131297501, "field 'parentMaskTv'", TextView.class);
    // Lookup and cast are split so that one view instance is both assigned to the field and wired
    // for clicks. The description names both uses so an error message points at either one.
    view = Utils.findRequiredView(source, 2131297515, "field 'paymenAgreementTv' and method 'onViewClicked'");
    target.paymenAgreementTv = Utils.castView(view, 2131297515, "field 'paymenAgreementTv'", TextView.class);
    paymentAgreementTvView = view;
    // DebouncingOnClickListener ignores a click while any debounced click is still pending
    // re-enable on the main thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call the same onViewClicked with the tapped view, so the fragment has to
        // tell the sources apart by the view or its id.
        target.onViewClicked(p0);
      }
    });
    target.currentPriceShowTv = Utils.findRequiredViewAsType(source, 2131296651, "field 'currentPriceShowTv'", TextView.class);
    target.currentPriceTv = Utils.findRequiredViewAsType(source, 2131296447, "field 'currentPriceTv'", TextView.class);
    target.currentDiscountShowTv = Utils.findRequiredViewAsType(source, 2131296649, "field 'currentDiscountShowTv'", TextView.class);
    view = Utils.findRequiredView(source, 2131296677, "field 'detail' and method 'onViewClicked'");
    target.detail = Utils.castView(view, 2131296677, "field 'detail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups such as this one only assign a field and add no listener, so unbind only needs
    // to null them.
    target.bottomBarRl = Utils.findRequiredViewAsType(source, 2131297508, "field 'bottomBarRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131297193, "field 'arrowUp' and method 'onViewClicked'");
    target.arrowUp = Utils.castView(view, 2131297193, "field 'arrowUp'", ImageView.class);
    arrowUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gotoPersonIv = Utils.findRequiredViewAsType(source, 2131296882, "field 'gotoPersonIv'", ImageView.class);
    target.vipDetail = Utils.findRequiredViewAsType(source, R.id.vip_detail, "field 'vipDetail'", TextView.class);
    target.svipDetail = Utils.findRequiredViewAsType(source, 2131297976, "field 'svipDetail'", TextView.class);
    target.ivVipLock = Utils.findRequiredViewAsType(source, R.id.iv_vip_lock, "field 'ivVipLock'", ImageView.class);
    view = Utils.findRequiredView(source, 2131297071, "field 'ivSVIPNotice' and method 'onViewClicked'");
    target.ivSVIPNotice = Utils.castView(view, 2131297071, "field 'ivSVIPNotice'", ImageView.class);
    svipNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.memberUidTv = Utils.findRequiredViewAsType(source, 2131297204, "field 'memberUidTv'", TextView.class);
    view = Utils.findRequiredView(source, 2131297195, "field 'memberCopyTv' and method 'onViewClicked'");
    target.memberCopyTv = Utils.castView(view, 2131297195, "field 'memberCopyTv'", TextView.class);
    memberCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_phonenum_tv, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.person_center_phonenum_tv, "field 'name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297196, "field 'gotoBuy' and method 'onViewClicked'");
    target.gotoBuy = Utils.castView(view, 2131297196, "field 'gotoBuy'", TextView.class);
    gotoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297110, "field 'LinkgotoBuy' and method 'onViewClicked'");
    target.LinkgotoBuy = Utils.castView(view, 2131297110, "field 'LinkgotoBuy'", TextView.class);
    linkGotoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296876, "field 'googlePaymentShowTv' and method 'onViewClicked'");
    target.googlePaymentShowTv = Utils.castView(view, 2131296876, "field 'googlePaymentShowTv'", TextView.class);
    googlePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.warring = Utils.findRequiredViewAsType(source, R.id.warring, "field 'warring'", RelativeLayout.class);
    target.speedupNoticeRl = Utils.findRequiredViewAsType(source, 2131297926, "field 'speedupNoticeRl'", RelativeLayout.class);
    target.memberNoiticeTv = Utils.findRequiredViewAsType(source, 2131297202, "field 'memberNoiticeTv'", TextView.class);
    target.memberNoiticeIv = Utils.findRequiredViewAsType(source, 2131297200, "field 'memberNoiticeIv'", ImageView.class);
    target.ShadowLongIv = Utils.findRequiredViewAsType(source, 2131297823, "field 'ShadowLongIv'", ImageView.class);
    target.currentTag = Utils.findRequiredViewAsType(source, 2131296652, "field 'currentTag'", ImageView.class);
    target.paymentModeTv = Utils.findRequiredViewAsType(source, 2131297517, "field 'paymentModeTv'", TextView.class);
    target.subscriptionContentTv = Utils.findRequiredViewAsType(source, R.id.subscriptionContentTv, "field 'subscriptionContentTv'", TextView.class);
    target.unSubscriptionContentTv = Utils.findRequiredViewAsType(source, R.id.unSubscriptionContentTv, "field 'unSubscriptionContentTv'", TextView.class);
    target.couponContentTv = Utils.findRequiredViewAsType(source, 2131296626, "field 'couponContentTv'", TextView.class);
    target.currentTv = Utils.findRequiredViewAsType(source, 2131296650, "field 'currentTv'", TextView.class);
    view = Utils.findRequiredView(source, 2131297197, "field 'memberMidIv' and method 'onViewClicked'");
    target.memberMidIv = Utils.castView(view, 2131297197, "field 'memberMidIv'", ImageView.class);
    memberMidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.memberNoiticeMv = Utils.findRequiredViewAsType(source, 2131297201, "field 'memberNoiticeMv'", MarqueeView.class);
    target.midExpireTv = Utils.findRequiredViewAsType(source, 2131297217, "field 'midExpireTv'", TextView.class);
    target.midContentTv = Utils.findRequiredViewAsType(source, R.id.mid_content_tv, "field 'midContentTv'", TextView.class);
    target.midDay = Utils.findRequiredViewAsType(source, 2131297216, "field 'midDay'", TextView.class);
    target.midHour = Utils.findRequiredViewAsType(source, 2131297218, "field 'midHour'", TextView.class);
    target.midMinute = Utils.findRequiredViewAsType(source, 2131297219, "field 'midMinute'", TextView.class);
    target.midSecond = Utils.findRequiredViewAsType(source, 2131297220, "field 'midSecond'", TextView.class);
    target.dayStringTv = Utils.findRequiredViewAsType(source, 2131296662, "field 'dayStringTv'", TextView.class);
    target.memberNewMidRl = Utils.findRequiredViewAsType(source, 2131297199, "field 'memberNewMidRl'", RelativeLayout.class);
    target.midTime = Utils.findRequiredViewAsType(source, 2131297221, "field 'midTime'", LinearLayout.class);
    // Bound only for its click: findRequiredView still throws if the id is absent, but nothing is
    // written to the fragment.
    view = Utils.findRequiredView(source, 2131297631, "method 'onViewClicked'");
    unlabeledClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same click-only pattern as above; the view is kept solely so unbind can remove the listener.
    view = Utils.findRequiredView(source, 2131296625, "method 'onViewClicked'");
    unlabeledClickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297205, "method 'onViewClicked'");
    unlabeledClickView3 = view;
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
    // The fragment is copied to a local before the field is cleared. The nulling below can still
    // reach the fragment, while any later call sees null and throws.
    MemberPagerFragmentBackUp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor assigned, so the fragment no longer holds the
    // layout's views. This list must change in step with the constructor whenever a binding is
    // added or removed.
    target.memberTypeRv = null;
    target.authRecycleView = null;
    target.paymentMethodRv = null;
    target.mScrollablePanel = null;
    target.indicator = null;
    target.mViewPager = null;
    target.scroll = null;
    target.parentMaskTv = null;
    target.paymenAgreementTv = null;
    target.currentPriceShowTv = null;
    target.currentPriceTv = null;
    target.currentDiscountShowTv = null;
    target.detail = null;
    target.bottomBarRl = null;
    target.arrowUp = null;
    target.gotoPersonIv = null;
    target.vipDetail = null;
    target.svipDetail = null;
    target.ivVipLock = null;
    target.ivSVIPNotice = null;
    target.memberUidTv = null;
    target.memberCopyTv = null;
    target.name = null;
    target.gotoBuy = null;
    target.LinkgotoBuy = null;
    target.googlePaymentShowTv = null;
    target.warring = null;
    target.speedupNoticeRl = null;
    target.memberNoiticeTv = null;
    target.memberNoiticeIv = null;
    target.ShadowLongIv = null;
    target.currentTag = null;
    target.paymentModeTv = null;
    target.subscriptionContentTv = null;
    target.unSubscriptionContentTv = null;
    target.couponContentTv = null;
    target.currentTv = null;
    target.memberMidIv = null;
    target.memberNoiticeMv = null;
    target.midExpireTv = null;
    target.midContentTv = null;
    target.midDay = null;
    target.midHour = null;
    target.midMinute = null;
    target.midSecond = null;
    target.dayStringTv = null;
    target.memberNewMidRl = null;
    target.midTime = null;

    // Each anonymous listener captures the final target parameter, so a view that outlives this
    // call would otherwise keep the fragment reachable. Removing the listener also stops later
    // clicks from reaching a fragment whose fields are now null.
    paymentAgreementTvView.setOnClickListener(null);
    paymentAgreementTvView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    arrowUpView.setOnClickListener(null);
    arrowUpView = null;
    svipNoticeView.setOnClickListener(null);
    svipNoticeView = null;
    memberCopyView.setOnClickListener(null);
    memberCopyView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    gotoBuyView.setOnClickListener(null);
    gotoBuyView = null;
    linkGotoBuyView.setOnClickListener(null);
    linkGotoBuyView = null;
    googlePaymentView.setOnClickListener(null);
    googlePaymentView = null;
    memberMidView.setOnClickListener(null);
    memberMidView = null;
    // Handles the last click-only views; once done, every reference the binding held is null and
    // the instance cannot be bound again.
    unlabeledClickView1.setOnClickListener(null);
    unlabeledClickView1 = null;
    unlabeledClickView2.setOnClickListener(null);
    unlabeledClickView2 = null;
    unlabeledClickView3.setOnClickListener(null);
    unlabeledClickView3 = null;
  }
}
