/*
 * Binds TechnicalSupportActivity's eight view fields under a root view, which defaults to the
 * window's decor view. Clicks on the copy button are routed, debounced, to the activity's
 * no-argument onViewClicked(). unbind() clears the fields and detaches that one listener. It is
 * valid once, and a second call throws because target is already null.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

public class TechnicalSupportActivity_ViewBinding implements Unbinder {
  public TechnicalSupportActivity target;

  /**
   * Kept so that unbind() can remove the listener. The anonymous listener captures target and
   * would otherwise keep the activity reachable from the button.
   */
  public View copyWechatAccountBtView;

  @UiThread
  public TechnicalSupportActivity_ViewBinding(TechnicalSupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicalSupportActivity_ViewBinding(final TechnicalSupportActivity target, View source) {
    this.target = target;

    View view;
    target.mClosePageForWebview = Utils.findRequiredViewAsType(source, R.id.close_page_for_webview, "field 'mClosePageForWebview'", ImageView.class);
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mCommonToolbarResetIv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_iv, "field 'mCommonToolbarResetIv'", ImageView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mArticleDetailGroup = Utils.findRequiredViewAsType(source, R.id.article_detail_group, "field 'mArticleDetailGroup'", LinearLayout.class);
    target.mWechatNum = Utils.findRequiredViewAsType(source, R.id.wechat_num, "field 'mWechatNum'", TextView.class);
    // The button is fetched once as a View, so the same object becomes both the typed field and
    // the click source.
    view = Utils.findRequiredView(source, R.id.copy_wechat_account_bt, "field 'mCopyWechatAccountBt' and method 'onViewClicked'");
    target.mCopyWechatAccountBt = Utils.castView(view, R.id.copy_wechat_account_bt, "field 'mCopyWechatAccountBt'", Button.class);
    copyWechatAccountBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicalSupportActivity target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClosePageForWebview = null;
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mCommonToolbarResetIv = null;
    target.mArticleDetailToolbar = null;
    target.mArticleDetailGroup = null;
    target.mWechatNum = null;
    target.mCopyWechatAccountBt = null;

    // The listener is detached before the reference is dropped, so it is released together with
    // the activity.
    copyWechatAccountBtView.setOnClickListener(null);
    copyWechatAccountBtView = null;
  }
}
