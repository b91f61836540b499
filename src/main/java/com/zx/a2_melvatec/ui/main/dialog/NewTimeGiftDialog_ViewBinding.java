/*
 * Connects NewTimeGiftDialog's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required id under a root view and writes the found views into the
 * target's fields. It routes clicks on goto_buy, iv_close and cancel to onViewClicked, and keeps a
 * reference to each clicked view. unbind then uses those references to detach the listeners and
 * clear the fields.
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

public class NewTimeGiftDialog_ViewBinding implements Unbinder {
  public NewTimeGiftDialog target;

  public View gotoBuyView;

  public View closeView;

  public View cancelView;

  @UiThread
  public NewTimeGiftDialog_ViewBinding(NewTimeGiftDialog target) {
    // Without an explicit root, lookups search the dialog window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTimeGiftDialog_ViewBinding(final NewTimeGiftDialog target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // type. The quoted description is used only in that error message.
    target.freeTime = Utils.findRequiredViewAsType(source, R.id.free_time, "field 'freeTime'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.goto_buy, "field 'gotoBuy' and method 'onViewClicked'");
    target.gotoBuy = Utils.castView(view, R.id.goto_buy, "field 'gotoBuy'", TextView.class);
    gotoBuyView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    // iv_close and cancel have no target field, so these references are the only handle unbind has
    // to remove their listeners.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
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
    NewTimeGiftDialog target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeTime = null;
    target.title = null;
    target.mImageView = null;
    target.gotoBuy = null;

    gotoBuyView.setOnClickListener(null);
    gotoBuyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
