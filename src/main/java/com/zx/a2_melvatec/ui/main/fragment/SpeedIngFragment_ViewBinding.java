/*
 * Connects a SpeedIngFragment to its inflated view tree. The constructor looks up each required
 * view by id, stores it in a fragment field and wires three views to the fragment's onViewClicked.
 * The binding keeps the target and those three views so that unbind can later null every field and
 * detach the listeners. Build it only after the layout exists, and call unbind once; a second call
 * throws.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import javax.inject.Inject;

import com.zx.a2_melvatec.R;

public class SpeedIngFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public SpeedIngFragment target;

  /**
   * The three views are kept only so that unbind can remove their listeners; speedIngSpeedLinkView
   * holds speed_ing_stop_bg, and speedIngSpeedWordsLinkView holds speed_sucing_line_tv.
   */
  public View speedIngStopView;

  public View speedIngSpeedLinkView;

  public View speedIngSpeedWordsLinkView;

  @Inject
  public SpeedIngFragment_ViewBinding(final SpeedIngFragment target, View source) {
    this.target = target;

    View view;
    // A findRequired call throws if source lacks the id, and the AsType form also throws on a view
    // of the wrong class, so a layout mismatch fails here.
    target.stopExternalIv = Utils.findRequiredViewAsType(source, R.id.stop_external_iv, "field 'stopExternalIv'", ImageView.class);
    // This view is both a field and a click target, so it is found plainly and then cast.
    view = Utils.findRequiredView(source, R.id.speed_ing_stop_iv, "field 'mSpeedIngStopIv' and method 'onViewClicked'");
    target.mSpeedIngStopIv = Utils.castView(view, R.id.speed_ing_stop_iv, "field 'mSpeedIngStopIv'", ImageView.class);
    speedIngStopView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSpeedIngStoptv = Utils.findRequiredViewAsType(source, R.id.speed_ing_stop_tv, "field 'mSpeedIngStoptv'", TextView.class);
    target.rl = Utils.findRequiredView(source, R.id.rl, "field 'rl'");
    target.mSpeedIngModeTv = Utils.findRequiredViewAsType(source, R.id.speed_ing_mode_tv, "field 'mSpeedIngModeTv'", TextView.class);
    target.mSpeedIngLineTv = Utils.findRequiredViewAsType(source, R.id.speed_ing_line_tv, "field 'mSpeedIngLineTv'", TextView.class);
    target.mSpeedIngSignalIv = Utils.findRequiredViewAsType(source, R.id.speed_ing_signal_iv, "field 'mSpeedIngSignalIv'", ImageView.class);
    target.mSpeedIngSucTv = Utils.findRequiredViewAsType(source, R.id.speed_ing_suc_tv, "field 'mSpeedIngSucTv'", TextView.class);
    target.mSpeedIngTitleTv = Utils.findRequiredViewAsType(source, R.id.speed_ing_title_tv, "field 'mSpeedIngTitleTv'", TextView.class);
    target.mSpeedIngVipTipLl = Utils.findRequiredViewAsType(source, R.id.speed_ing_vip_tip_ll, "field 'mSpeedIngVipTipLl'", LinearLayout.class);
    target.mSpeedIngSpeedWordsTv = Utils.findRequiredViewAsType(source, R.id.speed_ing_speed_words_tv, "field 'mSpeedIngSpeedWordsTv'", TextView.class);
    target.mSpeedIngSpeedWordsLinkTv = Utils.findRequiredViewAsType(source, R.id.speed_ing_speed_words_link_tv, "field 'mSpeedIngSpeedWordsLinkTv'", TextView.class);
    target.mSpeedIngElapsedTv = Utils.findRequiredViewAsType(source, R.id.speed_ing_elapsed_tv, "field 'mSpeedIngElapsedTv'", TextView.class);
    target.mSpeedSucBottomTipRl = Utils.findRequiredView(source, R.id.speed_suc_bottom_tip_rl, "field 'mSpeedSucBottomTipRl'");
    target.mSpeedSucBottomTipTv = Utils.findRequiredViewAsType(source, R.id.speed_suc_bottom_tip_tv, "field 'mSpeedSucBottomTipTv'", TextView.class);
    target.mSpeedSucBottomTipBtn = Utils.findRequiredViewAsType(source, R.id.speed_suc_bottom_tip_btn, "field 'mSpeedSucBottomTipBtn'", TextView.class);
    // Click-only: no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.speed_ing_stop_bg, "method 'onViewClicked'");
    speedIngSpeedLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three listeners call the same onViewClicked, which must tell the sources apart by the
    // View passed in.
    view = Utils.findRequiredView(source, R.id.speed_sucing_line_tv, "method 'onViewClicked'");
    speedIngSpeedWordsLinkView = view;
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
    SpeedIngFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind reaches the throw above.
    this.target = null;

    // Nulling the fields drops the fragment's hold on the old view tree.
    target.stopExternalIv = null;
    target.mSpeedIngStopIv = null;
    target.mSpeedIngStoptv = null;
    target.rl = null;
    target.mSpeedIngModeTv = null;
    target.mSpeedIngLineTv = null;
    target.mSpeedIngSignalIv = null;
    target.mSpeedIngSucTv = null;
    target.mSpeedIngTitleTv = null;
    target.mSpeedIngVipTipLl = null;
    target.mSpeedIngSpeedWordsTv = null;
    target.mSpeedIngSpeedWordsLinkTv = null;
    target.mSpeedIngElapsedTv = null;
    target.mSpeedSucBottomTipRl = null;
    target.mSpeedSucBottomTipTv = null;
    target.mSpeedSucBottomTipBtn = null;

    // Removing the listeners also releases the fragment that each anonymous listener captured.
    speedIngStopView.setOnClickListener(null);
    speedIngStopView = null;
    speedIngSpeedLinkView.setOnClickListener(null);
    speedIngSpeedLinkView = null;
    speedIngSpeedWordsLinkView.setOnClickListener(null);
    speedIngSpeedWordsLinkView = null;
  }
}
