/*
 * Connects SpeedBackDialog's three TextView fields and its click handler to views in a layout
 * tree, and detaches them again. The constructor looks up each id under a root view and casts it
 * to TextView. It also stores the two clickable views and routes their clicks through debouncing
 * listeners to onViewClicked. unbind reverses all of this and works only once.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

public class SpeedBackDialog_ViewBinding implements Unbinder {
  public SpeedBackDialog target;

  /**
   * Kept so unbind can remove this button's click listener after the dialog's own field has been
   * nulled; speedLaterTvView plays the same role for the later button.
   */
  public View speedTimeBtView;

  public View speedLaterTvView;

  @UiThread
  public SpeedBackDialog_ViewBinding(SpeedBackDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's layout must already
    // be on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedBackDialog_ViewBinding(final SpeedBackDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has the wrong type, so a layout
    // without these ids fails here rather than on first use.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_speed_content, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_speed_time, "field 'speedTimeBt' and method 'onViewClicked'");
    target.speedTimeBt = Utils.castView(view, R.id.bt_speed_time, "field 'speedTimeBt'", TextView.class);
    speedTimeBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed_later, "field 'speedLaterTv' and method 'onViewClicked'");
    target.speedLaterTv = Utils.castView(view, R.id.tv_speed_later, "field 'speedLaterTv'", TextView.class);
    speedLaterTvView = view;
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
    SpeedBackDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a second unbind hits the exception above.
    this.target = null;

    target.contentTv = null;
    target.speedTimeBt = null;
    target.speedLaterTv = null;

    speedTimeBtView.setOnClickListener(null);
    speedTimeBtView = null;
    speedLaterTvView.setOnClickListener(null);
    speedLaterTvView = null;
  }
}
