/*
 * Casts the item_tv view into DislikeItemHolder.tvReason and nulls it on unbind; a second unbind
 * throws.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DislikeItemHolder_ViewBinding implements Unbinder {
  public DislikeItemHolder target;

  @UiThread
  public DislikeItemHolder_ViewBinding(DislikeItemHolder target, View source) {
    this.target = target;

    // Throws if item_tv is missing or not a TextView, naming tvReason in the message.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DislikeItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind hit the null check.
    this.target = null;

    target.tvReason = null;
  }
}
