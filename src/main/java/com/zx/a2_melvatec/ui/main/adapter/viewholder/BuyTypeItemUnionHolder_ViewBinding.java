/*
 * Looks up BuyTypeItemUnionHolder's single View field by id without a cast and nulls it on unbind,
 * which throws if called twice.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BuyTypeItemUnionHolder_ViewBinding implements Unbinder {
  public BuyTypeItemUnionHolder target;

  @UiThread
  public BuyTypeItemUnionHolder_ViewBinding(BuyTypeItemUnionHolder target, View source) {
    this.target = target;

    // Throws if constAll is missing from the row view.
    target.constAll = Utils.findRequiredView(source, R.id.constAll, "field 'constAll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTypeItemUnionHolder target = this.target;
    // Null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constAll = null;
  }
}
