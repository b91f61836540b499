/*
 * Fills MainActivity's seven view fields from the layout and clears them again in unbind; unlike
 * the mail reset binding, it attaches no click listeners.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.view.GuidViewV2;
import com.zx.a2_melvatec.ui.view.HomeBottomCircle;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view, so all ids are searched in the whole window, and the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so a layout mismatch
    // fails here; the drawer is bound only as a plain ViewGroup.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", ViewGroup.class);
    target.mConstGuid = Utils.findRequiredViewAsType(source, R.id.const_guid, "field 'mConstGuid'", GuidViewV2.class);
    target.mFrameGroup = Utils.findRequiredViewAsType(source, R.id.frame_group, "field 'mFrameGroup'", FrameLayout.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mHomeBtCircle = Utils.findRequiredViewAsType(source, R.id.home_bt_circle, "field 'mHomeBtCircle'", HomeBottomCircle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mConstGuid = null;
    target.mFrameGroup = null;
    target.mainLl = null;
    target.mBottomNavigationView = null;
    target.appBarLayout = null;
    target.mHomeBtCircle = null;
  }
}
