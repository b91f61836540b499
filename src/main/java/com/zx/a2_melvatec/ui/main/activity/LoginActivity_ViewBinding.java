/*
 * Binds LoginActivity's views from a root view and routes nine clickable views to the activity's
 * single onViewClicked handler; unbind clears the fields and listeners again. Lookups use
 * Utils.findRequiredView or findRequiredViewAsType, so a missing or wrongly typed view fails
 * during binding instead of leaving a null field. Each clickable view is stored in one of the
 * fields below, so unbind can remove its listener even when the activity has no field for it.
 * Every field set in the constructor is nulled again in unbind.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.view.AutofitHeightViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    /**
     * The nine View fields match the clickable views one-to-one. Their names do not always follow
     * the view ids; for example, loginOtherArrowView holds register_tv.
     */
    public View loginBtnView;

    public View loginWechatView;

    public View loginQQView;

    public View loginFacebookView;

    public View loginGoogleView;

    public View agreeLlView;

    public View thirdArrowView;

    public View loginOtherArrowView;

    public View loginByThirdView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;

        // Field names and ids differ in places, such as mCommonToolbarTitleTv being bound from
        // mCommentToolbarTitleTv. The id argument decides what is looked up; the quoted text only
        // appears in the failure message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", AutofitHeightViewPager.class);
        target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.mCommentToolbarTitleTv, "field 'mCommonToolbarTitleTv'", TextView.class);
        target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.mCommonToolbarResetTv, "field 'mCommonToolbarResetTv'", TextView.class);
        target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.mCommonToolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
        // A view that is both a field and clickable is found once and cast to the field's type for
        // the activity. The uncast reference is kept for its listener.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
        target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLoginWechatWrap, "field 'mLoginWechat' and method 'onViewClicked'");
        // Unlike the other social buttons, this one is assigned as a plain View with no cast.
        target.mLoginWechat = view;
        loginWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Each social button has two ids, one ending in 2. The first id is the clickable view; the
        // second is bound without a listener into the field whose name ends in Wrap.
        target.mLoginWechatWrap = Utils.findRequiredView(source, R.id.mLoginWechatWrap2, "field 'mLoginWechatWrap'");
        view = Utils.findRequiredView(source, R.id.mLoginQQWrap, "field 'mLoginQQ' and method 'onViewClicked'");
        target.mLoginQQ = Utils.castView(view, R.id.mLoginQQWrap, "field 'mLoginQQ'", ImageView.class);
        loginQQView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLoginQQWrap = Utils.findRequiredView(source, R.id.mLoginQQWrap2, "field 'mLoginQQWrap'");
        view = Utils.findRequiredView(source, R.id.mLoginFacebookWrap, "field 'mLoginFacebook' and method 'onViewClicked'");
        target.mLoginFacebook = Utils.castView(view, R.id.mLoginFacebookWrap, "field 'mLoginFacebook'", ImageView.class);
        loginFacebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLoginFacebookWrap = Utils.findRequiredView(source, R.id.mLoginFacebookWrap2, "field 'mLoginFacebookWrap'");
        view = Utils.findRequiredView(source, R.id.mLoginGoogleWrap, "field 'mLoginGoogle' and method 'onViewClicked'");
        target.mLoginGoogle = Utils.castView(view, R.id.mLoginGoogleWrap, "field 'mLoginGoogle'", ImageView.class);
        loginGoogleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLoginGoogleWrap = Utils.findRequiredView(source, R.id.mLoginGoogleWrap2, "field 'mLoginGoogleWrap'");
        target.mRegisterServicePrivacy = Utils.findRequiredViewAsType(source, R.id.mRegisterServicePrivacy, "field 'mRegisterServicePrivacy'", TextView.class);
        target.mAgreeIv = Utils.findRequiredViewAsType(source, R.id.mAgreeIv, "field 'mAgreeIv'", ImageView.class);
        // The agreement row is clickable as a whole. The check image inside it is bound separately
        // as mAgreeIv, with no listener.
        view = Utils.findRequiredView(source, R.id.register_agree_ll, "field 'mAgreeLl' and method 'onViewClicked'");
        target.mAgreeLl = Utils.castView(view, R.id.register_agree_ll, "field 'mAgreeLl'", LinearLayout.class);
        agreeLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // loginRl is taken from the viewPagerRl id as a plain View.
        target.loginRl = Utils.findRequiredView(source, R.id.viewPagerRl, "field 'loginRl'");
        // thirdArrowIv is both a field and a click target; thirdLoginHeader next to it is only a
        // field.
        view = Utils.findRequiredView(source, R.id.third_arrow_iv, "field 'thirdArrowIv' and method 'onViewClicked'");
        target.thirdArrowIv = Utils.castView(view, R.id.third_arrow_iv, "field 'thirdArrowIv'", ImageView.class);
        thirdArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.thirdLoginHeader = Utils.findRequiredView(source, R.id.thirdLoginHeader, "field 'thirdLoginHeader'");
        // These last two views have no field in the activity and are bound only for clicks, so
        // onViewClicked is their only use.
        view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
        loginOtherArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.third_login_tv, "method 'onViewClicked'");
        loginByThirdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears the twenty activity fields, then detaches the nine listeners. target is cleared
     * first, so a second call throws; after this, the activity's view fields must not be used.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mCommonToolbarTitleTv = null;
        target.mCommonToolbarResetTv = null;
        target.mArticleDetailToolbar = null;
        target.mLoginBtn = null;
        target.mLoginWechat = null;
        target.mLoginWechatWrap = null;
        target.mLoginQQ = null;
        target.mLoginQQWrap = null;
        target.mLoginFacebook = null;
        target.mLoginFacebookWrap = null;
        target.mLoginGoogle = null;
        target.mLoginGoogleWrap = null;
        target.mRegisterServicePrivacy = null;
        target.mAgreeIv = null;
        target.mAgreeLl = null;
        target.loginRl = null;
        target.thirdArrowIv = null;
        target.thirdLoginHeader = null;

        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        loginWechatView.setOnClickListener(null);
        loginWechatView = null;
        loginQQView.setOnClickListener(null);
        loginQQView = null;
        loginFacebookView.setOnClickListener(null);
        loginFacebookView = null;
        loginGoogleView.setOnClickListener(null);
        loginGoogleView = null;
        agreeLlView.setOnClickListener(null);
        agreeLlView = null;
        thirdArrowView.setOnClickListener(null);
        thirdArrowView = null;
        loginOtherArrowView.setOnClickListener(null);
        loginOtherArrowView = null;
        loginByThirdView.setOnClickListener(null);
        loginByThirdView = null;
    }
}
