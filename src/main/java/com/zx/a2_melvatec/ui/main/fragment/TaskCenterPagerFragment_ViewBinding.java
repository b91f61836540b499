/*
 * Binds TaskCenterPagerFragment's two view fields from a root view when constructed and clears
 * them again in unbind; the constructor must run first and unbind only once.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.a2_melvatec.R;

public class TaskCenterPagerFragment_ViewBinding implements Unbinder {
  private TaskCenterPagerFragment target;

  public TaskCenterPagerFragment_ViewBinding(TaskCenterPagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or its view has a different type, so the
    // layout must contain both views.
    target.mTaskCenterWebViewFl = Utils.findRequiredViewAsType(source, R.id.task_center_web_view_fl, "field 'mTaskCenterWebViewFl'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.task_refresh_view, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TaskCenterPagerFragment target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first while a local copy is used to null out the fields.
    this.target = null;

    target.mTaskCenterWebViewFl = null;
    target.mRefreshLayout = null;
  }
}
