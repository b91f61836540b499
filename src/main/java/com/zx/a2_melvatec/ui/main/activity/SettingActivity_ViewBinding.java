/*
 * Connects SettingActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each id and stores the typed view in the target's field. Clickable controls
 * get a debouncing listener that forwards to target.onViewClicked, and each of those views is also
 * kept here so unbind can detach its listener. unbind may run once: it clears the target's view
 * fields, removes every listener, and throws on a second call.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind, so it also marks whether the
     * bindings are still live.
     */
    public SettingActivity target;

    /**
     * Twelve views, one for each click-routed id. They are kept only so unbind can remove their
     * listeners; views that get no listener are not stored here.
     */
    public View resetView;
    public View aboutView;
    public View keepView;
    public View troubleshootingView;
    public View faceVerifyView;
    public View questionView;
    public View pushView;
    public View exceptionView;
    public View checkUpdateView;
    public View equipmentManageView;
    public View helpView;
    public View localDnsView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches the window's decor view, so this constructor must run after the activity's
        // content layout is in place, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType raises an error when the id is absent. The description string
        // names the field in that error.
        target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source,
                R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
        // A single local is reused for each clickable lookup, first to cast into the target field,
        // then to attach the listener and store the view.
        View view;
        // Clickable controls use a separate find and cast, because the same untyped view also gets
        // a listener. The description string names both the field and the method.
        view = Utils.findRequiredView(source, R.id.common_toolbar_reset_tv,
                "field 'mCommonToolbarResetTv' and method 'onViewClicked'");
        target.mCommonToolbarResetTv = Utils.castView(view,
                R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
        resetView = view;
        // The debouncing listener drops a repeat tap that arrives before the previous click has
        // been processed, then forwards the view to onViewClicked, which dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source,
                R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
        target.mSettingExlistview = Utils.findRequiredViewAsType(source,
                R.id.setting_exlistview, "field 'mSettingExlistview'", ExpandableListView.class);
        view = Utils.findRequiredView(source, R.id.setting_about_rl,
                "field 'mSettingabout' and method 'onViewClicked'");
        target.mSettingabout = Utils.castView(view,
                R.id.setting_about_rl, "field 'mSettingabout'", RelativeLayout.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_keep_rl,
                "field 'mSettingkeep' and method 'onViewClicked'");
        target.mSettingkeep = Utils.castView(view,
                R.id.setting_keep_rl, "field 'mSettingkeep'", RelativeLayout.class);
        keepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.troubleshooting_rl,
                "field 'mTroubleshootingRl' and method 'onViewClicked'");
        target.mTroubleshootingRl = Utils.castView(view,
                R.id.troubleshooting_rl, "field 'mTroubleshootingRl'", RelativeLayout.class);
        troubleshootingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVersionNumTv = Utils.findRequiredViewAsType(source,
                R.id.version_num_tv, "field 'mVersionNumTv'", TextView.class);
        // Lookups without a listener need only the typed field, so no view is kept here for
        // unbind.
        target.pushTv = Utils.findRequiredViewAsType(source,
                R.id.tv_push, "field 'pushTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.setting_faceverify_iv,
                "field 'settingFaceverifyIv' and method 'onViewClicked'");
        target.settingFaceverifyIv = Utils.castView(view,
                R.id.setting_faceverify_iv, "field 'settingFaceverifyIv'", ImageView.class);
        faceVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_exception_iv,
                "field 'settingExceptionIv' and method 'onViewClicked'");
        target.settingExceptionIv = Utils.castView(view,
                R.id.setting_exception_iv, "field 'settingExceptionIv'", ImageView.class);
        exceptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_iv_local_dns,
                "field 'localDnsIv' and method 'onViewClicked'");
        target.localDnsIv = Utils.castView(view,
                R.id.id_iv_local_dns, "field 'localDnsIv'", ImageView.class);
        localDnsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_question_iv,
                "field 'mSettingQuestionIv' and method 'onViewClicked'");
        target.mSettingQuestionIv = Utils.castView(view,
                R.id.setting_question_iv, "field 'mSettingQuestionIv'", ImageView.class);
        questionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.settingPushRl = Utils.findRequiredViewAsType(source,
                R.id.setting_push_rl, "field 'settingPushRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.setting_push_iv,
                "field 'settingPushIv' and method 'onViewClicked'");
        target.settingPushIv = Utils.castView(view,
                R.id.setting_push_iv, "field 'settingPushIv'", ImageView.class);
        pushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This control and the next two have no target field. They are bound only for click
        // routing, and their views are kept just for unbind.
        view = Utils.findRequiredView(source, R.id.setting_check_update_rl,
                "method 'onViewClicked'");
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_equipment_manage,
                "method 'onViewClicked'");
        equipmentManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_help_rl,
                "method 'onViewClicked'");
        helpView = view;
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
        // The target is copied to a local and the field is cleared before any other work, so a
        // second unbind always reaches the throw.
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Releases the target's view references, so the activity no longer holds views after
        // unbinding.
        target.mCommonToolbarTitleTv = null;
        target.mCommonToolbarResetTv = null;
        target.mArticleDetailToolbar = null;
        target.mSettingExlistview = null;
        target.mSettingabout = null;
        target.mSettingkeep = null;
        target.mTroubleshootingRl = null;
        target.mVersionNumTv = null;
        target.pushTv = null;
        target.settingFaceverifyIv = null;
        target.settingExceptionIv = null;
        target.localDnsIv = null;
        target.mSettingQuestionIv = null;
        target.settingPushRl = null;
        target.settingPushIv = null;

        // Each listener is removed before its reference is dropped, because each anonymous
        // listener captures the target activity.
        this.resetView.setOnClickListener(null);
        this.resetView = null;
        this.aboutView.setOnClickListener(null);
        this.aboutView = null;
        this.keepView.setOnClickListener(null);
        this.keepView = null;
        this.troubleshootingView.setOnClickListener(null);
        this.troubleshootingView = null;
        this.faceVerifyView.setOnClickListener(null);
        this.faceVerifyView = null;
        this.questionView.setOnClickListener(null);
        this.questionView = null;
        this.pushView.setOnClickListener(null);
        this.pushView = null;
        this.exceptionView.setOnClickListener(null);
        this.exceptionView = null;
        this.checkUpdateView.setOnClickListener(null);
        this.checkUpdateView = null;
        this.equipmentManageView.setOnClickListener(null);
        this.equipmentManageView = null;
        this.helpView.setOnClickListener(null);
        this.helpView = null;
        this.localDnsView.setOnClickListener(null);
        this.localDnsView = null;
    }
}
