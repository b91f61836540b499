/*
 * Assigns the screen's toolbar, title, reset text and QR image views by id, and clears them again
 * in unbind. It registers no click listeners, so unbind has only fields to null.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class FaceInvitationActivity_ViewBinding implements Unbinder {
  public FaceInvitationActivity target;

  @UiThread
  public FaceInvitationActivity_ViewBinding(FaceInvitationActivity target) {
    // Looks the views up under the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceInvitationActivity_ViewBinding(FaceInvitationActivity target, View source) {
    this.target = target;

    // Each lookup throws with its field description when the id is absent or the view has another
    // type.
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.mCommonToolbarTitleTv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.mCommonToolbarResetTv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.mArticleDetailToolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mQRCodeIv = Utils.findRequiredViewAsType(source, R.id.mQRCodeIv, "field 'mQRCodeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceInvitationActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;
    target.mQRCodeIv = null;
  }
}
