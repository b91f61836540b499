/*
 * Attaches debounced click listeners from BuyUnionSuccessDialog's btn_ok and iv_close to its
 * onViewClicked and removes them in unbind. No view fields of the dialog are assigned here. The
 * two views are kept in firstView and secondView only so unbind can clear their listeners.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class BuyUnionSuccessDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  public BuyUnionSuccessDialog target;

  public View firstView;
  public View secondView;

  @UiThread
  public BuyUnionSuccessDialog_ViewBinding(BuyUnionSuccessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyUnionSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners stops later taps from calling into the unbound dialog.
    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
  }

  @UiThread
  public BuyUnionSuccessDialog_ViewBinding(BuyUnionSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id, with a message naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    firstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }
}
