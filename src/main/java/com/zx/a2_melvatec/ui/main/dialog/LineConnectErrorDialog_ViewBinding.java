/*
 * Binds two text views of a LineConnectErrorDialog to its fields by resource id, and clears them
 * again on unbind. The one-argument constructor searches from the dialog window's decor view.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import javax.inject.Inject;
import androidx.annotation.CallSuper;

public class LineConnectErrorDialog_ViewBinding implements Unbinder {
  public LineConnectErrorDialog target;

  @Inject
  public LineConnectErrorDialog_ViewBinding(LineConnectErrorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LineConnectErrorDialog_ViewBinding(LineConnectErrorDialog target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, 2131298090, "field 'close'", TextView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, 2131296760, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    LineConnectErrorDialog target = this.target;
    // A second call finds target null and throws here, so the two fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.errorTv = null;
  }
}
