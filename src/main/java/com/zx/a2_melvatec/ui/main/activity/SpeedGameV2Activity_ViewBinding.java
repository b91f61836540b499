/*
 * Connects SpeedGameV2Activity's view fields and click handling to an inflated view tree. The
 * constructor looks up each required view under a root view. Where a field has a narrower type it
 * casts the view, then stores it in the activity. For each clickable view it keeps its own
 * reference and installs a debouncing listener that sends the click to the activity's single
 * onViewClicked(View) method. After construction, unbind() may be called once: it clears the
 * activity's fields and removes every listener. A second call throws.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.view.VerticalMarqueeTextView;
import com.zx.a2_melvatec.ui.view.announcement.VerticalBannerView;
import com.zx.a2_melvatec.widget.view.ProgressTextView;

public class SpeedGameV2Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets this to null, and that null also marks the binding as
   * already released.
   */
  public SpeedGameV2Activity target;

  /**
   * Each of the sixteen *View fields holds a view that was given a click listener. The binding
   * keeps them itself because the last eight of these views have no activity field, and unbind()
   * needs every reference to detach the listeners.
   */
  public View lineNameTvView;

  public View areaNameTvView;

  public View btnOpenGameView;

  public View switchLineChartView;

  public View livingSwitchView;

  public View livingQuestionView;

  public View dualSwitchView;

  public View dualQuestionView;

  public View gameTopActionView;

  public View retestView;

  public View backView;

  public View beforeIntroduceView;

  public View afterIntroduceView;

  public View speedAdView;

  public View toHomeBtnView;

  public View pageActionView;

  @UiThread
  public SpeedGameV2Activity_ViewBinding(SpeedGameV2Activity target) {
    // Binds against the window's decor view, so the activity's layout must already be set. Any id
    // that cannot be found makes the Butterknife lookup throw, naming the field from the
    // description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedGameV2Activity_ViewBinding(final SpeedGameV2Activity target, View source) {
    // The single local view is reused for every clickable lookup. It is held only long enough to
    // cast it, save it and attach its listener.
    this.target = target;

    View view;
    // findRequiredView returns a plain View. The description string appears only in the exception
    // thrown when the id is absent.
    target.pageSpeeding = Utils.findRequiredView(source, R.id.page_speeding, "field 'pageSpeeding'");
    // findRequiredViewAsType also casts the view to the given class. A view of a different type
    // makes it fail instead of returning a wrongly typed reference.
    target.scrollSpeeded = Utils.findRequiredViewAsType(source, R.id.scroll_speeded, "field 'scrollSpeeded'", NestedScrollView.class);
    target.linBottomBtns = Utils.findRequiredView(source, R.id.lin_bottom_btns, "field 'linBottomBtns'");
    target.topToolBar = Utils.findRequiredView(source, R.id.top_tool_bar, "field 'topToolBar'");
    target.gameTopIcon = Utils.findRequiredViewAsType(source, R.id.game_top_icon, "field 'gameTopIcon'", ImageView.class);
    // A view that is both a field and a click source is fetched once as a View. castView then
    // produces the typed field, and the same object is kept for the listener.
    view = Utils.findRequiredView(source, R.id.line_name_tv, "field 'lineNameTv' and method 'onViewClicked'");
    target.lineNameTv = Utils.castView(view, R.id.line_name_tv, "field 'lineNameTv'", TextView.class);
    lineNameTvView = view;
    // Butterknife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click's re-enable post has run. Rapid repeated taps therefore reach doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler and passes the clicked view, so the activity must
        // tell the sources apart from v.
        target.onViewClicked(v);
      }
    });
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.mSpeedmodeSppedProTv = Utils.findRequiredViewAsType(source, R.id.speedmode_sppedpro_tv, "field 'mSpeedmodeSppedProTv'", ProgressTextView.class);
    target.tvPercentUnit = Utils.findRequiredViewAsType(source, R.id.tv_percent_unit, "field 'tvPercentUnit'", TextView.class);
    target.mSpeedmodeSppedTextTv = Utils.findRequiredViewAsType(source, R.id.speedmode_sppedtext_tv, "field 'mSpeedmodeSppedTextTv'", VerticalMarqueeTextView.class);
    target.mVerticalBannerView = Utils.findRequiredViewAsType(source, R.id.bottom_top_banner_vb, "field 'mVerticalBannerView'", VerticalBannerView.class);
    target.mSpeedIngBottomTv = Utils.findRequiredViewAsType(source, R.id.tv_speed_ing_bottom, "field 'mSpeedIngBottomTv'", TextView.class);
    target.speedingBottomRl = Utils.findRequiredView(source, R.id.rl_speed_ing_bottom, "field 'speedingBottomRl'");
    target.bottomBanner = Utils.findRequiredView(source, R.id.banner_home, "field 'bottomBanner'");
    view = Utils.findRequiredView(source, R.id.area_name_tv, "field 'areaNameTv' and method 'onViewClicked'");
    target.areaNameTv = Utils.castView(view, R.id.area_name_tv, "field 'areaNameTv'", TextView.class);
    areaNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.areaNameIv = Utils.findRequiredViewAsType(source, R.id.area_name_iv, "field 'areaNameIv'", ImageView.class);
    target.tvAdTopHint = Utils.findRequiredViewAsType(source, R.id.tv_ad_top_hint, "field 'tvAdTopHint'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    target.chartSpeedLineSteps = Utils.findRequiredViewAsType(source, R.id.lineSpeedSteps, "field 'chartSpeedLineSteps'", LineChart.class);
    target.tvBeforeSpeed = Utils.findRequiredViewAsType(source, R.id.tv_before_speed, "field 'tvBeforeSpeed'", TextView.class);
    target.tvAfterSpeed = Utils.findRequiredViewAsType(source, R.id.tv_after_speed, "field 'tvAfterSpeed'", TextView.class);
    target.tvSpeedUp = Utils.findRequiredViewAsType(source, R.id.tv_speed_up, "field 'tvSpeedUp'", TextView.class);
    target.ivSpeedUpTage = Utils.findRequiredViewAsType(source, R.id.iv_speed_up_tage, "field 'ivSpeedUpTage'", ImageView.class);
    target.tvErrNotice = Utils.findRequiredViewAsType(source, R.id.tv_err_notice, "field 'tvErrNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_game, "field 'btnOpenGame' and method 'onViewClicked'");
    target.btnOpenGame = Utils.castView(view, R.id.btn_open_game, "field 'btnOpenGame'", Button.class);
    btnOpenGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSpeedingBottom1 = Utils.findRequiredViewAsType(source, R.id.iv_speeding_bottom_1, "field 'ivSpeedingBottom1'", ImageView.class);
    target.ivSpeedingBottom2 = Utils.findRequiredViewAsType(source, R.id.iv_speeding_bottom_2, "field 'ivSpeedingBottom2'", ImageView.class);
    target.ivSpeedingBottom3 = Utils.findRequiredViewAsType(source, R.id.iv_speeding_bottom_3, "field 'ivSpeedingBottom3'", ImageView.class);
    target.ivSpeedingBottom4 = Utils.findRequiredViewAsType(source, R.id.iv_speeding_bottom_4, "field 'ivSpeedingBottom4'", ImageView.class);
    target.ivGameAD = Utils.findRequiredView(source, R.id.iv_game_AD, "field 'ivGameAD'");
    view = Utils.findRequiredView(source, R.id.view_switch_line_chart, "field 'viewSwitchLineChart' and method 'onViewClicked'");
    // viewSwitchLineChart is declared as a plain View, so it is assigned directly with no
    // castView.
    target.viewSwitchLineChart = view;
    switchLineChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivExpandArrow = Utils.findRequiredViewAsType(source, R.id.iv_expand_arrow, "field 'ivExpandArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_living_switch, "field 'ivLivingSwitch' and method 'onViewClicked'");
    target.ivLivingSwitch = Utils.castView(view, R.id.iv_living_switch, "field 'ivLivingSwitch'", ImageView.class);
    livingSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_living_question, "field 'ivLivingQuestion' and method 'onViewClicked'");
    target.ivLivingQuestion = Utils.castView(view, R.id.iv_living_question, "field 'ivLivingQuestion'", ImageView.class);
    livingQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dual_switch, "field 'ivDualSwitch' and method 'onViewClicked'");
    target.ivDualSwitch = Utils.castView(view, R.id.iv_dual_switch, "field 'ivDualSwitch'", ImageView.class);
    dualSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dual_question, "field 'ivDualQuestion' and method 'onViewClicked'");
    target.ivDualQuestion = Utils.castView(view, R.id.iv_dual_question, "field 'ivDualQuestion'", ImageView.class);
    dualQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, each view is bound only for clicks. It has no activity field and is found by a
    // numeric id, so the description names only the method. These views must still exist, or the
    // lookup throws.
    view = Utils.findRequiredView(source, 2131296855, "method 'onViewClicked'");
    gameTopActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296852, "method 'onViewClicked'");
    retestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298068, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298400, "method 'onViewClicked'");
    beforeIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297900, "method 'onViewClicked'");
    afterIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297901, "method 'onViewClicked'");
    speedAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297914, "method 'onViewClicked'");
    toHomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297490, "method 'onViewClicked'");
    pageActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and this.target is cleared before any other work. A repeated unbind()
    // therefore fails here with a clear message rather than with a NullPointerException on an
    // already-nulled view field.
    SpeedGameV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, so the activity no longer holds views from the
    // released layout.
    target.pageSpeeding = null;
    target.scrollSpeeded = null;
    target.linBottomBtns = null;
    target.topToolBar = null;
    target.gameTopIcon = null;
    target.lineNameTv = null;
    target.gameName = null;
    target.mSpeedmodeSppedProTv = null;
    target.tvPercentUnit = null;
    target.mSpeedmodeSppedTextTv = null;
    target.mVerticalBannerView = null;
    target.mSpeedIngBottomTv = null;
    target.speedingBottomRl = null;
    target.bottomBanner = null;
    target.areaNameTv = null;
    target.areaNameIv = null;
    target.tvAdTopHint = null;
    target.tvGameName = null;
    target.ivGameIcon = null;
    target.chartSpeedLineSteps = null;
    target.tvBeforeSpeed = null;
    target.tvAfterSpeed = null;
    target.tvSpeedUp = null;
    target.ivSpeedUpTage = null;
    target.tvErrNotice = null;
    target.btnOpenGame = null;
    target.ivSpeedingBottom1 = null;
    target.ivSpeedingBottom2 = null;
    target.ivSpeedingBottom3 = null;
    target.ivSpeedingBottom4 = null;
    target.ivGameAD = null;
    target.viewSwitchLineChart = null;
    target.ivExpandArrow = null;
    target.ivLivingSwitch = null;
    target.ivLivingQuestion = null;
    target.ivDualSwitch = null;
    target.ivDualQuestion = null;

    // Each listener is detached before its reference is dropped. The anonymous listeners capture
    // the final target, so a listener left on a view would keep the activity reachable from that
    // view.
    lineNameTvView.setOnClickListener(null);
    lineNameTvView = null;
    areaNameTvView.setOnClickListener(null);
    areaNameTvView = null;
    btnOpenGameView.setOnClickListener(null);
    btnOpenGameView = null;
    switchLineChartView.setOnClickListener(null);
    switchLineChartView = null;
    livingSwitchView.setOnClickListener(null);
    livingSwitchView = null;
    livingQuestionView.setOnClickListener(null);
    livingQuestionView = null;
    dualSwitchView.setOnClickListener(null);
    dualSwitchView = null;
    dualQuestionView.setOnClickListener(null);
    dualQuestionView = null;
    gameTopActionView.setOnClickListener(null);
    gameTopActionView = null;
    retestView.setOnClickListener(null);
    retestView = null;
    backView.setOnClickListener(null);
    backView = null;
    beforeIntroduceView.setOnClickListener(null);
    beforeIntroduceView = null;
    afterIntroduceView.setOnClickListener(null);
    afterIntroduceView = null;
    speedAdView.setOnClickListener(null);
    speedAdView = null;
    toHomeBtnView.setOnClickListener(null);
    toHomeBtnView = null;
    pageActionView.setOnClickListener(null);
    pageActionView = null;
  }
}
