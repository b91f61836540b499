/*
 * Binds IpDetectionActivity's views to its fields and wires the copy button to onViewClicked, then
 * undoes all of it. The constructor looks up each view by id in the given root and writes it into
 * the activity. It keeps the button view so the button's listener can be removed later. unbind()
 * nulls every bound field and detaches that listener, and it may be called only once per binding.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;

public class IpDetectionActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind() clears it. A null value means the bindings were already
     * released.
     */
    public IpDetectionActivity target;

    public View copyWechatAccountView;

    @UiThread
    public IpDetectionActivity_ViewBinding(IpDetectionActivity target) {
        // Uses the window's decor view as the root, so every id is searched for across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IpDetectionActivity_ViewBinding(final IpDetectionActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted field description is used only in that error message.
        target.mClosePageForWebview = Utils.findRequiredViewAsType(source, R.id.close_page_for_webview, "field 'mClosePageForWebview'", ImageView.class);
        target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
        target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
        target.mCommonToolbarResetIv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_iv, "field 'mCommonToolbarResetIv'", ImageView.class);
        target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
        target.mArticleDetailGroup = Utils.findRequiredViewAsType(source, R.id.article_detail_group, "field 'mArticleDetailGroup'", LinearLayout.class);
        target.mLocalIpTv = Utils.findRequiredViewAsType(source, R.id.local_ip_tv, "field 'mLocalIpTv'", TextView.class);
        target.mBackIpTv = Utils.findRequiredViewAsType(source, R.id.back_ip_tv, "field 'mBackIpTv'", TextView.class);
        // The button is first found as a plain View because the same view also receives the click
        // listener. That is why its description names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.copy_wechat_account_bt, "field 'mCopyWechatAccountBt' and method 'onViewClicked'");
        target.mCopyWechatAccountBt = Utils.castView(view, R.id.copy_wechat_account_bt, "field 'mCopyWechatAccountBt'", Button.class);
        this.copyWechatAccountView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself. A quick
        // double tap therefore copies the account and opens the dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mIpDetailWarningLl = Utils.findRequiredViewAsType(source, R.id.ip_detail_warning_ll, "field 'mIpDetailWarningLl'", LinearLayout.class);
        target.mIpDetailNormalLl = Utils.findRequiredViewAsType(source, R.id.ip_detail_normal_ll, "field 'mIpDetailNormalLl'", LinearLayout.class);
        target.mIpDetailTitleTv = Utils.findRequiredViewAsType(source, R.id.ip_detail_title_tv, "field 'mIpDetailTitleTv'", TextView.class);
        target.mIpDetailContentTv = Utils.findRequiredViewAsType(source, R.id.ip_detail_content_tv, "field 'mIpDetailContentTv'", TextView.class);
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        // The target is read into a local and the field cleared first, so a second unbind() sees
        // null and throws instead of clearing twice.
        IpDetectionActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mClosePageForWebview = null;
            target.mCommonToolbarTitleTv = null;
            target.mCommonToolbarResetTv = null;
            target.mCommonToolbarResetIv = null;
            target.mArticleDetailToolbar = null;
            target.mArticleDetailGroup = null;
            target.mLocalIpTv = null;
            target.mBackIpTv = null;
            target.mCopyWechatAccountBt = null;
            target.mIpDetailWarningLl = null;
            target.mIpDetailNormalLl = null;
            target.mIpDetailTitleTv = null;
            target.mIpDetailContentTv = null;
            // Removing the listener drops the button's reference to the anonymous class, which
            // holds the activity.
            this.copyWechatAccountView.setOnClickListener((View.OnClickListener) null);
            this.copyWechatAccountView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
