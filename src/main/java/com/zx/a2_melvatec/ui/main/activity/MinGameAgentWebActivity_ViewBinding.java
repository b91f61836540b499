/*
 * Wires MinGameAgentWebActivity's views: the constructor finds the countdown label, completed
 * area, web container and 404 layout by id and routes clicks on home, close and back to
 * onViewClicked, and unbind undoes all of it.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MinGameAgentWebActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear its fields; null once unbind has run.
   */
  public MinGameAgentWebActivity target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  public View viewHome;

  public View viewClose;

  public View viewBack;

  @UiThread
  public MinGameAgentWebActivity_ViewBinding(MinGameAgentWebActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinGameAgentWebActivity_ViewBinding(final MinGameAgentWebActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name when the id is missing or has another view type.
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    target.mCompleted = Utils.findRequiredViewAsType(source, R.id.completed, "field 'mCompleted'", LinearLayout.class);
    target.mArticleDetailWebView = Utils.findRequiredViewAsType(source, R.id.article_detail_browser, "field 'mArticleDetailWebView'", FrameLayout.class);
    target.error404 = Utils.findRequiredViewAsType(source, R.id.error_404, "field 'error404'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.home_btn, "method 'onViewClicked'");
    viewHome = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBack = view;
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
    MinGameAgentWebActivity target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCountdown = null;
    target.mCompleted = null;
    target.mArticleDetailWebView = null;
    target.error404 = null;

    viewHome.setOnClickListener(null);
    viewHome = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
