/*
 * Wires SpeedSettingDialog's two buttons to its onViewClicked handler through debouncing click
 * listeners and removes them on unbind. No fields of the dialog are set.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

public class SpeedSettingDialog_ViewBinding implements Unbinder {
  public SpeedSettingDialog target;

  /**
   * Holds the confirm button only so unbind can clear its listener; laterView does the same for
   * the later button.
   */
  public View confirmView;

  public View laterView;

  @UiThread
  public SpeedSettingDialog_ViewBinding(SpeedSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedSettingDialog_ViewBinding(final SpeedSettingDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, so the dialog's layout must contain both buttons.
    view = Utils.findRequiredView(source, R.id.bt_speed_time, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed_later, "method 'onViewClicked'");
    laterView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the listeners are detached, so a repeated unbind throws instead of touching
    // cleared views.
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    laterView.setOnClickListener(null);
    laterView = null;
  }
}
