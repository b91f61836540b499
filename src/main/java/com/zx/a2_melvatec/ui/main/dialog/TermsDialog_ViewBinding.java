/*
 * Binds TermsDialog's errorTv and tv fields to the error_tv and tv views and clears them in
 * unbind. The one-argument constructor searches the dialog window's decor view, while the other
 * takes any root view.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class TermsDialog_ViewBinding implements Unbinder {
  public TermsDialog target;

  @UiThread
  public TermsDialog_ViewBinding(TermsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsDialog_ViewBinding(TermsDialog target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing view or a wrong type fails here with a
    // message naming the field.
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled; a second unbind throws.
    TermsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorTv = null;
    target.tv = null;
  }
}
