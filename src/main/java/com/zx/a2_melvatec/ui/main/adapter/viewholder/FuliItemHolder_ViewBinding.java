/*
 * Casts two views into FuliItemHolder's icon and text fields and nulls them on unbind, which works
 * only once.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class FuliItemHolder_ViewBinding implements Unbinder {
  public FuliItemHolder target;

  @UiThread
  public FuliItemHolder_ViewBinding(FuliItemHolder target, View source) {
    this.target = target;

    // Throws if game_item_icon_iv is missing or not an ImageView.
    target.gameItemIconIV = Utils.findRequiredViewAsType(source, R.id.game_item_icon_iv, "field 'gameItemIconIV'", ImageView.class);
    // Cast is to TextView, matching the field's declared type rather than its name.
    target.gameItemContentIV = Utils.findRequiredViewAsType(source, R.id.game_item_content_iv, "field 'gameItemContentIV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuliItemHolder target = this.target;
    // Null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameItemIconIV = null;
    target.gameItemContentIV = null;
  }
}
