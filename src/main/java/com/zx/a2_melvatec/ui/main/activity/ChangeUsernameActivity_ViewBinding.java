/*
 * Fills ChangeUsernameActivity's five view fields from the inflated layout and clears them again
 * on unbind. It follows the same Butter Knife pattern as the change-password binding but wires no
 * clicks, because the activity attaches its own listeners in code.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import javax.inject.Inject;

public class ChangeUsernameActivity_ViewBinding implements Unbinder {
  public ChangeUsernameActivity target;

  @Inject
  public ChangeUsernameActivity_ViewBinding(ChangeUsernameActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeUsernameActivity_ViewBinding(ChangeUsernameActivity target, View source) {
    this.target = target;

    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    // Each lookup throws when its id is missing or has another view type, so a layout mismatch
    // fails at bind time.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeUsernameActivity target = this.target;
    // A cleared target marks the binding as spent, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;
    target.mEditText = null;
    target.mTextView = null;
  }
}
