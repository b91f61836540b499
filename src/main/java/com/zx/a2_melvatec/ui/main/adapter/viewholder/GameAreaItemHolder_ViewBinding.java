/*
 * Fills GameAreaItemHolder's text and container by cast lookups and clears them on unbind; a
 * second unbind throws.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GameAreaItemHolder_ViewBinding implements Unbinder {
  public GameAreaItemHolder target;

  @UiThread
  public GameAreaItemHolder_ViewBinding(GameAreaItemHolder target, View source) {
    this.target = target;

    target.gameAreaTv = Utils.findRequiredViewAsType(source, R.id.game_area_tv, "field 'gameAreaTv'", TextView.class);
    // Throws unless game_area_rl resolves to a RelativeLayout.
    target.gameAreaRl = Utils.findRequiredViewAsType(source, R.id.game_area_rl, "field 'gameAreaRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameAreaItemHolder target = this.target;
    // Null target means unbind already ran, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls both fields so the holder stops referencing the row's views.
    target.gameAreaTv = null;
    target.gameAreaRl = null;
  }
}
