/*
 * Assigns and later clears BuyTypeItemNewHolder's three fields. The two View fields use an uncast
 * required lookup, the TextView one a cast lookup; unbind works once and throws on a repeat.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BuyTypeItemNewHolder_ViewBinding implements Unbinder {
  public BuyTypeItemNewHolder target;

  @UiThread
  public BuyTypeItemNewHolder_ViewBinding(BuyTypeItemNewHolder target, View source) {
    this.target = target;

    // Only presence is checked here; a missing constAll id throws naming this field.
    target.constAll = Utils.findRequiredView(source, R.id.constAll, "field 'constAll'");
    target.groupPrice = Utils.findRequiredView(source, R.id.groupPrice, "field 'groupPrice'");
    target.payItemCustom = Utils.findRequiredViewAsType(source, R.id.pay_item_custom, "field 'payItemCustom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTypeItemNewHolder target = this.target;
    // Null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constAll = null;
    target.groupPrice = null;
    target.payItemCustom = null;
  }
}
