/*
 * Binds MovieRouteFragment's single RecyclerView field from the inflated layout and sets it back
 * to null in unbind, which throws if it runs twice.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import h.CallSuper;
import h.UiThread;

/**
 * 模式节点ViewBinding类
 */
public class MovieRouteFragment_ViewBinding implements Unbinder {
  public MovieRouteFragment target;

  @UiThread
  public MovieRouteFragment_ViewBinding(MovieRouteFragment target, View source) {
    this.target = target;

    // Throws if the layout has no movie_recyclerview or that view is not a RecyclerView.
    target.mMovieRecyclerview = Utils.findRequiredViewAsType(source, R.id.movie_recyclerview, "field 'mMovieRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieRouteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMovieRecyclerview = null;
  }
}
