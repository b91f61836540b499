/*
 * Binds BuySuccessNewDialog's six views by id from the dialog's window and wires the close and
 * confirm views to its onViewClicked. unbind undoes all of it. The two clickable views are kept in
 * closeView and confirmView so unbind can detach their listeners. Each required-view lookup throws
 * if the layout lacks the id.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class BuySuccessNewDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  public BuySuccessNewDialog target;

  public View closeView;
  public View confirmView;

  @UiThread
  public BuySuccessNewDialog_ViewBinding(BuySuccessNewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    // The dialog's view fields are cleared first, then both listeners are detached and the stored
    // views dropped.
    BuySuccessNewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.newTime = null;
    target.close = null;
    target.confirm = null;
    target.viewnow = null;
    target.promoteTextTv = null;

    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }

  @UiThread
  public BuySuccessNewDialog_ViewBinding(BuySuccessNewDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.newTime = Utils.findRequiredViewAsType(source, R.id.newTime, "field 'newTime'", TextView.class);
    // The generic lookup is followed by castView rather than using findRequiredViewAsType, because
    // the same view is also kept in closeView for its listener.
    View view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    // Same debounced wiring as for close, routed to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // viewnow and promoteTextTv get no listener here. Taps on promoteTextTv's link are handled by
    // the span set in initView.
    target.viewnow = Utils.findRequiredViewAsType(source, R.id.viewnow, "field 'viewnow'", TextView.class);
    target.promoteTextTv = Utils.findRequiredViewAsType(source, R.id.promoteTextTv, "field 'promoteTextTv'", TextView.class);
  }
}
