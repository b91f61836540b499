/*
 * Assigns FirstDialog's close, info-text and iknow fields from the layout and sends iknow clicks
 * to onViewClicked. unbind clears them once and throws if it is called again. Close is looked up
 * only as a field, so no click listener is attached to it.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import com.zx.a2_melvatec.R;

public class FirstDialog_ViewBinding implements Unbinder {
  public FirstDialog target;

  public View viewIknow;

  @UiThread
  public FirstDialog_ViewBinding(FirstDialog target) {
    // Binding against the decor view needs the dialog's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstDialog_ViewBinding(final FirstDialog target, View source) {
    this.target = target;

    View view;
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mFirstDialogInfoTv = Utils.findRequiredViewAsType(source, R.id.first_dialog_info_tv, "field 'mFirstDialogInfoTv'", TextView.class);
    // iknow is both a field and a click source, so its view is kept for detaching in unbind.
    view = Utils.findRequiredView(source, R.id.iknow, "field 'mIknow' and method 'onViewClicked'");
    target.mIknow = Utils.castView(view, R.id.iknow, "field 'mIknow'", TextView.class);
    viewIknow = view;
    // The debouncing listener drops a rapid repeat tap before it reaches onViewClicked.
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
    FirstDialog target = this.target;
    // A null target means the bindings were already cleared, so a repeat unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mFirstDialogInfoTv = null;
    target.mIknow = null;

    viewIknow.setOnClickListener(null);
    viewIknow = null;
  }
}
