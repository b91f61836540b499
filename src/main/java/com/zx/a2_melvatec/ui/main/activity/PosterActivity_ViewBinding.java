/*
 * Wires PosterActivity's five annotated view fields and its no-argument share handler to views
 * under a source view, and clears them in unbind. Each field view is looked up by id and cast in
 * one step. The share view is not an activity field; it is kept only in shareView, with a
 * debouncing listener that calls onViewClicked(). unbind can succeed once: it nulls the activity's
 * fields, removes that listener and drops shareView.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class PosterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind throws.
   */
  public PosterActivity target;

  public View shareView;

  @UiThread
  public PosterActivity_ViewBinding(PosterActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterActivity_ViewBinding(final PosterActivity target, View source) {
    this.target = target;

    View view;
    target.mPosterImage = Utils.findRequiredViewAsType(source, 2131297567, "field 'mPosterImage'", ImageView.class);
    target.mPosterListRecyclerView = Utils.findRequiredViewAsType(source, 2131297568, "field 'mPosterListRecyclerView'", RecyclerView.class);
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    // Required: a layout without this id makes binding throw.
    view = Utils.findRequiredView(source, 2131297566, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPosterImage = null;
    target.mPosterListRecyclerView = null;
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
