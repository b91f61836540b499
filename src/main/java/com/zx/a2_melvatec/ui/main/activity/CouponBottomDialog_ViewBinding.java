/*
 * Wires the dialog's layout views into its fields by id and routes clicks on five views to
 * onViewClicked. Each lookup goes through findRequiredView or findRequiredViewAsType, which throw
 * using the given description when an id is missing from the layout or has the wrong type. unbind
 * reverses the constructor: it nulls every field, removes the five click listeners and refuses a
 * second call.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class CouponBottomDialog_ViewBinding implements Unbinder {
  public CouponBottomDialog target;

  /**
   * The five clickable views are kept here so that unbind can detach their listeners.
   */
  public View viewCouponUsableRl;

  public View viewCouponUnavailableRl;

  public View viewCouponLinkTv;

  public View viewCancelIv;

  public View viewConfirmTv;

  @UiThread
  public CouponBottomDialog_ViewBinding(CouponBottomDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the window's content must already
    // be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponBottomDialog_ViewBinding(final CouponBottomDialog target, View source) {
    this.target = target;

    target.mCouponTitleTv = Utils.findRequiredViewAsType(source, R.id.mCouponTitleTv, "field 'mCouponTitleTv'", TextView.class);
    target.mCouponLineTv = Utils.findRequiredViewAsType(source, R.id.mCouponLineTv, "field 'mCouponLineTv'", TextView.class);
    target.mCouponUsableTv = Utils.findRequiredViewAsType(source, R.id.mCouponUsableTv, "field 'mCouponUsableTv'", TextView.class);
    target.mCouponUsableIv = Utils.findRequiredViewAsType(source, R.id.mCouponUsableIv, "field 'mCouponUsableIv'", ImageView.class);
    // The description names both the field and the handler, so a missing-view error points at each
    // use of the id.
    viewCouponUsableRl = Utils.findRequiredView(source, R.id.mCouponUsableRl, "field 'mCouponUsableRl' and method 'onViewClicked'");
    target.mCouponUsableRl = Utils.castView(viewCouponUsableRl, R.id.mCouponUsableRl, "field 'mCouponUsableRl'", RelativeLayout.class);
    // Clicks that arrive before the previous click's posted re-enable has run are dropped, which
    // keeps a double tap from running onViewClicked twice.
    viewCouponUsableRl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCouponUnavailableTv = Utils.findRequiredViewAsType(source, R.id.mCouponUnavailableTv, "field 'mCouponUnavailableTv'", TextView.class);
    target.mCouponUnavailableIv = Utils.findRequiredViewAsType(source, R.id.mCouponUnavailableIv, "field 'mCouponUnavailableIv'", ImageView.class);
    viewCouponUnavailableRl = Utils.findRequiredView(source, R.id.mCouponUnavailableRl, "field 'mCouponUnavailableRl' and method 'onViewClicked'");
    target.mCouponUnavailableRl = Utils.castView(viewCouponUnavailableRl, R.id.mCouponUnavailableRl, "field 'mCouponUnavailableRl'", RelativeLayout.class);
    viewCouponUnavailableRl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCouponLineRl = Utils.findRequiredViewAsType(source, R.id.mCouponLineRl, "field 'mCouponLineRl'", RelativeLayout.class);
    target.mCouponContentRl = Utils.findRequiredViewAsType(source, R.id.mCouponContentRl, "field 'mCouponContentRl'", RecyclerView.class);
    viewCouponLinkTv = Utils.findRequiredView(source, R.id.couponLinkTv, "field 'couponLinkTv' and method 'onViewClicked'");
    target.couponLinkTv = Utils.castView(viewCouponLinkTv, R.id.couponLinkTv, "field 'couponLinkTv'", TextView.class);
    viewCouponLinkTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unitTv, "field 'unitTv'", TextView.class);
    target.couponEmptyRl = Utils.findRequiredViewAsType(source, R.id.couponEmptyRl, "field 'couponEmptyRl'", RelativeLayout.class);
    // Cancel and confirm have no field in the dialog; their views are held here only for listener
    // removal.
    viewCancelIv = Utils.findRequiredView(source, R.id.cancelIv, "method 'onViewClicked'");
    viewCancelIv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    viewConfirmTv = Utils.findRequiredView(source, R.id.confirmTv, "method 'onViewClicked'");
    viewConfirmTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponBottomDialog target = this.target;
    // A second unbind throws instead of failing later on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponTitleTv = null;
    target.mCouponLineTv = null;
    target.mCouponUsableTv = null;
    target.mCouponUsableIv = null;
    target.mCouponUsableRl = null;
    target.mCouponUnavailableTv = null;
    target.mCouponUnavailableIv = null;
    target.mCouponUnavailableRl = null;
    target.mCouponLineRl = null;
    target.mCouponContentRl = null;
    target.couponLinkTv = null;
    target.amountTv = null;
    target.unitTv = null;
    target.couponEmptyRl = null;

    // Clearing the listeners stops a click on a retained view from calling into the unbound
    // dialog.
    viewCouponUsableRl.setOnClickListener(null);
    viewCouponUsableRl = null;
    viewCouponUnavailableRl.setOnClickListener(null);
    viewCouponUnavailableRl = null;
    viewCouponLinkTv.setOnClickListener(null);
    viewCouponLinkTv = null;
    viewCancelIv.setOnClickListener(null);
    viewCancelIv = null;
    viewConfirmTv.setOnClickListener(null);
    viewConfirmTv = null;
  }
}
