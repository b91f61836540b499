/*
 * Binds the mode-choice fragment's seven view fields and three click targets from the inflated
 * layout, and undoes both in unbind. The two mode tiles pass clicks to onViewClicked(View) so the
 * fragment can switch on the id, while the confirm button calls the onViewClicked() overload that
 * takes no arguments. Renaming or merging those overloads breaks this wiring. Each clickable view
 * is also held here so its listener can be removed on unbind.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * 模式选择ViewBinding类
 */
public class ModeChoiceFragment_ViewBinding implements Unbinder {
  public ModeChoiceFragment target;

  public View movieModeClickable;

  public View gameModeClickable;

  /**
   * confirm has no fragment field, so this is the only reference unbind has to it.
   */
  public View confirmClickable;

  @UiThread
  public ModeChoiceFragment_ViewBinding(final ModeChoiceFragment target, View source) {
    this.target = target;

    View view;
    target.mMovieIv = Utils.findRequiredViewAsType(source, R.id.movie_iv, "field 'mMovieIv'", ImageView.class);
    target.mMovieTextTv = Utils.findRequiredViewAsType(source, R.id.movie_text_tv, "field 'mMovieTextTv'", TextView.class);
    // The message names both the field and the method, because this view fills mMovieModeRl and
    // also receives the click listener.
    view = Utils.findRequiredView(source, R.id.movie_mode_rl, "field 'mMovieModeRl' and method 'onViewClicked'");
    target.mMovieModeRl = Utils.castView(view, R.id.movie_mode_rl, "field 'mMovieModeRl'", RelativeLayout.class);
    movieModeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGameIv = Utils.findRequiredViewAsType(source, R.id.game_iv, "field 'mGameIv'", ImageView.class);
    target.mGameTextTv = Utils.findRequiredViewAsType(source, R.id.game_text_tv, "field 'mGameTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_mode_rl, "field 'mGameModeRl' and method 'onViewClicked'");
    target.mGameModeRl = Utils.castView(view, R.id.game_mode_rl, "field 'mGameModeRl'", RelativeLayout.class);
    gameModeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAboutIv = Utils.findRequiredViewAsType(source, R.id.about_iv, "field 'mAboutIv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the overload without a view; the confirm handler does not depend on which view
        // fired.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModeChoiceFragment target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMovieIv = null;
    target.mMovieTextTv = null;
    target.mMovieModeRl = null;
    target.mGameIv = null;
    target.mGameTextTv = null;
    target.mGameModeRl = null;
    target.mAboutIv = null;

    // The anonymous listeners capture the fragment, so they are detached before the view
    // references are dropped.
    movieModeClickable.setOnClickListener(null);
    movieModeClickable = null;
    gameModeClickable.setOnClickListener(null);
    gameModeClickable = null;
    confirmClickable.setOnClickListener(null);
    confirmClickable = null;
  }
}
