/*
 * Connects an AgentWeb4AgreementActivity to the views of its layout and sends their clicks back to
 * it. The constructor finds each required id under a root view and stores typed references in the
 * activity's fields. It also keeps each clickable view in a field here, so that unbind can later
 * detach its listener. Both steps run on the UI thread, and unbind may run only once after
 * construction.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

public class AgentWeb4AgreementActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind call is detected.
   */
  public AgentWeb4AgreementActivity target;

  /**
   * These fields hold clickable views only so that unbind can remove their listeners. The view
   * with id common_share is kept in viewCommonToolbarResetIv, fl_error_web_home in viewOnToMain
   * and fl_error_web_refresh in viewOnToBack.
   */
  public View viewCommonToolbarResetTv;

  public View viewCommonToolArrowIv;

  public View viewCommonToolbarResetIv;

  public View viewOnToMain;

  public View viewOnToBack;

  public View viewCloserPageWebView;

  @UiThread
  public AgentWeb4AgreementActivity_ViewBinding(AgentWeb4AgreementActivity target) {
    // With only the activity given, the window's decor view is the root, so ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentWeb4AgreementActivity_ViewBinding(final AgentWeb4AgreementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw IllegalStateException when an id is absent or the view
    // has another class, quoting the field or method text. A layout missing any of these views
    // therefore fails here rather than later with a null field.
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv' and method 'onViewClicked'");
    target.mCommonToolbarResetTv = Utils.castView(view, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    viewCommonToolbarResetTv = view;
    // The debouncing listener filters rapid repeat taps, then passes the tapped view to
    // onViewClicked(View), which can tell sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toolbar is stored as a plain View, with no type check.
    target.mArticleDetailToolbar = Utils.findRequiredView(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mArticleDetailWebView = Utils.findRequiredViewAsType(source, R.id.article_detail_web_view, "field 'mArticleDetailWebView'", FrameLayout.class);
    target.error404 = Utils.findRequiredViewAsType(source, R.id.error_404, "field 'error404'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.common_tool_arrow_iv, "field 'mCommonToolArrowIv' and method 'onViewClicked'");
    target.mCommonToolArrowIv = Utils.castView(view, R.id.common_tool_arrow_iv, "field 'mCommonToolArrowIv'", ImageView.class);
    viewCommonToolArrowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // common_share, fl_error_web_home and fl_error_web_refresh get a listener but no activity
    // field.
    view = Utils.findRequiredView(source, R.id.common_share, "method 'onViewClicked'");
    viewCommonToolbarResetIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_error_web_home, "method 'onViewClicked'");
    viewOnToMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_error_web_refresh, "method 'onViewClicked'");
    viewOnToBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_page_web_view, "method 'onViewClicked'");
    viewCloserPageWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The close button alone calls the no-argument onViewClicked overload, so its handler gets
        // no view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target first makes a repeated unbind throw instead of clearing twice.
    AgentWeb4AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;
    target.ivBack = null;
    target.mArticleDetailWebView = null;
    target.error404 = null;
    target.mCommonToolArrowIv = null;

    // Each anonymous listener holds the final target parameter. Detaching the listeners lets these
    // views drop their reference to the activity.
    viewCommonToolbarResetTv.setOnClickListener(null);
    viewCommonToolbarResetTv = null;
    viewCommonToolArrowIv.setOnClickListener(null);
    viewCommonToolArrowIv = null;
    viewCommonToolbarResetIv.setOnClickListener(null);
    viewCommonToolbarResetIv = null;
    viewOnToMain.setOnClickListener(null);
    viewOnToMain = null;
    viewOnToBack.setOnClickListener(null);
    viewOnToBack = null;
    viewCloserPageWebView.setOnClickListener(null);
    viewCloserPageWebView = null;
  }
}
