/*
 * Wires PowerSavingDialog's confirm button. It assigns the dialog's confirm field and routes
 * debounced clicks to onViewClicked. unbind() reverses both steps and clears the stored view and
 * target. A second unbind() call throws.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

public class PowerSavingDialog_ViewBinding implements Unbinder {
  public PowerSavingDialog target;

  public View viewConfirm;

  @UiThread
  public PowerSavingDialog_ViewBinding(PowerSavingDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's window and content
    // must already exist when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerSavingDialog_ViewBinding(final PowerSavingDialog target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is absent from the layout, instead of leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.item_bettery_confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.item_bettery_confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before its re-enable is
    // posted, so a double tap calls onViewClicked once.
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
    PowerSavingDialog target = this.target;
    // Guards against a second unbind; the target is nulled first so later calls hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;

    // Removes the listener so the view no longer keeps the dialog reachable through the anonymous
    // class.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
