/*
 * Binds the dialog's confirm and cancel buttons to SpeedingSettingDialog.onViewClicked and
 * detaches them again in unbind. The one-argument constructor searches under the dialog window's
 * decor view. The two-argument constructor does the lookups and keeps each button in view1 or
 * view2 so unbind can clear its listener.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class SpeedingSettingDialog_ViewBinding implements Unbinder {
  public SpeedingSettingDialog target;

  public View view1;

  public View view2;

  @UiThread
  public SpeedingSettingDialog_ViewBinding(SpeedingSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedingSettingDialog_ViewBinding(final SpeedingSettingDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'onViewClicked'");
    view1 = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onViewClicked'");
    view2 = view;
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
    // A second unbind throws IllegalStateException, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the buttons from reaching the dialog through their click
    // handlers.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
