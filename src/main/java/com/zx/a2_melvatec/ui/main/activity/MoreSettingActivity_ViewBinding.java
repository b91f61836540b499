/*
 * Connects a MoreSettingActivity to its layout by looking up thirteen views by id and storing each
 * one in the activity's matching field. unbind clears those fields again. No click listeners are
 * attached, so unbind has nothing to detach and only nulls the fields. Calling unbind twice throws
 * because target is already null.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.view.SpeedExceptionSettingView;
import com.zx.a2_melvatec.widget.view.LinearLayoutForListView;

public class MoreSettingActivity_ViewBinding implements Unbinder {
  public MoreSettingActivity target;

  @UiThread
  public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSettingActivity_ViewBinding(MoreSettingActivity target, View source) {
    this.target = target;

    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mCommonToolbarResetIv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_iv, "field 'mCommonToolbarResetIv'", ImageView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.settingApp = Utils.findRequiredViewAsType(source, R.id.setting_app, "field 'settingApp'", TextView.class);
    target.mLlLanguageTitle = Utils.findRequiredViewAsType(source, R.id.ll_language_title, "field 'mLlLanguageTitle'", LinearLayout.class);
    target.mTvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'mTvListTitle'", TextView.class);
    target.mIvListTitle = Utils.findRequiredViewAsType(source, R.id.iv_list_title, "field 'mIvListTitle'", ImageView.class);
    target.mListLanguage = Utils.findRequiredViewAsType(source, R.id.list_language, "field 'mListLanguage'", LinearLayoutForListView.class);
    target.settingPushIv = Utils.findRequiredViewAsType(source, R.id.setting_push_iv, "field 'settingPushIv'", ImageView.class);
    // settingPushRl is declared as a plain View, so it is fetched without a type check or cast.
    target.settingPushRl = Utils.findRequiredView(source, R.id.setting_push_rl, "field 'settingPushRl'");
    target.pushTv = Utils.findRequiredViewAsType(source, R.id.push_tv, "field 'pushTv'", TextView.class);
    target.speedExceptionSetting = Utils.findRequiredViewAsType(source, R.id.speed_exception_setting, "field 'speedExceptionSetting'", SpeedExceptionSettingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSettingActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mCommonToolbarResetIv = null;
    target.mArticleDetailToolbar = null;
    target.settingApp = null;
    target.mLlLanguageTitle = null;
    target.mTvListTitle = null;
    target.mIvListTitle = null;
    target.mListLanguage = null;
    target.settingPushIv = null;
    target.settingPushRl = null;
    target.pushTv = null;
    target.speedExceptionSetting = null;
  }
}
