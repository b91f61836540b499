/*
 * Butter Knife binding for MallPagerFragment: the constructor looks up both views in the source
 * view and assigns them, and unbind clears them.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MallPagerFragment_ViewBinding implements Unbinder {
  public MallPagerFragment target;

  @UiThread
  public MallPagerFragment_ViewBinding(MallPagerFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the source view or the view has a different type.
    target.mMallWebViewFl = Utils.findRequiredViewAsType(source, R.id.mall_web_view_fl, "field 'mMallWebViewFl'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallPagerFragment target = this.target;
    // A second unbind fails here, because the target was cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMallWebViewFl = null;
    target.mRefreshLayout = null;
  }
}
