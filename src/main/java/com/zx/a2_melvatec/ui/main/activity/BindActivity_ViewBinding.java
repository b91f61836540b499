/*
 * Binds BindActivity's tab layout, pager and toolbar views by id and routes taps on the bind
 * button to onViewClicked; unbind clears them and can run only once.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.view.AutofitHeightViewPager;

import androidx.annotation.CallSuper;
import javax.inject.Inject;

public class BindActivity_ViewBinding implements Unbinder {
  public BindActivity target;

  public View bindButtonView;

  @Inject
  public BindActivity_ViewBinding(BindActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing or the view has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", AutofitHeightViewPager.class);
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    // The bind button has no field in the activity, so only its listener is wired; the view is
    // kept here so unbind can detach it.
    View view = Utils.findRequiredView(source, R.id.bind_account_tv, "method 'onViewClicked'");
    bindButtonView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled.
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
    BindActivity target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;

    // Removing the listener stops the button from holding a reference to the activity through this
    // binding.
    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
  }
}
