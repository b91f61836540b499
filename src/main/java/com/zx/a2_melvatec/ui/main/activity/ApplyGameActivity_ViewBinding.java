/*
 * Binds ApplyGameActivity's views by id and routes taps on the clear icon to onViewClicked; unbind
 * reverses this and can run only once.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import javax.inject.Inject;

public class ApplyGameActivity_ViewBinding implements Unbinder {
  public ApplyGameActivity target;

  public View editCancelView;

  @Inject
  public ApplyGameActivity_ViewBinding(ApplyGameActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyGameActivity_ViewBinding(final ApplyGameActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent or the view has another type, so a layout
    // without these views fails here.
    target.gameMoreRv = Utils.findRequiredViewAsType(source, R.id.game_more_rv, "field 'gameMoreRv'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    View view = Utils.findRequiredView(source, R.id.edit_cancel_iv, "field 'editCancelIv' and method 'onViewClicked'");
    target.editCancelIv = Utils.castView(view, R.id.edit_cancel_iv, "field 'editCancelIv'", ImageView.class);
    editCancelView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // then calls onViewClicked.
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
    ApplyGameActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameMoreRv = null;
    target.editText = null;
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;
    target.editCancelIv = null;

    // Detaching the listener stops the view from holding a reference to the activity through this
    // binding.
    editCancelView.setOnClickListener(null);
    editCancelView = null;
  }
}
