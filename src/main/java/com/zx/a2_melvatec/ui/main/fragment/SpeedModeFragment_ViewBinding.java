/*
 * Binds a SpeedModeFragment to its view tree. The constructor finds each required view by id,
 * assigns it to a fragment field and hooks three of those views to the fragment's onViewClicked.
 * It also keeps those three views itself. unbind then nulls every fragment field and detaches the
 * listeners, and it may run only once. The layout must already contain every id used here, or
 * construction throws.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.view.VerticalMarqueeTextView;
import com.zx.a2_melvatec.widget.view.ProgressTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SpeedModeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks bindings as already released.
   */
  public SpeedModeFragment target;

  /**
   * These three views are held only so that unbind can take their click listeners off again.
   */
  public View speedmodeSppedRlView;

  public View themePopRlView;

  public View speedmodeButtonView;

  @UiThread
  public SpeedModeFragment_ViewBinding(final SpeedModeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent, and the AsType form also throws when the view's
    // class differs, so layout mismatches surface at bind time.
    target.mSpeedmodeSppedButtom = Utils.findRequiredViewAsType(source, R.id.speedmode_sppedButtom, "field 'mSpeedmodeSppedButtom'", ImageView.class);
    target.mSpeedmodeSppedProTv = Utils.findRequiredViewAsType(source, R.id.speedmode_sppedProT, "field 'mSpeedmodeSppedProTv'", ProgressTextView.class);
    target.mSpeedmodeSppedTextTv = Utils.findRequiredViewAsType(source, R.id.speedmode_sppedTextT, "field 'mSpeedmodeSppedTextTv'", TextView.class);
    target.bannerSpeedingWord = Utils.findRequiredViewAsType(source, R.id.banner_speeding_word, "field 'bannerSpeedingWord'", VerticalMarqueeTextView.class);
    target.mSpeedmodeSpeedClick = Utils.findRequiredViewAsType(source, R.id.speedmode_speedClick, "field 'mSpeedmodeSpeedClick'", TextView.class);
    target.speedmodeSmartTv = Utils.findRequiredViewAsType(source, R.id.speedmode_smartTv, "field 'speedmodeSmartTv'", TextView.class);
    // Typed as ViewGroup, so any layout container with this id is accepted.
    target.mSpeedmodeSpeedRl = Utils.findRequiredViewAsType(source, R.id.speedmode_speedRl, "field 'mSpeedmodeSpeedRl'", ViewGroup.class);
    target.mSpeedmodeSppedIv = Utils.findRequiredViewAsType(source, R.id.speedmode_sppedIv, "field 'mSpeedmodeSppedIv'", ImageView.class);
    target.mSpeedmodeSppedTv = Utils.findRequiredViewAsType(source, R.id.speedmode_sppedT, "field 'mSpeedmodeSppedTv'", TextView.class);
    // Stored as a plain View without a cast, because the fragment field takes any View.
    view = Utils.findRequiredView(source, R.id.speedmode_sppedRl, "field 'mSpeedmodeSppedRl' and method 'onViewClicked'");
    target.mSpeedmodeSppedRl = view;
    speedmodeSppedRlView = view;
    // Debouncing drops a tap that lands while a previous click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern: a field plus a click route to the shared onViewClicked, which must branch on
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.theme_pop_rl, "field 'themePopRl' and method 'onViewClicked'");
    target.themePopRl = view;
    themePopRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speedmode_buttonIv, "field 'speedmodeButtonIv' and method 'onViewClicked'");
    // This one is cast to ImageView because its field is typed that way.
    target.speedmodeButtonIv = Utils.castView(view, R.id.speedmode_buttonIv, "field 'speedmodeButtonIv'", ImageView.class);
    speedmodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.speedmodeTitleIv = Utils.findRequiredViewAsType(source, R.id.speedmode_titleIv, "field 'speedmodeTitleIv'", ImageView.class);
    target.tvSpeedModeTile = Utils.findRequiredViewAsType(source, R.id.tv_speed_mode_tile, "field 'tvSpeedModeTile'", TextView.class);
    target.speedmodeSppedDef = Utils.findRequiredViewAsType(source, R.id.speedmode_sppedDef, "field 'speedmodeSppedDef'", ImageView.class);
    // A ConstraintLayout Group, whose visibility changes apply to all the views it references.
    target.groupLiving = Utils.findRequiredViewAsType(source, R.id.groupLiving, "field 'groupLiving'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated call hits the throw instead of touching cleared fields.
    this.target = null;

    // Releasing every field lets the old view tree go once the fragment no longer uses it.
    target.mSpeedmodeSppedButtom = null;
    target.mSpeedmodeSppedProTv = null;
    target.mSpeedmodeSppedTextTv = null;
    target.bannerSpeedingWord = null;
    target.mSpeedmodeSpeedClick = null;
    target.speedmodeSmartTv = null;
    target.mSpeedmodeSpeedRl = null;
    target.mSpeedmodeSppedIv = null;
    target.mSpeedmodeSppedTv = null;
    target.mSpeedmodeSppedRl = null;
    target.themePopRl = null;
    target.speedmodeButtonIv = null;
    target.speedmodeTitleIv = null;
    target.tvSpeedModeTile = null;
    target.speedmodeSppedDef = null;
    target.groupLiving = null;

    // Detaching the listeners drops the anonymous listeners' captured reference to the fragment.
    speedmodeSppedRlView.setOnClickListener(null);
    speedmodeSppedRlView = null;
    themePopRlView.setOnClickListener(null);
    themePopRlView = null;
    speedmodeButtonView.setOnClickListener(null);
    speedmodeButtonView = null;
  }
}
