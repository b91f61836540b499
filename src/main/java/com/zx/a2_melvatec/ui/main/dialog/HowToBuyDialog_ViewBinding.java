/*
 * Binds HowToBuyDialog's two clickable views to onViewClicked through debounced listeners;
 * unbind() detaches them again.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class HowToBuyDialog_ViewBinding implements Unbinder {
  public HowToBuyDialog target;

  public View customerServiceButton;

  public View closeButton;

  @UiThread
  public HowToBuyDialog_ViewBinding(HowToBuyDialog target) {
    // Uses the dialog window's decor view as the search root, so the window content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HowToBuyDialog_ViewBinding(final HowToBuyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
    customerServiceButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297481, "method 'onViewClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops their references to the dialog.
    customerServiceButton.setOnClickListener(null);
    customerServiceButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
