/*
 * Binds three display views and the clickable text view of a LoginTimeGiftDialog by resource id,
 * and routes taps on two views to its onViewClicked. The one-argument constructor searches from
 * the dialog window's decor view, so the content must already be set. unbind clears every field
 * and listener, and a second call throws.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import javax.inject.Inject;
import androidx.annotation.CallSuper;

public class LoginTimeGiftDialog_ViewBinding implements Unbinder {
  public LoginTimeGiftDialog target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners.
   */
  public View view2131297485;

  public View view2131296865;

  @Inject
  public LoginTimeGiftDialog_ViewBinding(LoginTimeGiftDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginTimeGiftDialog_ViewBinding(final LoginTimeGiftDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, 2131298057, "field 'title'", TextView.class);
    target.freeTime = Utils.findRequiredViewAsType(source, 2131296823, "field 'freeTime'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, 2131296436, "field 'mImageView'", ImageView.class);
    // This view is both a bound field and a click source, so it is looked up once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, 2131297485, "field 'onclick' and method 'onViewClicked'");
    target.onclick = Utils.castView(view, 2131297485, "field 'onclick'", TextView.class);
    view2131297485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second clickable view has no field in the dialog; it is stored only for unbinding.
    view = Utils.findRequiredView(source, 2131296865, "method 'onViewClicked'");
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    LoginTimeGiftDialog target = this.target;
    // target is copied to a local before this.target is cleared. That way the fields can still be
    // nulled, while a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.freeTime = null;
    target.mImageView = null;
    target.onclick = null;

    view2131297485.setOnClickListener(null);
    view2131297485 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
  }
}
