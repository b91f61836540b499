/*
 * Binds views of the SpeedGameActivity layout to that activity and releases them in unbind. The
 * constructor fills twenty-three activity fields from resource ids under a root view. Nine of
 * those views, plus four views with no field, also get a debounced listener that forwards to the
 * activity's onViewClicked. Those thirteen click views are held in clickView1 through clickView13
 * so unbind can detach them, and target is held so unbind can clear the fields. Lookups throw
 * during construction if an id is missing or has the wrong view type, and unbind throws if called
 * twice.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.view.announcement.VerticalBannerView;
import com.zx.a2_melvatec.widget.view.ProgressTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SpeedGameActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats null as already unbound.
   */
  public SpeedGameActivity target;

  /**
   * clickView1 to clickView13 follow the order in which the constructor attaches listeners, from
   * game_speed_button through voice_open_close, and unbind clears them in that same order.
   */
  public View clickView1;

  public View clickView2;

  public View clickView3;

  public View clickView4;

  public View clickView5;

  public View clickView6;

  public View clickView7;

  public View clickView8;

  public View clickView9;

  public View clickView10;

  public View clickView11;

  public View clickView12;

  public View clickView13;

  @UiThread
  public SpeedGameActivity_ViewBinding(SpeedGameActivity target) {
    // Searches the whole window starting at its decor view, so the activity's layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedGameActivity_ViewBinding(final SpeedGameActivity target, View source) {
    this.target = target;

    // Fields bound without a listener only need the view found and cast, and
    // findRequiredViewAsType throws with the quoted description when the id is absent.
    target.gameTopIcon = Utils.findRequiredViewAsType(source, R.id.game_top_icon, "field 'gameTopIcon'", ImageView.class);
    View view;
    // A view that is both a field and a click target is looked up once as a plain View and reused
    // for both. The description names both uses, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.game_speed_button, "field 'gameSpeedButton' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws, naming the field, if the layout
    // has another type there.
    target.gameSpeedButton = Utils.castView(view, R.id.game_speed_button, "field 'gameSpeedButton'", TextView.class);
    clickView1 = view;
    // Every listener here forwards to the one onViewClicked with the tapped view, so that method
    // must tell the thirteen sources apart by the view it receives. Debouncing drops taps that
    // arrive before the current one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_speed_suc_button, "field 'gameSpeedSucButton' and method 'onViewClicked'");
    target.gameSpeedSucButton = Utils.castView(view, R.id.game_speed_suc_button, "field 'gameSpeedSucButton'", TextView.class);
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_name_tv, "field 'lineNameTv' and method 'onViewClicked'");
    target.lineNameTv = Utils.castView(view, R.id.line_name_tv, "field 'lineNameTv'", TextView.class);
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineDelayTv = Utils.findRequiredViewAsType(source, R.id.line_delay_tv, "field 'lineDelayTv'", TextView.class);
    target.localDelayTv = Utils.findRequiredViewAsType(source, R.id.local_delay_tv, "field 'localDelayTv'", TextView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    // This field uses the app's own ProgressTextView, so the layout element for this id must be
    // that class or a subclass for the cast to pass.
    target.mSpeedmodeSppedProTv = Utils.findRequiredViewAsType(source, R.id.speedmode_spped_pro_tv, "field 'mSpeedmodeSppedProTv'", ProgressTextView.class);
    target.mSpeedmodeSppedTextTv = Utils.findRequiredViewAsType(source, R.id.speedmode_spped_text_tv, "field 'mSpeedmodeSppedTextTv'", TextView.class);
    target.gamemodeSpeedRl = Utils.findRequiredViewAsType(source, R.id.gamemode_speed_rl, "field 'gamemodeSpeedRl'", RelativeLayout.class);
    target.maskTv = Utils.findRequiredViewAsType(source, R.id.mask_tv, "field 'maskTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mode_switch, "field 'modeSwitch' and method 'onViewClicked'");
    target.modeSwitch = Utils.castView(view, R.id.mode_switch, "field 'modeSwitch'", ImageView.class);
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVerticalBannerView = Utils.findRequiredViewAsType(source, R.id.vertical_banner_view, "field 'mVerticalBannerView'", VerticalBannerView.class);
    target.mSpeedIngBottomTv = Utils.findRequiredViewAsType(source, R.id.speed_ing_bottom_tv, "field 'mSpeedIngBottomTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.speed_ing_bottom_close, "field 'mSpeedIngBottomClose' and method 'onViewClicked'");
    target.mSpeedIngBottomClose = Utils.castView(view, R.id.speed_ing_bottom_close, "field 'mSpeedIngBottomClose'", ImageView.class);
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_ing_bottom_banner_close, "field 'mSpeedIngBottomBannerClose' and method 'onViewClicked'");
    target.mSpeedIngBottomBannerClose = Utils.castView(view, R.id.speed_ing_bottom_banner_close, "field 'mSpeedIngBottomBannerClose'", ImageView.class);
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // speedingBottomRl is taken as a plain View with no cast, so any view type is accepted for
    // this id.
    target.speedingBottomRl = Utils.findRequiredView(source, R.id.speeding_bottom_rl, "field 'speedingBottomRl'");
    target.bottomBanner = Utils.findRequiredViewAsType(source, R.id.bottom_banner, "field 'bottomBanner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.speedmode_speed_rl, "field 'speedmodeSpeedRl' and method 'onViewClicked'");
    target.speedmodeSpeedRl = Utils.castView(view, R.id.speedmode_speed_rl, "field 'speedmodeSpeedRl'", RelativeLayout.class);
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.net_error_warning, "field 'netErrorWarning' and method 'onViewClicked'");
    target.netErrorWarning = Utils.castView(view, R.id.net_error_warning, "field 'netErrorWarning'", RelativeLayout.class);
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_status_ll, "field 'areaStatusLl' and method 'onViewClicked'");
    target.areaStatusLl = Utils.castView(view, R.id.area_status_ll, "field 'areaStatusLl'", RelativeLayout.class);
    clickView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.areaNameTv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'areaNameTv'", TextView.class);
    target.areaNameIv = Utils.findRequiredViewAsType(source, R.id.area_name_iv, "field 'areaNameIv'", ImageView.class);
    // The last four click views have no activity field. clickView10 to clickView13 are the only
    // references kept to them, and unbind needs them to remove their listeners.
    view = Utils.findRequiredView(source, R.id.game_top_line_setting, "method 'onViewClicked'");
    clickView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_connection_setting_tv, "method 'onViewClicked'");
    clickView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_speed_button_rl, "method 'onViewClicked'");
    clickView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_open_close, "method 'onViewClicked'");
    clickView13 = view;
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
    SpeedGameActivity target = this.target;
    // Because target is cleared right after this check, a repeat call throws instead of touching
    // fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-three fields set in the constructor are cleared, so activity code running after
    // unbind sees null for each of them.
    target.gameTopIcon = null;
    target.gameSpeedButton = null;
    target.gameSpeedSucButton = null;
    target.lineNameTv = null;
    target.lineDelayTv = null;
    target.localDelayTv = null;
    target.gameName = null;
    target.mSpeedmodeSppedProTv = null;
    target.mSpeedmodeSppedTextTv = null;
    target.gamemodeSpeedRl = null;
    target.maskTv = null;
    target.modeSwitch = null;
    target.mVerticalBannerView = null;
    target.mSpeedIngBottomTv = null;
    target.mSpeedIngBottomClose = null;
    target.mSpeedIngBottomBannerClose = null;
    target.speedingBottomRl = null;
    target.bottomBanner = null;
    target.speedmodeSpeedRl = null;
    target.netErrorWarning = null;
    target.areaStatusLl = null;
    target.areaNameTv = null;
    target.areaNameIv = null;

    // Each listener is an anonymous class holding target, so removing it before dropping
    // clickViewN keeps the views from holding on to the activity.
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
    clickView8.setOnClickListener(null);
    clickView8 = null;
    clickView9.setOnClickListener(null);
    clickView9 = null;
    clickView10.setOnClickListener(null);
    clickView10 = null;
    clickView11.setOnClickListener(null);
    clickView11 = null;
    clickView12.setOnClickListener(null);
    clickView12 = null;
    clickView13.setOnClickListener(null);
    clickView13 = null;
  }
}
