/*
 * Binds the personal-center fragment's views: it looks up each id in the inflated source view and
 * stores the view in the matching fragment field. It also attaches click listeners that pass the
 * clicked view to target.onViewClicked. Eight views get listeners, and the fragment tells them
 * apart by id. The constructor also keeps each clickable view in a field here so unbind can remove
 * its listener, and unbind sets every fragment field the constructor filled back to null. A
 * missing id or a view of the wrong class makes the lookup throw, with the field named in the
 * message.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * 个人中心ViewBinding类
 */
public class MinePagerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind; a null target means the binding was already released.
   */
  public MinePagerFragment target;

  /**
   * Kept separately from the fragment's mImageView so unbind can still reach the view after the
   * fragment fields are cleared.
   */
  public View imageViewClickable;

  public View textViewClickable;

  public View openNowClickable;

  public View mineUuidClickable;

  public View saanClickable;

  public View wxSubClickable;

  public View wxSubLangClickable;

  /**
   * The help view has no fragment field, so this reference is the only way unbind can remove its
   * listener.
   */
  public View clickOnlyView;

  /**
   * Must run on the UI thread with the inflated layout as source; every lookup is required, so the
   * layout must contain each of these ids.
   */
  @UiThread
  public MinePagerFragment_ViewBinding(final MinePagerFragment target, View source) {
    this.target = target;

    View view;
    target.barRecyclerView = Utils.findRequiredViewAsType(source, R.id.bar_recyclerView, "field 'barRecyclerView'", RecyclerView.class);
    target.hotReycleView = Utils.findRequiredViewAsType(source, R.id.hot_reycle_view, "field 'hotReycleView'", RecyclerView.class);
    target.hotRl = Utils.findRequiredViewAsType(source, R.id.hot_rl, "field 'hotRl'", RelativeLayout.class);
    // For views that are both a field and a click target, the untyped lookup comes first so one
    // View is cast for the field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.mImageView, "field 'mImageView' and method 'onViewClicked'");
    target.mImageView = Utils.castView(view, R.id.mImageView, "field 'mImageView'", ImageView.class);
    imageViewClickable = view;
    // DebouncingOnClickListener ignores further clicks on any debouncing listener until a
    // re-enable task it posts to the main thread has run, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipContentTv = Utils.findRequiredViewAsType(source, R.id.vip_content_tv, "field 'vipContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTextView, "field 'mTextView' and method 'onViewClicked'");
    target.mTextView = Utils.castView(view, R.id.mTextView, "field 'mTextView'", TextView.class);
    textViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.freeVipLogo = Utils.findRequiredViewAsType(source, R.id.free_vip_logo, "field 'freeVipLogo'", ImageView.class);
    target.svipLogo = Utils.findRequiredViewAsType(source, R.id.svip_logo, "field 'svipLogo'", ImageView.class);
    target.days = Utils.findRequiredViewAsType(source, R.id.days, "field 'days'", TextView.class);
    view = Utils.findRequiredView(source, R.id.openNow, "field 'openNow' and method 'onViewClicked'");
    target.openNow = Utils.castView(view, R.id.openNow, "field 'openNow'", TextView.class);
    openNowClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_uuid_tv, "field 'mineUuidTv' and method 'onViewClicked'");
    target.mineUuidTv = Utils.castView(view, R.id.mine_uuid_tv, "field 'mineUuidTv'", TextView.class);
    mineUuidClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerPopTv = Utils.findRequiredViewAsType(source, R.id.register_pop_tv, "field 'registerPopTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saan, "field 'Saan' and method 'onViewClicked'");
    target.Saan = Utils.castView(view, R.id.saan, "field 'Saan'", ImageView.class);
    saanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.giftMemberIv = Utils.findRequiredViewAsType(source, R.id.gift_member_iv, "field 'giftMemberIv'", ImageView.class);
    target.middleRl = Utils.findRequiredViewAsType(source, R.id.middle_rl, "field 'middleRl'", RelativeLayout.class);
    target.unityAdview = Utils.findRequiredViewAsType(source, R.id.unity_adview, "field 'unityAdview'", RelativeLayout.class);
    target.adRl = Utils.findRequiredViewAsType(source, R.id.ad_rl, "field 'adRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wx_sub_tv, "field 'wxSubTv' and method 'onViewClicked'");
    target.wxSubTv = Utils.castView(view, R.id.wx_sub_tv, "field 'wxSubTv'", TextView.class);
    wxSubClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_sub_tv_lang, "field 'wxSubTvLang' and method 'onViewClicked'");
    target.wxSubTvLang = Utils.castView(view, R.id.wx_sub_tv_lang, "field 'wxSubTvLang'", TextView.class);
    wxSubLangClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxSubLl = Utils.findRequiredViewAsType(source, R.id.wx_sub_ll, "field 'wxSubLl'", LinearLayout.class);
    target.wxSubLlLang = Utils.findRequiredViewAsType(source, R.id.wx_sub_ll_lang, "field 'wxSubLlLang'", LinearLayout.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", ImageView.class);
    // Only the listener is bound here, and the message names just the method because the fragment
    // keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.help, "method 'onViewClicked'");
    clickOnlyView = view;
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
    MinePagerFragment target = this.target;
    // Calling unbind a second time throws here instead of failing later on the cleared listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the rest, so the binding already counts as released
    // while the fields are being cleared.
    this.target = null;

    // Clearing these fields means the fragment no longer holds views from this layout.
    target.barRecyclerView = null;
    target.hotReycleView = null;
    target.hotRl = null;
    target.mImageView = null;
    target.vipContentTv = null;
    target.mTextView = null;
    target.freeVipLogo = null;
    target.svipLogo = null;
    target.days = null;
    target.openNow = null;
    target.mineUuidTv = null;
    target.registerPopTv = null;
    target.Saan = null;
    target.giftMemberIv = null;
    target.middleRl = null;
    target.unityAdview = null;
    target.adRl = null;
    target.wxSubTv = null;
    target.wxSubTvLang = null;
    target.wxSubLl = null;
    target.wxSubLlLang = null;
    target.placeholder = null;

    // Each anonymous listener captures the target fragment, so listeners are detached before the
    // references are dropped; otherwise the views would keep the fragment reachable.
    imageViewClickable.setOnClickListener(null);
    imageViewClickable = null;
    textViewClickable.setOnClickListener(null);
    textViewClickable = null;
    openNowClickable.setOnClickListener(null);
    openNowClickable = null;
    mineUuidClickable.setOnClickListener(null);
    mineUuidClickable = null;
    saanClickable.setOnClickListener(null);
    saanClickable = null;
    wxSubClickable.setOnClickListener(null);
    wxSubClickable = null;
    wxSubLangClickable.setOnClickListener(null);
    wxSubLangClickable = null;
    clickOnlyView.setOnClickListener(null);
    clickOnlyView = null;
  }
}
