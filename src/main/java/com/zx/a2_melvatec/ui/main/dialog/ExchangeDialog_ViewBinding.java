/*
 * Binds ExchangeDialog's close and done views to its undone and done fields, routes clicks on both
 * to onViewClicked, and releases them in unbind. The one-argument constructor looks the views up
 * in the window's decor view, so the content view must already be set. unbind runs once; calling
 * it again throws.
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

public class ExchangeDialog_ViewBinding implements Unbinder {
  public ExchangeDialog target;

  public View viewUndone;

  public View viewDone;

  @UiThread
  public ExchangeDialog_ViewBinding(ExchangeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeDialog_ViewBinding(final ExchangeDialog target, View source) {
    this.target = target;

    View view;
    // The close id is stored in the field named undone.
    view = Utils.findRequiredView(source, R.id.close, "field 'undone' and method 'onViewClicked'");
    target.undone = Utils.castView(view, R.id.close, "field 'undone'", ImageView.class);
    viewUndone = view;
    // The debouncing listener drops a rapid repeat tap before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    viewDone = view;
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
    ExchangeDialog target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.undone = null;
    target.done = null;

    // Detaching the listeners stops the views from keeping the dialog reachable after unbind.
    viewUndone.setOnClickListener(null);
    viewUndone = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
