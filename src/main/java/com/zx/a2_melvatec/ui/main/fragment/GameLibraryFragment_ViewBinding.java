/*
 * Looks up the game library layout's views in a source view and stores them in the fragment's
 * fields. Taps on the cancel icon and on the permission button go to the fragment's onViewClicked
 * through debounced listeners. unbind undoes this once: it clears the fields and detaches both
 * listeners, so the fragment keeps no references into a destroyed view tree.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.a2_melvatec.R;

public class GameLibraryFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  public GameLibraryFragment target;

  /**
   * Held only so that unbind can remove the click listener from the cancel icon.
   */
  public View viewEditCancel;

  public View viewClose;

  @UiThread
  public GameLibraryFragment_ViewBinding(final GameLibraryFragment target, View source) {
    this.target = target;

    View view;
    target.gameMoreRv = Utils.findRequiredViewAsType(source, R.id.game_more_rv, "field 'gameMoreRv'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editText'", EditText.class);
    // This view is both a field and a click source, so it is fetched as a plain View and then
    // cast. A missing id throws an IllegalStateException.
    view = Utils.findRequiredView(source, R.id.edit_cancel_iv, "field 'editCancelIv' and method 'onViewClicked'");
    target.editCancelIv = Utils.castView(view, R.id.edit_cancel_iv, "field 'editCancelIv'", ImageView.class);
    viewEditCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.llAppListPer = Utils.findRequiredView(source, R.id.ll_app_list_per, "field 'llAppListPer'");
    // The permission button gets a handler but no field on the fragment. It is kept in viewClose
    // only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_app_list_per, "method 'onViewClicked'");
    viewClose = view;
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
    GameLibraryFragment target = this.target;
    // unbind may run only once per binding; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameMoreRv = null;
    target.editText = null;
    target.editCancelIv = null;
    target.mRefreshLayout = null;
    target.llAppListPer = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call back into the fragment.
    viewEditCancel.setOnClickListener(null);
    viewEditCancel = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
