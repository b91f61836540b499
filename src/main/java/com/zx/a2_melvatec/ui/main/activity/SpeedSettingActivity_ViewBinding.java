/*
 * Binds SpeedSettingActivity's single themeSelectRv field to the RecyclerView with that id under
 * the given root, which defaults to the window's decor view. unbind() nulls that field, and a
 * second call throws IllegalStateException because the target is already cleared.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

public class SpeedSettingActivity_ViewBinding implements Unbinder {
  public SpeedSettingActivity target;

  @UiThread
  public SpeedSettingActivity_ViewBinding(SpeedSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedSettingActivity_ViewBinding(SpeedSettingActivity target, View source) {
    this.target = target;

    target.themeSelectRv = Utils.findRequiredViewAsType(source, R.id.theme_select_rv, "field 'themeSelectRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.themeSelectRv = null;
  }
}
