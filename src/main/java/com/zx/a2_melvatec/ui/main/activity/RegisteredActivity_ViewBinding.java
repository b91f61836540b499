/*
 * Binds RegisteredActivity's tab layout, pager, register button, toolbar views, terms text,
 * agreement icon and agreement row by id under a root view. The register button and the agreement
 * row each get a debounced listener that calls the activity's onViewClicked with the tapped view,
 * which tells them apart by id. unbind nulls the activity's fields, removes both listeners and may
 * run only once.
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

public class RegisteredActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected and rejected.
   */
  public RegisteredActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  public View registerBtnView;

  public View agreeLlView;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // Looks views up under the window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at this point, with the field named in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", AutofitHeightViewPager.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onViewClicked'");
    target.mRegisterBtn = Utils.castView(view, R.id.register_btn, "field 'mRegisterBtn'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mRegisterServicePrivacy = Utils.findRequiredViewAsType(source, R.id.register_service_privacy_tv, "field 'mRegisterServicePrivacy'", TextView.class);
    target.mAgreeIv = Utils.findRequiredViewAsType(source, R.id.agree_iv, "field 'mAgreeIv'", ImageView.class);
    // The agreement row's clicks reach the same onViewClicked, where its id toggles the agreement.
    view = Utils.findRequiredView(source, R.id.agree_ll, "field 'mAgreeLl' and method 'onViewClicked'");
    target.mAgreeLl = Utils.castView(view, R.id.agree_ll, "field 'mAgreeLl'", LinearLayout.class);
    agreeLlView = view;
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
    RegisteredActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRegisterBtn = null;
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;
    target.mRegisterServicePrivacy = null;
    target.mAgreeIv = null;
    target.mAgreeLl = null;

    // Removing the listeners releases the activity references held by the anonymous listeners.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    agreeLlView.setOnClickListener(null);
    agreeLlView = null;
  }
}
