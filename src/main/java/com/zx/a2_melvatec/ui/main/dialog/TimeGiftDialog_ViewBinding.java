/*
 * Binds TimeGiftDialog's text and image fields and sends clicks on onclick, close and buy_svip to
 * onViewClicked, then undoes all of it in unbind. The three clickable views are kept in view1 to
 * view3 so unbind can remove their listeners.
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

public class TimeGiftDialog_ViewBinding implements Unbinder {
  public TimeGiftDialog target;

  public View view1;

  public View view2;

  public View view3;

  @UiThread
  public TimeGiftDialog_ViewBinding(TimeGiftDialog target) {
    // Uses the dialog window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeGiftDialog_ViewBinding(final TimeGiftDialog target, View source) {
    this.target = target;

    View view;
    target.freeTime = Utils.findRequiredViewAsType(source, R.id.free_time, "field 'freeTime'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    // onclick is both a bound field and a click target, so it is found once, cast to TextView and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.onclick, "field 'onclick' and method 'onViewClicked'");
    target.onclick = Utils.castView(view, R.id.onclick, "field 'onclick'", TextView.class);
    view1 = view;
    // Debounced listeners collapse rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_svip, "method 'onViewClicked'");
    view3 = view;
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
    TimeGiftDialog target = this.target;
    // A second call throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeTime = null;
    target.title = null;
    target.mImageView = null;
    // Fields are nulled through the local copy, since this.target was cleared above.
    target.onclick = null;

    // Each listener is removed so the views no longer reach the dialog, and view1 to view3 are
    // nulled, so unbind works once per construction.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
