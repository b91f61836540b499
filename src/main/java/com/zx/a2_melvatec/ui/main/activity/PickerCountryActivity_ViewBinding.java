/*
 * Connects PickerCountryActivity's annotated fields and its onViewClicked(View) handler to views
 * found under a source view, and undoes that wiring in unbind. The constructor looks up each view
 * by id and casts it to the field's type. For the search box, list, side bar and toolbar it also
 * keeps the view and sets a debouncing click listener that forwards to onViewClicked. unbind nulls
 * the activity's fields, removes those four listeners and drops the saved views, and it can
 * succeed only once per binding.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.view.SideBar;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class PickerCountryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected.
   */
  public PickerCountryActivity target;

  /**
   * This field and the three that follow are kept only so unbind can remove the click listeners
   * set on those views.
   */
  public View searchView;

  public View countryListView;

  public View sideBarView;

  public View toolbarView;

  @UiThread
  public PickerCountryActivity_ViewBinding(PickerCountryActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickerCountryActivity_ViewBinding(final PickerCountryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    searchView = view;
    // DebouncingOnClickListener ignores quick repeat clicks and passes the clicked view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_pick, "field 'rvPick' and method 'onViewClicked'");
    target.rvPick = Utils.castView(view, R.id.rv_pick, "field 'rvPick'", RecyclerView.class);
    countryListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb, "field 'side' and method 'onViewClicked'");
    target.side = Utils.castView(view, R.id.sb, "field 'side'", SideBar.class);
    sideBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no click handler, so they are looked up and cast in one step and not
    // kept here.
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar' and method 'onViewClicked'");
    target.mArticleDetailToolbar = Utils.castView(view, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    toolbarView = view;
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
    PickerCountryActivity target = this.target;
    // Fails on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvPick = null;
    target.side = null;
    target.tvLetter = null;
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;

    // Removing the listeners means the views no longer reference these anonymous listeners, which
    // hold the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    countryListView.setOnClickListener(null);
    countryListView = null;
    sideBarView.setOnClickListener(null);
    sideBarView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
