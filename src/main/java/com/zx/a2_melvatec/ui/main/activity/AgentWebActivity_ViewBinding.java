/*
 * Connects an AgentWebActivity to the views of its layout and forwards clicks on six of them back
 * to the activity. The constructor resolves each id under a root view and fills the activity's
 * view fields. For each clickable view it also keeps the view here and attaches a debouncing click
 * listener. unbind reverses both steps: it forgets the target, nulls the activity's fields and
 * detaches the listeners. It may run only once.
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

public class AgentWebActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is what the second-call check in unbind
   * tests.
   */
  public AgentWebActivity target;

  /**
   * Each of the six view fields holds a clickable view so that unbind can later remove its
   * listener.
   */
  public View viewCommonToolbarResetTv;

  public View viewCommonToolbarResetIv;

  public View viewCloserPageWebView;

  public View viewOnToBack;

  public View viewOnToMain;

  public View viewCommonToolArrowIv;

  @UiThread
  public AgentWebActivity_ViewBinding(AgentWebActivity target) {
    // With only the activity given, the decor view is the root, covering the whole window,
    // including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentWebActivity_ViewBinding(final AgentWebActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException when an id is missing or the view is of another
    // class, quoting the field or method text. A changed layout therefore fails at binding time,
    // not at first use.
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv' and method 'onViewClicked'");
    target.mCommonToolbarResetTv = Utils.castView(view, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    viewCommonToolbarResetTv = view;
    // Rapid repeat taps are filtered before the activity's onViewClicked(View) runs with the
    // tapped view, so one handler can branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_toolbar_reset_iv, "field 'mCommonToolbarResetIv' and method 'onViewClicked'");
    target.mCommonToolbarResetIv = Utils.castView(view, R.id.common_toolbar_reset_iv, "field 'mCommonToolbarResetIv'", ImageView.class);
    viewCommonToolbarResetIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toolbar is stored as a plain View, without a type check.
    target.mArticleDetailToolbar = Utils.findRequiredView(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mArticleDetailWebView = Utils.findRequiredViewAsType(source, R.id.article_detail_web_view, "field 'mArticleDetailWebView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.close_page_web_view, "field 'mCloserPageWebView' and method 'onViewClicked'");
    target.mCloserPageWebView = Utils.castView(view, R.id.close_page_web_view, "field 'mCloserPageWebView'", ImageView.class);
    viewCloserPageWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The close button alone calls the no-argument onViewClicked overload, so its handler gets
        // no view.
        target.onViewClicked();
      }
    });
    target.error404 = Utils.findRequiredViewAsType(source, R.id.error_404, "field 'error404'", RelativeLayout.class);
    // on_to_back and on_to_main are TextViews. Each is both stored in an activity field and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.on_to_back, "field 'onToBack' and method 'onViewClicked'");
    target.onToBack = Utils.castView(view, R.id.on_to_back, "field 'onToBack'", TextView.class);
    viewOnToBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_to_main, "field 'onToMain' and method 'onViewClicked'");
    target.onToMain = Utils.castView(view, R.id.on_to_main, "field 'onToMain'", TextView.class);
    viewOnToMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_tool_arrow_iv, "field 'mCommonToolArrowIv' and method 'onViewClicked'");
    target.mCommonToolArrowIv = Utils.castView(view, R.id.common_tool_arrow_iv, "field 'mCommonToolArrowIv'", ImageView.class);
    viewCommonToolArrowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before anything else, so a repeated unbind throws
    // IllegalStateException instead of running twice.
    AgentWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven activity fields set in the constructor are nulled here.
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mCommonToolbarResetIv = null;
    target.mArticleDetailToolbar = null;
    target.ivBack = null;
    target.mArticleDetailWebView = null;
    target.mCloserPageWebView = null;
    target.error404 = null;
    target.onToBack = null;
    target.onToMain = null;
    target.mCommonToolArrowIv = null;

    // The listeners capture the final target parameter. Detaching them lets the views drop their
    // reference to the activity.
    viewCommonToolbarResetTv.setOnClickListener(null);
    viewCommonToolbarResetTv = null;
    viewCommonToolbarResetIv.setOnClickListener(null);
    viewCommonToolbarResetIv = null;
    viewCloserPageWebView.setOnClickListener(null);
    viewCloserPageWebView = null;
    viewOnToBack.setOnClickListener(null);
    viewOnToBack = null;
    viewOnToMain.setOnClickListener(null);
    viewOnToMain = null;
    viewCommonToolArrowIv.setOnClickListener(null);
    viewCommonToolArrowIv = null;
  }
}
