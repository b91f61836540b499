/*
 * Connects PayFailDialog's content field to the layout's content view and sends clicks on the
 * close view to onClick. The close view has no field, so it is kept here so that unbind can remove
 * its listener.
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

public class PayFailDialog_ViewBinding implements Unbinder {
  public PayFailDialog target;

  public View clickView;

  @UiThread
  public PayFailDialog_ViewBinding(PayFailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFailDialog_ViewBinding(final PayFailDialog target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    // This reference exists only for unbind, since the target has no field for the close view.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    // Detaching the listener stops it from keeping a reference to the dialog.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
