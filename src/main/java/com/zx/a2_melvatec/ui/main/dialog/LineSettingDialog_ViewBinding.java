/*
 * Connects the OK view of a LineSettingDialog to its onViewClicked handler, and removes that
 * listener on unbind. The one-argument constructor reads the dialog window's decor view, so the
 * dialog's content must already be set when binding runs.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import com.zx.a2_melvatec.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import javax.inject.Inject;
import androidx.annotation.CallSuper;

public class LineSettingDialog_ViewBinding implements Unbinder {
  public LineSettingDialog target;

  /**
   * Holds the bound view so unbind can detach its listener later.
   */
  public View view2131297896;

  @Inject
  public LineSettingDialog_ViewBinding(LineSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LineSettingDialog_ViewBinding(final LineSettingDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.speed_history_ok_tv, "method 'onViewClicked'");
    view2131297896 = view;
    // A debouncing listener passes on at most one click until the main thread has handled the
    // previous one, so a fast double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    // target is cleared before the listener, so a repeated call throws here and does not reach the
    // view field, which is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297896.setOnClickListener(null);
    view2131297896 = null;
  }
}
