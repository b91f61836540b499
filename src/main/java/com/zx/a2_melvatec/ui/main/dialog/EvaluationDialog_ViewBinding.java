/*
 * Connects EvaluationDialog's bound fields and its onViewClicked handler to views in the dialog's
 * layout, and undoes this in unbind. The one-argument constructor binds against the window's decor
 * view, so the content view must already be set. Commit and cancel both route to the same
 * onViewClicked, which switches on the view id. Their views are kept here so unbind can detach the
 * listeners, and unbind may run only once; a second call throws.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import com.zx.a2_melvatec.R;

public class EvaluationDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to tell whether the bindings are still live.
   */
  public EvaluationDialog target;

  public View viewCommit;

  public View viewCancel;

  @UiThread
  public EvaluationDialog_ViewBinding(EvaluationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationDialog_ViewBinding(final EvaluationDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.mEvaluationSelectListRV = Utils.findRequiredViewAsType(source, R.id.evaluation_select_list, "field 'mEvaluationSelectListRV'", RecyclerView.class);
    target.mEvaluationSpeedApp = Utils.findRequiredViewAsType(source, R.id.evaluation_speed_app, "field 'mEvaluationSpeedApp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    viewCommit = view;
    // The debouncing listener drops a rapid second tap, so commit is not submitted twice from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // Cancel has no field in the dialog, only the click route.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationDialog target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEvaluationSelectListRV = null;
    target.mEvaluationSpeedApp = null;
    target.commit = null;
    target.edit = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // listeners.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
