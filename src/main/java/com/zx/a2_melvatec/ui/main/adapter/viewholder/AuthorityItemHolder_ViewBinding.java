/*
 * Fills AuthorityItemHolder's three view fields from a row's views and later releases them. The
 * constructor looks each up by id with a cast to the field's type; unbind nulls them and works
 * only once.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AuthorityItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  public AuthorityItemHolder target;

  @UiThread
  public AuthorityItemHolder_ViewBinding(AuthorityItemHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView; the quoted text names the field
    // in that error.
    target.authorityIv = Utils.findRequiredViewAsType(source, R.id.item_authority_iv, "field 'authorityIv'", ImageView.class);
    target.authorityTv = Utils.findRequiredViewAsType(source, R.id.item_authority_tv, "field 'authorityTv'", TextView.class);
    target.authorityRL = Utils.findRequiredViewAsType(source, R.id.item_authority_rl, "field 'authorityRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorityItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails at the null check.
    this.target = null;

    target.authorityIv = null;
    target.authorityTv = null;
    target.authorityRL = null;
  }
}
