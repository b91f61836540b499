/*
 * Populates the thirteen view fields of a BuyTypeItemOldHolder from a row view and clears them
 * again. Each field gets one required lookup cast to its declared type; unbind nulls the stored
 * holder, then every field, and throws if called a second time.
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

public class BuyTypeItemOldHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its nullness is the cleared-bindings flag.
   */
  public BuyTypeItemOldHolder target;

  @UiThread
  public BuyTypeItemOldHolder_ViewBinding(BuyTypeItemOldHolder target, View source) {
    this.target = target;

    // Throws if original_preice is absent or not a TextView; the quoted field name appears in the
    // error.
    target.originalPreice = Utils.findRequiredViewAsType(source, R.id.original_preice, "field 'originalPreice'", TextView.class);
    target.mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mask'", TextView.class);
    target.typeLl = Utils.findRequiredViewAsType(source, R.id.type_ll, "field 'typeLl'", RelativeLayout.class);
    // Assigning a package-private field works here because this class shares the holder's package.
    target.payItemTopTitleTv = Utils.findRequiredViewAsType(source, R.id.pay_item_top_title_tv, "field 'payItemTopTitleTv'", TextView.class);
    target.payItemName = Utils.findRequiredViewAsType(source, R.id.pay_item_name, "field 'payItemName'", TextView.class);
    target.payItemCurrentPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_item_current_price_tv, "field 'payItemCurrentPriceTv'", TextView.class);
    target.payItemBottomTitleTv = Utils.findRequiredViewAsType(source, R.id.pay_item_bottom_title_tv, "field 'payItemBottomTitleTv'", TextView.class);
    target.payItemPriceType = Utils.findRequiredViewAsType(source, R.id.pay_item_price_type, "field 'payItemPriceType'", TextView.class);
    target.horizontalLine = Utils.findRequiredViewAsType(source, R.id.horizontal_line, "field 'horizontalLine'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // Lookup throws when the row has no rl1 RelativeLayout, so binding fails on any layout lacking
    // it.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.payItemCustom = Utils.findRequiredViewAsType(source, R.id.pay_item_custom, "field 'payItemCustom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTypeItemOldHolder target = this.target;
    // A second call lands here with target already null, so it throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field order mirrors the constructor; any field added there must also be nulled here.
    target.originalPreice = null;
    target.mask = null;
    target.typeLl = null;
    target.payItemTopTitleTv = null;
    target.payItemName = null;
    target.payItemCurrentPriceTv = null;
    target.payItemBottomTitleTv = null;
    target.payItemPriceType = null;
    target.horizontalLine = null;
    target.rlAll = null;
    target.rl = null;
    target.rl1 = null;
    target.payItemCustom = null;
  }
}
