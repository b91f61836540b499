/*
 * Binds the fragment's only RecyclerView from the source view and clears that field on unbind;
 * there are no listeners to undo.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

public class GameRouteFragment_ViewBinding implements Unbinder {
  public GameRouteFragment target;

  @UiThread
  public GameRouteFragment_ViewBinding(GameRouteFragment target, View source) {
    this.target = target;

    target.mGameRecyclerview = Utils.findRequiredViewAsType(source, R.id.game_recyclerview, "field 'mGameRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRouteFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameRecyclerview = null;
  }
}
