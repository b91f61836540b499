/*
 * Assigns EvaluationItemViewHolder's two package-private fields by cast lookups and clears them
 * once on unbind; repeats throw.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class EvaluationItemViewHolder_ViewBinding implements Unbinder {
  public EvaluationItemViewHolder target;

  @UiThread
  public EvaluationItemViewHolder_ViewBinding(EvaluationItemViewHolder target, View source) {
    this.target = target;

    // Direct access to package-private fields relies on sharing the holder's package.
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    // Throws unless id ll resolves to a LinearLayout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationItemViewHolder target = this.target;
    // Null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContent = null;
    target.ll = null;
  }
}
