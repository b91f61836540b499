/*
 * Connects PayConfirmDialog's undone and done fields to the layout's views and sends clicks on
 * both to onViewClicked. The view references are kept only so unbind can detach the listeners.
 * unbind clears the fields and may run only once per binding.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class PayConfirmDialog_ViewBinding implements Unbinder {
  public PayConfirmDialog target;

  public View undoneView;

  public View doneView;

  @UiThread
  public PayConfirmDialog_ViewBinding(PayConfirmDialog target) {
    // The window's decor view is used as the root in which both ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayConfirmDialog_ViewBinding(final PayConfirmDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.undone, "field 'undone' and method 'onViewClicked'");
    target.undone = Utils.castView(view, R.id.undone, "field 'undone'", TextView.class);
    undoneView = view;
    // The debouncing listener drops extra clicks until the current one is handled, so a done tap
    // cannot post its event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    doneView = view;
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
    PayConfirmDialog target = this.target;
    // target is cleared first, so a repeated unbind throws instead of acting on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.undone = null;
    target.done = null;

    undoneView.setOnClickListener(null);
    undoneView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
