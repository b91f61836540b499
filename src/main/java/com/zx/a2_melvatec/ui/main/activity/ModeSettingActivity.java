/*
 * Shows and edits the acceleration settings for the current network mode: which line is used,
 * whether per-app proxying is on, and the social switch. initEventAndData picks the title and
 * visible rows from the net-mode string and loads the proxy flag from the user cache. onResume and
 * applySelectedLine choose the line to show in a fixed order: a shared DefaultSelectLine flag with
 * a shared LineSelectStatusBean map entry, then the activity's own selectedLine, then the cached
 * default line. lineMode, selectedLine and appProxyEnabled are written by the display methods and
 * click handlers and saved once when finish runs. onDestroy resets the shared line objects and
 * disposes the event subscription.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.analytics.AnalyticsTracker;
import app.image.LocaleHelper;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.StatusBarUtils;
import app.util.SyncLock;
import app.util.UserCacheHelper;

import event.EventBus;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.activity.AbstractSimpleActivity;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.freeversion.IsDeleteLine;
import com.zx.a2_melvatec.core.bean.freeversion.IsDeleteResult;
import com.zx.a2_melvatec.core.bean.linedefault.DefaultSelectLine;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;
import com.zx.a2_melvatec.ui.main.dialog.LineSettingDialog;
import com.zx.a2_melvatec.ui.main.dialog.SocialSettingDialog;
import com.zx.a2_melvatec.ui.main.dialog.SpeedSettingDialog;
import com.zx.a2_melvatec.ui.view.SpeedExceptionSettingView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ModeSettingActivity extends AbstractSimpleActivity {
    @BindView(R.id.smart_follow_course_left_iv)
    RelativeLayout smartAppRl;
    @BindView(R.id.goback_content_tv)
    TextView gobackContentTv;
    @BindView(R.id.goback_name_tv)
    TextView gobackNameTv;
    @BindView(R.id.goback_left_iv)
    RelativeLayout smartGobackRl;
    @BindView(R.id.smart_follow_app_ll)
    LinearLayout smartFollowappRL;
    @BindView(R.id.questionmark_iv)
    ImageView questionMarkIv;
    @BindView(R.id.smart_app_check_iv)
    TextView smartAppCheckTv;
    @BindView(R.id.smart_check_iv)
    TextView smartCheckTv;
    @BindView(R.id.common_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.common_toolbar_right_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.common_toolbar_right_iv)
    ImageView mCommonToolbarResetIv;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.smart_edit_btn)
    TextView smartEditTv;
    @BindView(R.id.smart_line_tv)
    TextView smartLineTv;
    @BindView(R.id.smart_line_desc_tv)
    TextView smartLineDescTv;
    @BindView(R.id.smart_way_tv)
    TextView smartWayTv;
    @BindView(R.id.app_content_tv)
    TextView appContentTv;
    @BindView(R.id.app_name_tv)
    TextView appNameTv;
    @BindView(R.id.app_list_row_rl)
    RelativeLayout appListRowRl;
    @BindView(R.id.app_list_status_tv)
    TextView appListStatusTv;
    @BindView(R.id.app_proxy_switch_iv)
    ImageView appProxySwitchIv;
    @BindView(R.id.smart_recommend_tv)
    TextView smartRecommendTv;
    /**
     * One flag drives three views: the per-app proxy switch and app-list row, the two mode cards
     * in mode 12, and the social switch icon. finish saves it through UserCacheHelper.setAppProxy.
     */
    public boolean appProxyEnabled;

    /**
     * 线路模式：0 初始值，1 智能选线，2 已选中具体线路。
     */
    public int MODE_OFF = 0;
    public int MODE_DEFAULT = 1;
    public int MODE_SELECTED = 2;
    public int lineMode = MODE_OFF;
    /**
     * Set only by showLine when it gets a valid line, and nulled by resetToDefaultLine. onResume,
     * applySelectedLine and saveLineSelection read it, and the line-row click passes its ids to
     * the selection page.
     */
    public LineSelectStatusBean selectedLine;
    /**
     * Guard that makes saveLineSelection persist at most once per activity instance.
     */
    public boolean saved = false;
    /**
     * Created lazily by addSubscription and disposed in onDestroy; stays null if nothing was
     * subscribed.
     */
    public CompositeDisposable disposables;

    @BindView(R.id.course_mode_setting_iv)
    ImageView mIvSocialSwitch;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.speed_exception_setting)
    SpeedExceptionSettingView speedExceptionSetting;
    @BindView(R.id.const_social_switch)
    ConstraintLayout constSocialSwitch;

    @Override public int getLayoutId() {
        return R.layout.activity_mode_setting;
    }

    @Override public void initEventAndData() {
        // 发送线路删除检查事件
        EventBus.getIns().post(new IsDeleteLine());
        // 收到删除检查结果后重新应用选线
        Disposable delete = EventBus.INSTANCE.toObservable(IsDeleteResult.class)
                .subscribe(isDeleteResult -> applySelectedLineDelayed());
        // Each IsDeleteResult event calls applySelectedLineDelayed, which redraws the line row
        // from the current selection state. Adding the subscription here lets onDestroy dispose it
        // with the activity.
        addSubscription(delete);
        
        // 初始化速度异常处理设置视图
        DataManager dataManager = MelvaTecApplication.getDataManager();
        // The speed-exception view reads and writes its settings through the same DataManager used
        // below.
        speedExceptionSetting.bind(dataManager);
        
        // netMode 为 "1" 时显示双通道设置
        boolean isDualChannelMode = "1".equals(dataManager.getNetMode());
        // The dual-channel option is shown only when the net mode string is exactly "1".
        speedExceptionSetting.setDualChannelVisible(isDualChannelMode);
        
        // showSocialConfig == 1 picks the course wording over the video wording. The final else
        // branch below replaces this text with its own.
        if (dataManager.getAppConfig().getKeepConfig().getShowSocialConfig() == 1) {
            appContentTv.setText(getString(R.string.mode_setting_course_name));
        } else {
            appContentTv.setText(getString(R.string.mode_setting_video_name));
        }
        // Net mode is compared as a string. "1", "2", "13" and "12" each get their own layout, and
        // any other value, including an unrecognized one, falls to the last branch.
        if ("1".equals(dataManager.getNetMode())) {//如果是游戏模式
            mCommonToolbarTitleTv.setText(getString(R.string.game_mode_setting_title));
            smartWayTv.setVisibility(View.GONE);
            smartGobackRl.setVisibility(View.GONE);
            smartFollowappRL.setVisibility(View.GONE);
        } else if ("2".equals(dataManager.getNetMode())) {//如果是影音模式
            mCommonToolbarTitleTv.setText(getString(R.string.live_mode_setting_title));
            smartWayTv.setVisibility(View.GONE);
            smartGobackRl.setVisibility(View.GONE);
            smartFollowappRL.setVisibility(View.VISIBLE);
            gobackNameTv.setText(R.string.smart_follow_tv_game_name);
            gobackContentTv.setText(R.string.smart_follow_tv_course_content);
        } else if ("13".equals(dataManager.getNetMode())) {
            mCommonToolbarTitleTv.setText(getString(R.string.course_mode_setting_title));
            dataManager.getAppConfig().getKeepConfig().getShowSocialConfig();
            synchronized (SyncLock.class) {
            }
            // Only showSocialConfig == 1 makes the social switch row visible in mode "13".
            boolean isVisitor = dataManager.getAppConfig().getKeepConfig().getShowSocialConfig() == 1;
            constSocialSwitch.setVisibility(isVisitor ? View.VISIBLE : View.GONE);
            smartWayTv.setVisibility(View.GONE);
            smartGobackRl.setVisibility(View.GONE);
            smartFollowappRL.setVisibility(View.GONE);
        } else if ("12".equals(dataManager.getNetMode())) {
            // Only mode "12" shows both acceleration-way cards; their selection is painted further
            // down from appProxyEnabled.
            mCommonToolbarTitleTv.setText(R.string.reapeater_title_smart);
            smartWayTv.setVisibility(View.VISIBLE);
            smartGobackRl.setVisibility(View.VISIBLE);
            gobackNameTv.setText(R.string.goback_gl_name);
            gobackContentTv.setText(R.string.goback_gl_content);
            smartFollowappRL.setVisibility(View.GONE);
            smartGobackRl.setClickable(false); // 取消后续点击事件
        } else {
            // This fallback branch shows a line immediately: the cached default for the current
            // mode code goes through showLine. A missing or invalid entry makes showLine fall back
            // to the default label.
            mCommonToolbarTitleTv.setText(getString(R.string.hand_mode_setting_title));
            smartRecommendTv.setVisibility(View.GONE);
            smartWayTv.setVisibility(View.GONE);
            smartGobackRl.setVisibility(View.GONE);
            smartFollowappRL.setVisibility(View.VISIBLE);
            UserCacheConfigBean userCacheConfig = dataManager.getUserCacheConfig();
            // getDefaultLines is keyed by AppUtils.getNetModeCode(), and get returns null when
            // there is no entry for this mode.
            LineSelectStatusBean defaultCacheLine = userCacheConfig.getDefaultLines().get(AppUtils.getNetModeCode());
            showLine(defaultCacheLine);
            gobackNameTv.setText(R.string.goback_content_name);
            gobackContentTv.setText(R.string.smart_go_back_content);
            if (dataManager.getAppConfig().getKeepConfig().getShowSocialConfig() == 1) {
                appContentTv.setText(getString(R.string.hand_mode_setting_select_cloud_app));
            } else {
                appContentTv.setText(getString(R.string.hand_mode_select_tv_apps));
            }
            appNameTv.setText(getString(R.string.smart_follow_app_name));
        }
        // 加载 app 加速代理开关状态
        // 无缓存则默认关闭
        Boolean appProxy = dataManager.getUserCacheConfig().getAppProxy()
                .get(Integer.parseInt(dataManager.getNetMode()));
        // The proxy map is keyed by Integer.parseInt of the net mode, so a non-numeric mode string
        // throws NumberFormatException here. A missing entry gives null, which counts as off. For
        // example, mode "2" with no stored value leaves appProxyEnabled false.
        appProxyEnabled = appProxy != null && appProxy;

        // 模式 12 以选项卡片展示当前加速方式
        if ("12".equals(dataManager.getNetMode())) {
            // Mode 12 shows the flag as a selected card: true selects the per-app card and false
            // selects the global card.
            if (appProxyEnabled) {
                selectSmartAppMode();
            } else {
                selectGlobalMode();
            }
        } else {
            // Other modes show the flag as the switch icon and the app-list row. Only mode "13"
            // also mirrors it on the social switch icon.
            refreshProxySwitch();
            if ("13".equals(dataManager.getNetMode())) {
                updateSocialSwitchIcon();
            }
        }
        //隐藏问号图标
        questionMarkIv.setVisibility(View.GONE);
        // The dialog class is started with an Intent, so it runs as an activity. The click is also
        // reported to the tracking helper.
        questionMarkIv.setOnClickListener(v -> {
            startActivity(new Intent(this, LineSettingDialog.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    @Override public void initToolbar() {
        mCommonToolbarResetTv.setVisibility(View.GONE);
        mArticleDetailToolbar.setNavigationIcon(R.drawable.ic_back_mode);
        // Back navigation goes through finish, so leaving by the toolbar also saves the selection.
        mArticleDetailToolbar.setNavigationOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override public void attachPresenter() {
        // The only setup this hook does is making the status bar transparent.
        StatusBarUtils.setTransparentStatusBar(this);
    }

    /**
     * Creates the container on first use, so callers never need to initialise disposables
     * themselves.
     */
    public void addSubscription(Disposable subscription) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscription);
    }

    /**
     * Records and displays one line. It applies the same validity test as isValidLine, so a null,
     * offline, type 0 or blank-named line switches to smart selection instead. A valid line sets
     * MODE_SELECTED and is kept as selectedLine.
     */
    public final void showLine(LineSelectStatusBean lineStatus) {
        // 隐藏推荐标签与问号图标
        if (smartRecommendTv != null) smartRecommendTv.setVisibility(View.GONE);
        if (questionMarkIv != null) questionMarkIv.setVisibility(View.GONE);

        if (lineStatus == null || lineStatus.isOffline() || lineStatus.getTypeId() == 0 || AppUtils.isBlankOrNull(lineStatus.getLineName())) {
            resetToDefaultLine();
            return;
        }

        lineMode = MODE_SELECTED;
        selectedLine = lineStatus;

        String lineName = lineStatus.getLineName();
        // A deleted line keeps its name with the expiration text appended; for example "A" becomes
        // "A" followed by line_has_expiration.
        setLineNameText(lineStatus.isDelete() 
            ? new StringBuilder(lineName).append(getString(R.string.line_has_expiration)).toString() 
            : lineName);
        
        if (smartLineDescTv != null) smartLineDescTv.setText(R.string.smart_select_line_desc_manual);
    }

    /**
     * 开启按应用加速，刷新开关状态，并打开应用库选择页。
     */
    public final void openAppSelection() {
        // The flag is set before refreshProxySwitch so the switch and app-list row already show as
        // on when the library page opens. Mode codes 2 and 3 send different tracking events, and
        // other modes send none.
        appProxyEnabled = true;
        refreshProxySwitch();

        if (AppUtils.getNetModeCode() == Integer.parseInt("2")) {
            AnalyticsTracker.INSTANCE.onEvent(this, "APP_MoSettings_YYJS_Click",
                    "\u5f71\u97f3\u6a21\u5f0f\u8bbe\u7f6e\u9875\uff1a\u52a0\u901f\u65b9\u5f0f-\u6309\u5e94\u7528\u52a0\u901f\u9009\u9879\u70b9\u51fb");
        } else if (AppUtils.getNetModeCode() == Integer.parseInt("3")) {
            AnalyticsTracker.INSTANCE.onEvent(this, "APP_WoSettings_YYJS_Click",
                    "\u5168\u7403\u6a21\u5f0f\u6a21\u5f0f\u8bbe\u7f6e\u9875\uff1a\u6309\u5e94\u7528\u52a0\u901f\u9009\u9879\u70b9\u51fb");
        }
        // 跳应用库选择目标 App
        startActivity(new Intent(this, AppLibraryActivity.class));
    }

    /**
     * 当前是否为智能选线。
     */
    public final boolean isSmartSelection() {
        return lineMode == MODE_DEFAULT;
    }

    /**
     * 通过 Handler 投递，稍后应用当前有效的选线。
     */
    public final void applySelectedLineDelayed() {
        // The Handler comes from ServiceLocator, and the posted runnable holds this activity until
        // it runs on that Handler's thread.
        ServiceLocator.resolve(Handler.class).post(() -> applySelectedLine(this));
    }

    /** 应用当前有效的选线；无有效选线时回退默认线路。 */
    public static void applySelectedLine(ModeSettingActivity activity) {
        // Priority: if the shared flag says a line was picked, use that pick or fall back to smart
        // selection. Otherwise keep this activity's own valid selection, and only then use the
        // cached default for the mode.
        DefaultSelectLine defaultSelectLine = ServiceLocator.resolve(DefaultSelectLine.class);
        if (defaultSelectLine.isSelectLine()) {
            // Reads the entry for the current mode code from the shared LineSelectStatusBean map.
            // An invalid entry resets to smart selection rather than trying the cache.
            LineSelectStatusBean currentselectline = ServiceLocator.resolveOrCreate(LineSelectStatusBean.class, true).getMapValue(AppUtils.getNetModeCode());

            if (isValidLine(currentselectline)) {
                activity.showLine(currentselectline);
            } else {
                activity.resetToDefaultLine();
            }
        } else {
            if (isValidLine(activity.selectedLine)) {
                activity.showLine(activity.selectedLine);
            } else {
                DataManager dataManager = MelvaTecApplication.getDataManager();
                LineSelectStatusBean defaultCacheLine = dataManager.getUserCacheConfig().getDefaultLines().get(AppUtils.getNetModeCode());
                // The cached entry may be null or invalid; showLine then switches to smart
                // selection.
                activity.showLine(defaultCacheLine);
            }
        }
    }

    /** 判断线路是否有效选线（非 null、非离线、type != 0、名称非空）。 */
    public static boolean isValidLine(LineSelectStatusBean status) {
        // The exact negation of the reset test in showLine, so a line passed here never makes
        // showLine reset.
        return status != null && !status.isOffline() && status.getTypeId() != 0
                && !AppUtils.isBlankOrNull(status.getLineName());
    }

    /** 重置到默认线路（UI). */
    public final void resetToDefaultLine() {
        // MODE_DEFAULT is the smart-selection state. Clearing selectedLine makes later onResume
        // calls fall through to the cached default line.
        lineMode = MODE_DEFAULT;
        selectedLine = null;
        setLineNameText(getDefaultLineLabel());
        if (smartLineDescTv != null) smartLineDescTv.setText(R.string.smart_select_line_desc_smart);
    }

    /** 设置线路名文本（无数据回退默认标签）。 */
    public final void setLineNameText(String name) {
        // A blank name falls back to the mode's default label. The plain TextView is shown first,
        // and updateMarquee then decides whether the marquee takes over.
        if (smartLineTv == null) return;
        String displayName = AppUtils.isBlankOrNull(name) ? getDefaultLineLabel() : name;
        if (marqueeView != null) {
            smartLineTv.setVisibility(View.VISIBLE);
            marqueeView.setVisibility(View.GONE);
        }
        smartLineTv.setText(displayName);
        updateMarquee(displayName);
    }

    /** 默认线路标签，按当前模式区分。 */
    public final String getDefaultLineLabel() {
        // Mode code 3 uses the global label; every other mode code uses the smart label.
        return AppUtils.getNetModeCode() == Integer.parseInt("3")
                ? getString(R.string.smart_line_default_global)
                : getString(R.string.smart_line_default_smart);
    }

    /** 线路名过长时切换为跑马灯滚动显示。 */
    public final void updateMarquee(String lineName) {
        // Widths are 0 before layout, so the width check is posted to run after the TextView has
        // been laid out. The second null check inside covers views unbound by the time the post
        // runs.
        if (smartLineTv == null || marqueeView == null) return;
        smartLineTv.setText(lineName);

        smartLineTv.post(() -> {
            if (smartLineTv == null || marqueeView == null) return;
            // The available width is the parent's width if known, otherwise the TextView's own
            // width. Example: a parent 600 px wide and a name measuring 720 px gives needMarquee
            // true.
            View parentView = (View) smartLineTv.getParent();
            int availableWidth = 0;
            if (parentView != null && parentView.getWidth() > 0) {
                availableWidth = parentView.getWidth();
            } else if (smartLineTv.getWidth() > 0) {
                availableWidth = smartLineTv.getWidth();
            }
            boolean needMarquee = false;
            if (availableWidth > 0) {
                float textWidth = smartLineTv.getPaint().measureText(lineName);
                needMarquee = textWidth > availableWidth;
            } else {
                // 宽度未知时按字数判断
                int maxChars = AppUtils.isPreferredLanguageCode() ? 15 : 25;
                // With no width known, the length alone decides: 15 characters when
                // isPreferredLanguageCode is true, otherwise 25. For example, a 20-character name
                // scrolls only in the first case.
                needMarquee = lineName != null && lineName.length() >= maxChars;
            }
            if (needMarquee) {
                // INVISIBLE rather than GONE keeps the TextView's layout space while the marquee
                // is drawn.
                smartLineTv.setVisibility(View.INVISIBLE);
                marqueeView.setVisibility(View.VISIBLE);
                marqueeView.setClickable(false);
                // Content is set only once the marquee has a width; if its width is still 0 on
                // that pass, no text is set.
                marqueeView.post(() -> {
                    if (marqueeView != null && marqueeView.getWidth() > 0) {
                        marqueeView.setContent(lineName);
                    }
                });
            } else {
                smartLineTv.setVisibility(View.VISIBLE);
                marqueeView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Persists the line once per instance. If the shared flag is set, the shared pick is saved, or
     * null when the pick is invalid. Otherwise selectedLine is saved only when valid, and nothing
     * is written when it is not. A saved line is marked online first. The proxy flag is written in
     * every case.
     */
    public final void saveLineSelection() {
        if (saved) return;
        saved = true;
        DefaultSelectLine defaultSelectLine = ServiceLocator.resolve(DefaultSelectLine.class);
        if (defaultSelectLine.isSelectLine()) {
            LineSelectStatusBean currentselectline = ServiceLocator.resolveOrCreate(LineSelectStatusBean.class, true).getMapValue(AppUtils.getNetModeCode());

            if (isValidLine(currentselectline)) {
                currentselectline.setOffline(false);
                UserCacheHelper.setDefaultLine(currentselectline);
            } else {
                UserCacheHelper.setDefaultLine(null);
            }
        } else {
            if (isValidLine(selectedLine)) {
                selectedLine.setOffline(false);
                UserCacheHelper.setDefaultLine(selectedLine);
            }
        }
        UserCacheHelper.setAppProxy(appProxyEnabled);
    }

    /**
     * 选中按应用加速（appProxyEnabled=true），更新卡片选中 UI。
     */
    public final void selectSmartAppMode() {
        // Also repaints the social switch icon, which reflects the same flag.
        appProxyEnabled = true;
        smartAppCheckTv.setBackgroundResource(R.drawable.mode_selected);
        smartCheckTv.setBackgroundResource(R.drawable.course_mode_unselected);
        updateSocialSwitchIcon();
    }

    /**
     * 选中全局加速（appProxyEnabled=false），更新卡片选中 UI。
     */
    public final void selectGlobalMode() {
        appProxyEnabled = false;
        smartCheckTv.setBackgroundResource(R.drawable.mode_selected);
        smartAppCheckTv.setBackgroundResource(R.drawable.course_mode_unselected);
        updateSocialSwitchIcon();
    }

    @Override public void finish() {
        // Saving happens before super.finish, so every route through finish persists the
        // selection. The speed dialog opens only when the shared SatusSpeed reports speed status
        // on.
        saveLineSelection();
        // 加速状态开启时打开速度设置对话框
        if (ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()) {
            startActivity(new Intent(this, SpeedSettingDialog.class));
        }
        super.finish();
    }

    /**
     * Paints the switch from appProxyEnabled, then refreshes the app-list row that depends on the
     * same flag. The icon is skipped if the view is unbound.
     */
    public final void refreshProxySwitch() {
        if (appProxySwitchIv != null) {
            if (appProxyEnabled) {
                appProxySwitchIv.setImageResource(R.drawable.mode_switch_on);
            } else {
                appProxySwitchIv.setImageResource(R.drawable.mode_switch_off);
            }
        }
        refreshAppListStatus();
    }

    public final void refreshAppListStatus() {
        if (appListRowRl == null || appListStatusTv == null) return;
        // The row is shown only when the flag is on and the per-app section is visible. Without
        // the installed-apps permission, or with no app list configured for the mode, it shows the
        // select prompt instead of a count.
        if (appProxyEnabled && smartFollowappRL.getVisibility() == View.VISIBLE) {
            appListRowRl.setVisibility(View.VISIBLE);
            if (!AppUtils.hasInstalledAppsPermission(this)) {
                appListStatusTv.setText(getString(R.string.select_target_apps));
                return;
            }
            int netModeCode = AppUtils.getNetModeCode();
            if (!UserCacheHelper.isAppListConfigured(netModeCode)) {
                appListStatusTv.setText(getString(R.string.select_target_apps));
                return;
            }
            UserCacheConfigBean userCacheConfig = MelvaTecApplication.getDataManager().getUserCacheConfig();
            // Mode code 3 counts matches in the global page list; every other mode uses the video
            // page list. For example, if 4 entries are installed, the row shows "4".
            List<String> list = (netModeCode == Integer.parseInt("3")) ? userCacheConfig.getGlobalPageList() : userCacheConfig.getVideoPageList();
            int count = AppUtils.countInstalledMatches(list);
            appListStatusTv.setText(String.valueOf(count));
        } else {
            appListRowRl.setVisibility(View.GONE);
        }
    }

    /**
     * 切换社交开关；未认证用户改为打开社交设置对话框。
     */
    public final void toggleSocialSwitch() {
        // Users whose verified value is not 1 get the social settings dialog, and the flag is left
        // unchanged.
        if (MelvaTecApplication.getDataManager().getUserInfo().getVerified() != 1) {
            startActivity(new Intent(this, SocialSettingDialog.class));
            return;
        }
        appProxyEnabled = !appProxyEnabled;
        updateSocialSwitchIcon();
    }

    public final void updateSocialSwitchIcon() {
        if (appProxyEnabled) {
            mIvSocialSwitch.setImageResource(R.drawable.mode_switch_on);
        } else {
            mIvSocialSwitch.setImageResource(R.drawable.mode_switch_off);
        }
    }

    @OnClick({R.id.app_list_row_rl,
             R.id.app_proxy_switch_iv,
             R.id.smart_edit_btn,
             R.id.goback_left_iv,
             R.id.smart_row_rl,
             R.id.course_mode_setting_iv })
    public void onViewClicked(View view) {
        // Clicks bound by the @OnClick annotation above are dispatched by view id.
        switch (view.getId()) {
            // 应用列表行与编辑按钮：开启按应用加速并打开应用库
            case R.id.app_list_row_rl:
            // The app-list row and the edit button share one action.
            case R.id.smart_edit_btn:
                openAppSelection();
                break;

            // 按应用加速开关：切换开关状态并刷新 UI
            case R.id.app_proxy_switch_iv:
                // Toggles the flag before the tracking events, then repaints the switch and
                // app-list row to match.
                appProxyEnabled = !appProxyEnabled;
                if (AppUtils.getNetModeCode() == Integer.parseInt("2")) {
                    AnalyticsTracker.INSTANCE.onEvent(this, "APP_MoSettings_YYJS_Click",
                            "\u5f71\u97f3\u6a21\u5f0f\u8bbe\u7f6e\u9875\uff1a\u52a0\u901f\u65b9\u5f0f-\u6309\u5e94\u7528\u52a0\u901f\u9009\u9879\u70b9\u51fb");
                } else if (AppUtils.getNetModeCode() == Integer.parseInt("3")) {
                    AnalyticsTracker.INSTANCE.onEvent(this, "APP_WoSettings_YYJS_Click",
                            "\u5168\u7403\u6a21\u5f0f\u6a21\u5f0f\u8bbe\u7f6e\u9875\uff1a\u6309\u5e94\u7528\u52a0\u901f\u9009\u9879\u70b9\u51fb");
                }
                refreshProxySwitch();
                break;

            // 社交开关
            case R.id.course_mode_setting_iv:
                toggleSocialSwitch();
                break;

            // 选中全局加速
            case R.id.goback_left_iv:
                if (AppUtils.getNetModeCode() == Integer.parseInt("2")) {
                    AnalyticsTracker.INSTANCE.onEvent(this, "APP_MoSettings_ZNJS_Click",
                            "\u5f71\u97f3\u6a21\u5f0f\u8bbe\u7f6e\u9875\uff1a\u52a0\u901f\u65b9\u5f0f-\u667a\u80fd\u56de\u56fd\u52a0\u901f\u9009\u9879\u70b9\u51fb");
                } else if (AppUtils.getNetModeCode() == Integer.parseInt("3")) {
                    AnalyticsTracker.INSTANCE.onEvent(this, "APP_WoSettings_QJDL_Click",
                            "\u5168\u7403\u6a21\u5f0f\u6a21\u5f0f\u8bbe\u7f6e\u9875\uff1a\u5168\u5c40\u4ee3\u7406\u9009\u9879\u70b9\u51fb");
                }
                // Forces the flag off and selects the global card. refreshProxySwitch then shows
                // the switch off and hides the app-list row.
                appProxyEnabled = false;
                selectGlobalMode();
                refreshProxySwitch();
                break;

            // 线路行：打开对应的线路选择页
            case R.id.smart_row_rl: {
                // Clears isSelectLine before leaving for the selection page. Unless something sets
                // it again, onResume then shows selectedLine or the cached default.
                DefaultSelectLine defaultSelectLine = ServiceLocator.resolve(DefaultSelectLine.class);
                defaultSelectLine.set(true);
                defaultSelectLine.setSelectLine(false);
                // Mode codes other than 3 open the route selection page with is_smart. Line and
                // pool ids are passed only when a specific line is selected.
                if (AppUtils.getNetModeCode() != Integer.parseInt("3")) {
                    if (AppUtils.getNetModeCode() == Integer.parseInt("2")) {
                        AnalyticsTracker.INSTANCE.onEvent(this, "APP_MoSettings_SLine_Click",
                                "\u5f71\u97f3\u6a21\u5f0f\u8bbe\u7f6e\u9875\uff1a\u667a\u80fd\u9009\u7ebf\u5207\u6362\u6309\u94ae\u70b9\u51fb");
                    } else if (AppUtils.getNetModeCode() == Integer.parseInt("1")) {
                        AnalyticsTracker.INSTANCE.onEvent(this, "APP_GaSettings_SLine_Click",
                                "\u6e38\u620f\u6a21\u5f0f\u8bbe\u7f6e\u9875\uff1a\u667a\u80fd\u9009\u7ebf\u5207\u6362\u6309\u94ae\u70b9\u51fb");
                    }
                    Intent intent = new Intent(this, RouteSelectionActivity.class);
                    intent.putExtra("is_smart", isSmartSelection());
                    if (!isSmartSelection() && selectedLine != null) {
                        intent.putExtra("line_id", selectedLine.getLineId());
                        intent.putExtra("line_pool_id", selectedLine.getLinePoolId());
                    }
                    startActivity(intent);
                    // This break leaves the switch, so the global-mode code below runs only for
                    // mode code 3.
                    break;
                }
                AnalyticsTracker.INSTANCE.onEvent(this, "APP_WoSettings_SLine_Click",
                        "\u5168\u7403\u6a21\u5f0f\u6a21\u5f0f\u8bbe\u7f6e\u9875\uff1a\u624b\u52a8\u9009\u7ebf\u5207\u6362\u6309\u94ae\u70b9\u51fb");
                Intent intent = new Intent(this, GlobalSelectionActivity.class);
                // The global page receives the inverse of smart selection as is_hand_mode, plus
                // the region id when a specific line is selected.
                intent.putExtra("is_hand_mode", !isSmartSelection());
                if (!isSmartSelection() && selectedLine != null) {
                    intent.putExtra("line_id", selectedLine.getLineId());
                    intent.putExtra("line_pool_id", selectedLine.getLinePoolId());
                    intent.putExtra("line_region_id", selectedLine.getLineRegionId());
                    selectedLine.getLineRegionId();
                    synchronized (SyncLock.class) {
                    }
                }
                startActivity(intent);
                break;
            }
        }
    }

    @Override public void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper before attaching it, so resources resolve
        // through the wrapped context.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override public void onDestroy() {
        // The shared line bean and DefaultSelectLine come from ServiceLocator and can outlive this
        // activity. Their ids are zeroed and the selection flag is cleared here. The disposables
        // null check covers the case where addSubscription never ran.
        super.onDestroy();
        LineSelectStatusBean bean = ServiceLocator.resolve(LineSelectStatusBean.class);
        bean.setLineId(0);
        bean.setTypeId(0);
        bean.setLineGrade(0);
        bean.clean();
        ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true).setSelectLine(false);
        if (null != disposables) {
            disposables.dispose();
        }
    }

    @Override public void onResume() {
        super.onResume();
        DataManager dataManager = MelvaTecApplication.getDataManager();
        UserCacheConfigBean userCacheConfig = dataManager.getUserCacheConfig();
        // The cached default for the current mode is read up front, but it is used only when
        // neither the shared pick nor selectedLine applies.
        LineSelectStatusBean lineCache = userCacheConfig.getDefaultLines().get(AppUtils.getNetModeCode());
        DefaultSelectLine defaultSelectLine = ServiceLocator.resolve(DefaultSelectLine.class);
        boolean selectLine = defaultSelectLine.isSelectLine();
        // Same priority as applySelectedLine, applied every time the screen returns from the
        // selection or library pages.
        if (selectLine) {
            synchronized (SyncLock.class) {
            }
            LineSelectStatusBean currentselectline = ServiceLocator.resolveOrCreate(LineSelectStatusBean.class, true).getMapValue(AppUtils.getNetModeCode());
            if (isValidLine(currentselectline)) {
                synchronized (SyncLock.class) {
                }
                showLine(currentselectline);
            } else {
                resetToDefaultLine();
            }
        } else if (selectedLine != null) {
            showLine(selectedLine);
        } else {
            showLine(lineCache);
        }
        // Recomputes the app-list status on each resume, so permission or list changes made while
        // paused show up.
        refreshAppListStatus();
    }
}
