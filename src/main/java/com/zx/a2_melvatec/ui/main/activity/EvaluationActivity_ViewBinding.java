/*
 * Binds EvaluationActivity's view fields and click handlers to views found under a root view, and
 * clears them again. The constructor looks up each required view by id and casts it to the field's
 * type. It attaches debouncing click listeners to the speed label, the commit button and the
 * arrow, and all three call onViewClicked. unbind nulls the fields, removes the listeners and can
 * run only once per binding.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zx.a2_melvatec.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private EvaluationActivity target;

  /**
   * The three click-bound views are kept so that unbind can remove their listeners, including the
   * arrow, which has no activity field.
   */
  private View viewSpeedApp;

  private View viewCommit;

  private View viewArrow;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups throw.
   */
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mCommonToolbarResetIv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_iv, "field 'mCommonToolbarResetIv'", ImageView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mArticleDetailGroup = Utils.findRequiredViewAsType(source, R.id.article_detail_group, "field 'mArticleDetailGroup'", LinearLayout.class);
    target.mEvaluationSrb = Utils.findRequiredViewAsType(source, R.id.evaluation_srb, "field 'mEvaluationSrb'", SimpleRatingBar.class);
    target.mEvaluationSelectListRV = Utils.findRequiredViewAsType(source, R.id.evaluation_select_list, "field 'mEvaluationSelectListRV'", RecyclerView.class);
    target.mEvaluationLL = Utils.findRequiredViewAsType(source, R.id.evaluation_parent_ll, "field 'mEvaluationLL'", LinearLayout.class);
    // Where a view needs both a field and a listener, it is found once and then cast, so the same
    // view object gets the click handler.
    view = Utils.findRequiredView(source, R.id.evaluation_speed_app, "field 'mEvaluationSpeedApp' and method 'onViewClicked'");
    target.mEvaluationSpeedApp = Utils.castView(view, R.id.evaluation_speed_app, "field 'mEvaluationSpeedApp'", TextView.class);
    viewSpeedApp = view;
    // The debouncing listener ignores repeat clicks until its posted reset runs on the main
    // thread, so a fast double tap on commit does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // The arrow is bound only for clicks and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.arrow, "method 'onViewClicked'");
    viewArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears target first so that a second call throws instead of repeating. It then nulls the
   * activity's view fields so the activity no longer holds those views, and detaches the three
   * listeners.
   */
  @Override
  public void unbind() {
    EvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mCommonToolbarResetIv = null;
    target.mArticleDetailToolbar = null;
    target.mArticleDetailGroup = null;
    target.mEvaluationSrb = null;
    target.mEvaluationSelectListRV = null;
    target.mEvaluationLL = null;
    target.mEvaluationSpeedApp = null;
    target.commit = null;
    target.edit = null;

    viewSpeedApp.setOnClickListener(null);
    viewSpeedApp = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewArrow.setOnClickListener(null);
    viewArrow = null;
  }
}
