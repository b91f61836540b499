/*
 * Wires the share screen's views to a SpeedEffectShareActivity and undoes that wiring later. The
 * constructor looks up eleven views by resource id under a root view and stores them in the
 * activity's fields. It then gives seven more views a debounced listener that forwards to the
 * activity's onclick. The target and those seven views are kept in this object so unbind can clear
 * the fields and detach each listener, and unbind may run only once.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SpeedEffectShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as already unbound.
   */
  public SpeedEffectShareActivity target;

  /**
   * clickView1 through clickView7 match the seven listener lookups in order, and are held only so
   * unbind can remove those listeners.
   */
  public View clickView1;

  public View clickView2;

  public View clickView3;

  public View clickView4;

  public View clickView5;

  public View clickView6;

  public View clickView7;

  @UiThread
  public SpeedEffectShareActivity_ViewBinding(SpeedEffectShareActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedEffectShareActivity_ViewBinding(final SpeedEffectShareActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not found under source, and the quoted description
    // names the field in that error.
    target.scrollOut = Utils.findRequiredView(source, R.id.scroll_out, "field 'scrollOut'");
    target.constShareOut = Utils.findRequiredView(source, R.id.const_share_out, "field 'constShareOut'");
    // The AsType form also casts the found view to the given class, here a ConstraintLayout Group.
    target.goodViews = Utils.findRequiredViewAsType(source, R.id.goodViews, "field 'goodViews'", Group.class);
    target.ivNoGoodShow = Utils.findRequiredViewAsType(source, R.id.ivNoGoodShow, "field 'ivNoGoodShow'", ImageView.class);
    target.tvShareContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_content_title, "field 'tvShareContentTitle'", TextView.class);
    target.tvShareContentTip = Utils.findRequiredViewAsType(source, R.id.tv_share_content_tip, "field 'tvShareContentTip'", TextView.class);
    target.tvShareContentBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_content_bottom_title, "field 'tvShareContentBottomTitle'", TextView.class);
    target.tvImproveNum = Utils.findRequiredViewAsType(source, R.id.tv_improve_num, "field 'tvImproveNum'", TextView.class);
    target.radarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'radarChart'", RadarChart.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.view_bottom_share_occupy = Utils.findRequiredView(source, R.id.view_bottom_share_occupy, "field 'view_bottom_share_occupy'");
    View view;
    // All seven click views call the same onclick with the tapped view as p0, so the activity must
    // tell them apart from that argument.
    view = Utils.findRequiredView(source, R.id.tv_share_save_wx, "method 'onclick'");
    clickView1 = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a quick double tap runs onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_save_wx_notice, "method 'onclick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_save_wx_friend, "method 'onclick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_save_wx_friend_notice, "method 'onclick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_link, "method 'onclick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code_copy, "method 'onclick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedEffectShareActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null.
    target.scrollOut = null;
    target.constShareOut = null;
    target.goodViews = null;
    target.ivNoGoodShow = null;
    target.tvShareContentTitle = null;
    target.tvShareContentTip = null;
    target.tvShareContentBottomTitle = null;
    target.tvImproveNum = null;
    target.radarChart = null;
    target.ivQrCode = null;
    target.view_bottom_share_occupy = null;

    // Each anonymous listener captures target, so removing it before dropping the reference stops
    // the views from keeping the activity reachable.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
  }
}
