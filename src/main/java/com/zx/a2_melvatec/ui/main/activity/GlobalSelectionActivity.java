/*
 * Lets the user pick a network line for global mode and start or switch acceleration with it.
 * initData resets the shared selection beans held in ServiceLocator, shows a loading dialog and
 * asks the presenter to refresh lines. showSocksDefault checks the returned list and hands it to
 * saveLineDefaults on a worker thread. saveLineDefaults sets default signal grades, builds one
 * group per region, marks the preferred line in hand mode and posts the adapter binding to the
 * main thread. The bottom button either ends a fixed-line pick, switches to smart selection, or
 * tests the chosen line; showDefaultLine then restarts acceleration through MainActivity or starts
 * the VPN after a delay. The handMode field is shared by the toggle, the view refresh and the list
 * builder, and the global ModeStatus flag is set in initData and cleared in onDestroy.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LineSelector;
import app.util.LineSelector2;
import app.util.LoadingDialogManager;
import app.util.ParamMatcher;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.SyncLock;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.LineContract;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.lineconfig.LineName;
import com.zx.a2_melvatec.core.bean.lineconnect.ServiceListUnfold;
import com.zx.a2_melvatec.core.bean.linedefault.DefaultSelectLine;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.linedefault.Manual;
import com.zx.a2_melvatec.core.bean.linedefault.SelectLineBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.savePing.GlobalSpeedLimit;
import com.zx.a2_melvatec.core.bean.savePing.SaveServiceList;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.vercode.ModeStatus;
import com.zx.a2_melvatec.core.event.StartSpeed;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.LineExpandGroupBean;
import com.zx.a2_melvatec.ui.main.dialog.SpeedWaitDialog;
import com.zx.a2_melvatec.ui.main.fragment.GameRouteFragment;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;
import com.zx.a2_melvatec.utils.VPNUtils;

import app.latency.ConnectionRules;
import app.presenter.LinePresenter;
import app.ui.adapter.LineListAdapter;
import event.EventBus;
import event.ActivityStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the LineView for a LinePresenter; several view callbacks (onLineStart, onLineEnd,
 * onLinesLoaded, showSpeedWait) are left empty and do nothing here.
 */
@AndroidEntryPoint
public class GlobalSelectionActivity extends Hilt_GlobalSelectionActivity<LinePresenter> implements LineContract.LineView {

    @BindView(R.id.mArticleDetailGroup)
    LinearLayout mArticleDetailGroup;
    @BindView(R.id.mArticleDetail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.common_toolbar_reset_iv)
    ImageView mCommonToolbarResetIv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.mClosePageForWebview)
    ImageView mClosePageForWebview;
    @BindView(R.id.mMarqueeView)
    com.marquee.dingrui.marqueeviewlib.MarqueeView mMarqueeView;
    @BindView(R.id.route_smart_switch_iv)
    ImageView routeSmartSwitchIv;
    @BindView(R.id.route_vip_upgrade_rl)
    RelativeLayout routeVipUpgradeRl;
    @BindView(R.id.route_intelligent_rl)
    RelativeLayout routeIntelligentRl;
    @BindView(R.id.route_smart_label_tv)
    TextView routeSmartLabelTv;
    @BindView(R.id.route_selection_line_tv)
    TextView mRouteSelectionLineTv;
    @BindView(R.id.route_selection_line_bt)
    Button mRouteSelectionLineBt;
    @BindView(R.id.login_viewpager)
    ViewPager mLoginViewpager;
    @BindView(R.id.login_tab_layout)
    SlidingTabLayout mLoginTabLayout;

    /**
     * Intent extra keys read in initData; a missing extra leaves hand mode on and the three ids at
     * -1.
     */
    public static final String EXTRA_HAND_MODE = "is_hand_mode";
    public static final String EXTRA_LINE_POOL_ID = "line_pool_id";
    public static final String EXTRA_LINE_REGION_ID = "line_region_id";
    public static final String EXTRA_LINE_ID = "line_id";

    /**
     * Main-looper handler used to move view and dialog work off the worker threads started by
     * showSocksDefault, and to release the click lock after its delay.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True means the user picks a line from the list by hand; false means smart selection. Toggled
     * by toggleSmartSwitch and read by saveLineDefaults, refreshRouteView and onViewClicked.
     */
    public boolean handMode = true;
    /**
     * -1 marks an id that was not passed in; these three ids go to ParamMatcher together with the
     * preferred type id to find the line to pre-check.
     */
    public int linePoolId = -1;
    public int lineRegionId = -1;
    public int lineId = -1;
    /**
     * The single page of the pager; fragments holds it and nothing else.
     */
    public final GameRouteFragment routeFragment = new GameRouteFragment();
    /**
     * Stays null until initData builds it, and getCount reports zero pages while it is null; it
     * must keep the same length as fragments, since getItem indexes fragments by the page
     * position.
     */
    public List<String> titles;
    public List<Fragment> fragments = new ArrayList<>(Arrays.asList(routeFragment));
    /**
     * Set by onViewClicked to swallow repeated taps; released two seconds later through
     * mainHandler.
     */
    public boolean clickLocked = false;
    /**
     * 180000 ms, i.e. three minutes, passed to LoadingDialogManager.show as the dialog's time
     * limit.
     */
    public static final long SPEED_TIMEOUT_MS = 180000L;

    /**
     * Runs on a background thread started by showDefaultLine, because it sleeps for one second
     * first. It then clears the switching flag and tries to start the VPN; only when the start
     * fails and no start is in progress is the loading dialog dismissed on the UI thread. An
     * interrupt during the sleep is printed and the steps still run.
     */
    public static void stopVpnAfterDelay(GlobalSelectionActivity activity) {
        try { java.lang.Thread.sleep(1000L); } catch (InterruptedException e) { e.printStackTrace(); }
        VPNUtils.getInstance().setSwitching(false);
        if (!VPNUtils.getInstance().tryStartVpn(activity) && !VPNUtils.getInstance().isStarting()) {
            activity.runOnUiThread(GlobalSelectionActivity::stopSpeedTask);
        }
    }

    public static void stopSpeedTask() {
        LoadingDialogManager.getInstance().dismiss();
    }

    /**
     * Same one-second wait and VPN start as stopVpnAfterDelay, used by the smart-selection branch
     * of onViewClicked.
     */
    public static void stopVpnAfterDelayOnSwitch(GlobalSelectionActivity activity) {
        try { java.lang.Thread.sleep(1000L); } catch (InterruptedException e) { e.printStackTrace(); }
        VPNUtils.getInstance().setSwitching(false);
        if (!VPNUtils.getInstance().tryStartVpn(activity) && !VPNUtils.getInstance().isStarting()) {
            activity.runOnUiThread(GlobalSelectionActivity::stopSpeedTaskOnSwitch);
        }
    }

    public static void stopSpeedTaskOnSwitch() {
        LoadingDialogManager.getInstance().dismiss();
    }

    /**
     * Posted by onViewClicked 500 ms after MainActivity's home fragment is swapped to
     * SpeedModeFragment.
     */
    public static void postStartSpeedEvent() {
        EventBus.getInstance().post(new StartSpeed());
    }

    /**
     * Static accessors used by the anonymous pager adapter in setupViewPager.
     */
    public static List getFragments(GlobalSelectionActivity activity) {
        return activity.fragments;
    }

    public static List getTitles(GlobalSelectionActivity activity) {
        return activity.titles;
    }

    /**
     * A line counts as valid when it is non-null and has a positive line id or a positive pool id;
     * for example lineId 0 with poolId 7 is valid, while 0 and 0 is not. logMappedLine also passes
     * a LineSelectStatusBean here, which compiles only because that bean is a LineInfoListBean.
     */
    public static boolean isValidLine(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfo) {
        return lineInfo != null && (lineInfo.getLineId() > 0 || lineInfo.getLinePoolId() > 0);
    }

    /**
     * Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT; page count follows
     * titles and pages come from fragments.
     */
    private void setupViewPager() {
        mLoginViewpager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getSupportFragmentManager(), 0) {
            @Override
            public Fragment getItem(int position) {
                return (Fragment) GlobalSelectionActivity.getFragments(GlobalSelectionActivity.this).get(position);
            }

            @Override
            public int getCount() {
                if (GlobalSelectionActivity.getTitles(GlobalSelectionActivity.this) == null) {
                    return 0;
                }
                return GlobalSelectionActivity.this.titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return (CharSequence) GlobalSelectionActivity.getTitles(GlobalSelectionActivity.this).get(position);
            }
        });
        mLoginTabLayout.setViewPager(mLoginViewpager);
        mLoginViewpager.setCurrentItem(0);
        // The tab strip is hidden, so the one page shows without tabs.
        mLoginTabLayout.setVisibility(android.view.View.GONE);

        // The trailing spaces leave a blank stretch after the text as it scrolls in the marquee.
        String text = getString(R.string.home_marquee_text) + "                             ";
        mMarqueeView.setContent(text);
    }

    @Override
    public void onLineStart() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_global_selection;
    }

    /**
     * Reads the intent extras, resets shared selection state, sets up the header for the current
     * flow and starts the line request.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            handMode = intent.getBooleanExtra(EXTRA_HAND_MODE, true);
            linePoolId = intent.getIntExtra(EXTRA_LINE_POOL_ID, -1);
            lineRegionId = intent.getIntExtra(EXTRA_LINE_REGION_ID, -1);
            lineId = intent.getIntExtra(EXTRA_LINE_ID, -1);
            synchronized (SyncLock.class) {
            }
        }
        // Marks global mode as active; onDestroy sets it back to false.
        ServiceLocator.resolve(ModeStatus.class).setGlobal(true);
        // The selection status is zeroed and cleaned and SelectLineBean cleared, so a pick left
        // over from an earlier screen is not carried into this one.
        LineSelectStatusBean lineSelectStatusBean = ServiceLocator.resolveOrCreate(LineSelectStatusBean.class, true);
        lineSelectStatusBean.setLineId(0);
        lineSelectStatusBean.setTypeId(0);
        lineSelectStatusBean.setLineGrade(0);
        lineSelectStatusBean.clean();
        ServiceLocator.resolveOrCreate(SelectLineBean.class, true).clear();
        DefaultSelectLine defaultSelectLine = ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true);
        DefaultlineBean defaultlineBean = presenter.getDefaultlineBean();
        SatusSpeed satusSpeed = ServiceLocator.resolveOrCreate(SatusSpeed.class, true);
        // Zeroes the type id of the key-3 entry; onViewClicked treats type id 0 as no line chosen,
        // so the user has to pick again.
        clearMappedLineType();
        // Three header cases: in the fixed-line flow the title reads back-to-home and the button
        // is shown; while accelerating with a known default line the current line name is shown;
        // otherwise the button offers the optimal line and a fresh DefaultlineBean replaces the
        // registered one.
        if (defaultSelectLine.is()) {
            mCommonToolbarTitleTv.setText(getString(R.string.back_to_home));
            mRouteSelectionLineBt.setVisibility(android.view.View.VISIBLE);
        } else if (satusSpeed.isSpeedStatus() && defaultlineBean != null) {
            mRouteSelectionLineTv.setText(getString(R.string.current_line_prefix) + getString(R.string.route_smart_label) + "-" + defaultlineBean.getLineName());
            mRouteSelectionLineTv.setVisibility(android.view.View.VISIBLE);
        } else {
            mRouteSelectionLineBt.setText(getString(R.string.connect_optimal_line));
            ServiceLocator.register(DefaultlineBean.class, new DefaultlineBean());
        }
        refreshRouteView();
        hideVipUpgrade();
        // Built before setupViewPager so the adapter sees one page.
        titles = new ArrayList<>(Arrays.asList(new String[]{getResources().getString(R.string.route_smart_label)}));
        setupViewPager();
        // The dialog is dismissed once saveLineDefaults posts the list, or on the error paths in
        // showSocksDefault and showInfoMessage.
        LoadingDialogManager.getInstance().show(mActivity, SPEED_TIMEOUT_MS, true);
        presenter.refreshLines();
    }

    @Override
    public void initView() {
        // The back arrow closes the screen; the click is then reported to the auto-tracking
        // helper.
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                GlobalSelectionActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mArticleDetailToolbar.setNavigationIcon(R.drawable.return_arrow);
        mCommonToolbarTitleTv.setText(getString(R.string.route_smart_label_new));
        mCommonToolbarResetTv.setVisibility(android.view.View.GONE);
        LoadingDialogManager.getInstance().show(mActivity, SPEED_TIMEOUT_MS, true);
    }

    /**
     * Pushes the bottom button, the upgrade bar and the main content up by the bottom system
     * inset.
     */
    @Override
    public void onInsetsChanged(int top, int bottom) {
        super.onInsetsChanged(top, bottom);
        applyBottomInset(mRouteSelectionLineBt, bottom);
        applyBottomInset(routeVipUpgradeRl, bottom);
        android.view.View mainContent = findViewById(R.id.main_content);
        applyBottomInset(mainContent, bottom);
    }

    /**
     * Registers the returned line, fills its name from LineName and, when the key-3 selection has
     * a non-zero config id, copies that selection's config id, pool type and region into it; for
     * example config id 12 becomes the string "12". The bean is then stored on the presenter
     * before acceleration is switched.
     */
    @Override
    public void showDefaultLine(DefaultlineBean defaultlineBean) {
        ServiceLocator.register(DefaultlineBean.class, defaultlineBean);
        defaultlineBean.setLineName(ServiceLocator.resolveOrCreate(LineName.class, true).getLineName());
        LineSelectStatusBean mappedLine = ServiceLocator.resolveOrCreate(LineSelectStatusBean.class, true).getMapValue(3);
        if (mappedLine != null && mappedLine.getLineConfigId() != 0) {
            defaultlineBean.setLineConfigId(mappedLine.getLineConfigId() + "");
            defaultlineBean.setLinePoolTypeId(mappedLine.getLinePoolTypeId());
            defaultlineBean.setLineRegionId(mappedLine.getLineRegionId());
        }
        logMappedLine(mappedLine);
        presenter.setDefaultlineBean(defaultlineBean);
        // While accelerating, the switch is handed to MainActivity: the stop policy is set to
        // SWITCH_LINE, speed restarts only if MainActivity is on the stack, the switch time is
        // recorded and this screen closes.
        if (ServiceLocator.resolveOrCreate(SatusSpeed.class, true).isSpeedStatus()) {
            AppLogger.log("全球模式加速中切线，对齐影音收尾");
            VPNUtils.getInstance().setStopTrackPolicy(VPNUtils.StopTrackPolicy.SWITCH_LINE);
            MainActivity mainActivity = ActivityStack.getInstance().findActivity(MainActivity.class);
            if (mainActivity != null) {
                VPNUtils.getInstance().restartSpeed(mainActivity);
            }
            VPNUtils.getInstance().setSwitchLineTime(System.currentTimeMillis());
            stopSpeedTask();
            finish();
            return;
        }
        // Not accelerating: the VPN start runs on its own thread because stopVpnAfterDelay sleeps
        // for one second.
        new java.lang.Thread(() -> stopVpnAfterDelay(this)).start();
    }

    @Override
    public void onLineEnd() {
    }

    @Override
    public void onLinesLoaded() {
    }

    /**
     * The message argument is not shown; a fixed network-error toast and log line are used, after
     * the loading dialog is dismissed.
     */
    @Override
    public void showInfoMessage(String message) {
        LoadingDialogManager.getInstance().dismiss(true);
        AppUtils.showToast(this, "网络异常，接口访问失败");
        AppLogger.log("全球模式-网络异常，接口访问失败");
    }

    /**
     * Returns true when the current mode's selection must not be used by this account, after
     * showing SpeedWaitDialog in line-limit mode; onViewClicked then stops instead of testing the
     * line. Returns false when nothing is selected or when ConnectionRules.canResume returns
     * false.
     */
    @Override
    public boolean isLineReady() {
        LineSelectStatusBean selected = ServiceLocator.resolve(LineSelectStatusBean.class).getMapValue(AppUtils.getModeTypeId());
        if (selected == null) {
            return false;
        }
        BaseUserInfo userInfo = this.presenter.getUserInfo();
        boolean isSvip = userInfo != null && userInfo.isSvip();
        boolean isPlus = userInfo != null && userInfo.isFreeUser();
        boolean restricted = ConnectionRules.canResume(isSvip, isPlus, selected.getFeeType(), false);
        if (!restricted) {
            return false;
        }
        AppLogger.log("全球选线身份不符 feeType=" + selected.getFeeType() + " svip=" + isSvip + " free=" + isPlus);
        LoadingDialogManager.getInstance().dismiss(true);
        SpeedWaitDialog.prepareLineLimitMode(this);
        new SpeedWaitDialog(this).show();
        return true;
    }

    @Override
    public void cleanUserInfo() {
        finish();
    }

    /**
     * Forces hand mode back on and redraws the route controls.
     */
    public void resetToHandMode() {
        handMode = true;
        refreshRouteView();
    }

    /**
     * resolve may return null here, so the bean is checked before the key-3 entry's type id is
     * reset.
     */
    public final void clearMappedLineType() {
        LineSelectStatusBean statusBean = ServiceLocator.resolve(LineSelectStatusBean.class);
        if (statusBean != null) {
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean mapped = statusBean.getMapValue(3);
            if (mapped != null) {
                mapped.setTypeId(0);
            }
        }
    }

    /**
     * Clears the in-speeding flag before closing, so other screens do not see a speed run that
     * never started.
     */
    @Override
    public void onLineFail() {
        SatusSpeed satusSpeed = ServiceLocator.resolve(SatusSpeed.class);
        satusSpeed.setInSpeeding(false);
        finish();
    }

    /**
     * Looks up the current mode's selection first, then the cached default line for the same mode
     * type, and returns copy() of whichever is found; null when neither exists.
     */
    public final LineSelectStatusBean getSelectedLineCopy() {
        LineSelectStatusBean selected = ServiceLocator.resolve(LineSelectStatusBean.class).getMapValue(AppUtils.getModeTypeId());
        if (selected != null) {
            return selected.copy();
        }
        LineSelectStatusBean defaultLine = MelvaTecApplication.getInstance().getUserCacheConfig()
                .getDefaultLines().get(AppUtils.getModeTypeId());
        if (defaultLine != null) {
            return defaultLine.copy();
        }
        return null;
    }

    /**
     * Only writes a log entry. The line to report is taken from SelectLineBean under key 3, the
     * same key as getMapValue(3); if that is not valid and the mapped bean has a type id, from
     * SelectLineBean under that type id; failing both, from the mapped bean itself; if none is
     * valid the ids are logged as missing.
     */
    public final void logMappedLine(LineSelectStatusBean lineSelectStatusBean) {
        int key = Integer.parseInt("3");
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean displayLine = ServiceLocator.resolve(SelectLineBean.class).getLine(key);
        if (!isValidLine(displayLine) && lineSelectStatusBean != null && lineSelectStatusBean.getTypeId() != 0) {
            displayLine = ServiceLocator.resolveOrCreate(SelectLineBean.class, true).getLine(lineSelectStatusBean.getTypeId());
        }
        int lineId;
        int poolId;
        if (isValidLine(displayLine)) {
            lineId = displayLine.getLineId();
            poolId = displayLine.getLinePoolId();
        } else if (isValidLine(lineSelectStatusBean)) {
            lineId = lineSelectStatusBean.getLineId();
            poolId = lineSelectStatusBean.getLinePoolId();
        } else {
            AppLogger.log("全球模式-本次选线无线路标识 mappedLineId=" + (lineSelectStatusBean == null ? "null" : lineSelectStatusBean.getLineId()) + " mappedPoolId=" + (lineSelectStatusBean != null ? lineSelectStatusBean.getLinePoolId() : "null"));
            return;
        }
        AppLogger.log("全球模式-本次选线不写入固定线路 lineId=" + lineId + " linePoolId=" + poolId);
    }

    /**
     * Called on a worker thread from showSocksDefault; all view and adapter work is posted to
     * mainHandler. Only the first region of each group is auto-selected; a group whose first region
     * has no lines is skipped.
     */
    public final void saveLineDefaults(List<SocksDefaultListBean.LineListBean> lineList) {
        for (SocksDefaultListBean.LineListBean lineBean : lineList) {
            List<SocksDefaultListBean.LineListBean.RegionNameListBean> regions = lineBean.getRegionNameList();
            if (regions != null && !regions.isEmpty()) {
                List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> infos = regions.get(0).getLineInfoList();
                if (infos == null || infos.isEmpty()) continue;
                LineSelector.getInstance().applyLineSelection(infos, "3");
                ServiceLocator.resolve(GlobalSpeedLimit.class).setLineInfoListBean(infos.get(0));
                for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean info : infos) {
                    // Signal grade 0 is filled in: an unavailable line gets 1, any other line gets
                    // 4; a grade already set is kept.
                    if (info.getSignalGrade() == 0) {
                        info.setSignalGrade(info.isUnavailable() ? 1 : 4);
                    }
                }
            }
        }

        // Stores the whole list, with the grades just set, before any view work.
        ServiceLocator.resolve(SaveServiceList.class).setLineDefaults(lineList);

        List<LineExpandGroupBean> groupList = new ArrayList<>();
        LineExpandGroupBean matchedGroup = null;
        boolean matchedSet = false;

        // Without a presenter the list is stored but no groups are built and the loading dialog
        // stays up.
        if (this.presenter == null) {
            return;
        }
        this.presenter.getUserCacheConfig();

        for (SocksDefaultListBean.LineListBean lineBean : lineList) {
            if (lineBean.getRegionNameList() == null) continue;
            for (SocksDefaultListBean.LineListBean.RegionNameListBean regionInfo : lineBean.getRegionNameList()) {
                // A region with a null line list gets an empty one, so the group bean and the loop
                // below get a non-null list.
                if (regionInfo.getLineInfoList() == null || regionInfo.getLineInfoList().size() < 0) {
                    regionInfo.setLineInfoList(new ArrayList<>());
                }
                // One group per region across every line group, so several groups can come from
                // one entry of lineList.
                LineExpandGroupBean groupBean = new LineExpandGroupBean(regionInfo.getLineInfoList(), regionInfo.getRegionImage(), regionInfo.getRegionName(), regionInfo.getRegionId(), 0, null);
                // In hand mode only the first line matching the preferred line is checked
                DefaultlineBean preferredBean = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
                // A missing preferred bean counts as type id 0 in the match below.
                int preferredTypeId = preferredBean == null ? 0 : preferredBean.getTypeId();

                for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean info : regionInfo.getLineInfoList()) {
                    boolean checked = false;
                    if (handMode) {
                        // matchedSet spans all regions, so at most one line in the whole list ends
                        // up checked; in hand mode every other line gets click status false, and
                        // in smart mode click status is left untouched.
                        if (!matchedSet && ParamMatcher.matches(preferredTypeId, linePoolId, lineId, lineRegionId, info.getTypeId(), info.getLinePoolId(), info.getLineId(), info.getLineRegionId())) {
                            checked = true;
                        }
                        info.setClickStatus(checked);
                        if (checked) {
                            matchedSet = true;
                            matchedGroup = groupBean;
                        }
                    }
                }
                groupList.add(groupBean);
            }
        }

        // Moves the group holding the checked line to the top; for example groups A, B, C with the
        // match in C become C, A, B.
        if (matchedGroup != null) {
            groupList.remove(matchedGroup);
            groupList.add(0, matchedGroup);
        }

        List expandedList = groupList;
        // Runs on the main thread: dismisses the dialog, builds the adapter from the groups and
        // binds it to the page before redrawing the route controls.
        mainHandler.post(() -> {
            LoadingDialogManager.getInstance().dismiss(true);
            LineListAdapter adapter = new LineListAdapter(expandedList, this, true, presenter.getAppConfig());
            routeFragment.bindLineAdapter(adapter, this);
            refreshRouteView();
        });
    }

    @Override
    public void showSpeedWait(SpeedWaitConfigBean speedWaitConfigBean) {
    }

    /**
     * Keeps only vipDay from the response's user info and only when a local user exists; the list
     * is then checked and handed to a worker thread.
     */
    @Override
    public void showSocksDefault(SocksDefaultListBean socksDefaultListBean) {
        // 更新用户信息（vipDay 等）
        BaseUserInfo userInfo = this.presenter.getUserInfo();
        if (socksDefaultListBean.getUserInfo() != null) {
            if (userInfo != null && socksDefaultListBean.getUserInfo() != null) {
                userInfo.setVipDay(socksDefaultListBean.getUserInfo().getVipDay());
                this.presenter.setUserInfo(userInfo);
            }
        } else {
            AppLogger.log("切换线路使用缓存，无 userInfo，保留当前账号");
        }

        List<SocksDefaultListBean.LineListBean> lineList = socksDefaultListBean.getLineList();
        // The list is stored in ServiceListUnfold before it is checked.
        ServiceListUnfold.getInstance().setDefaultlineBeanList(lineList);

        // 检查 lineList 有效性
        SocksDefaultListBean.LineListBean firstLine;
        // A null or empty list throws here; the toast is shown, the loading dialog is dismissed on
        // the main thread and nothing is built.
        try {
            firstLine = lineList.get(0);
        } catch (Exception e) {
            AppUtils.showToastSafe("全球线路异常");
            mainHandler.post(() -> LoadingDialogManager.getInstance().dismiss(true));
            e.printStackTrace();
            return;
        }
        // When the first line group has no regions, a dialog from LineSelector2 is shown on the
        // main thread and no list is built.
        if (firstLine.getRegionNameList() == null || firstLine.getRegionNameList().isEmpty()) {
            mainHandler.post(() -> {
                AppLogger.log("GLOBALLIST!!!!!!!!" + lineList.get(0));
                LineSelector2.showStopGameDialog();
            });
            return;
        }
        // saveLineDefaults does its own main-thread posting, so it can run off the UI thread.
        new Thread(() -> saveLineDefaults(lineList)).start();
    }

    @OnClick({R.id.route_smart_switch_iv})
    public void onSmartSwitchClicked(View v) {
        toggleSmartSwitch();
    }

    /**
     * Handles the bottom button in three ways: the fixed-line flow ends the screen, smart mode
     * switches lines without a test, and hand mode tests the chosen line.
     */
    @OnClick({R.id.route_selection_line_bt})
    public void onViewClicked() {
        // 防快速连点
        if (clickLocked) {
            return;
        }
        // The lock lasts 2000 ms from the first tap, even when the click returns early; a second
        // tap 500 ms later is ignored, one after two seconds is accepted.
        clickLocked = true;
        mainHandler.postDelayed(() -> clickLocked = false, 2000);

        AppLogger.log("全球模式-点击了按钮开始切换线路或者连接线路");
        DefaultSelectLine defaultSelectLine = ServiceLocator.resolve(DefaultSelectLine.class);
        // Fixed-line flow: in hand mode a key-3 selection with a non-zero type id is required,
        // then the pick is flagged and the screen closes without a network call.
        if (defaultSelectLine.is()) {
            if (handMode) {
                LineSelectStatusBean currentSelect = ServiceLocator.resolveOrCreate(LineSelectStatusBean.class, true).getMapValue(3);
                if (currentSelect == null || currentSelect.getTypeId() == 0) {
                    AppUtils.showToast(this, getString(R.string.select_smart_line_first));
                    return;
                }
            }
            defaultSelectLine.setSelectLine(true);
            finish();
            return;
        }

        LineSelectStatusBean statusBean = ServiceLocator.resolveOrCreate(LineSelectStatusBean.class, true).getMapValue(3);
        // Hand mode needs a key-3 selection with a non-zero type id; this also keeps statusBean
        // non-null for the testLine call at the end.
        if (handMode && (statusBean == null || statusBean.getTypeId() == 0)) {
            AppUtils.showToast(this, getString(R.string.select_smart_line_first));
            return;
        }

        // Records whether this run is manual; in hand mode the smart-line flag is cleared, in
        // smart mode it is set below.
        ServiceLocator.resolveOrCreate(Manual.class, true).setManual(handMode);
        if (handMode) {
            ServiceLocator.resolveOrCreate(Manual.class, true).setSmartLine(false);
        }
        LoadingDialogManager.getInstance().show(mActivity);

        // Smart selection: while accelerating, MainActivity's home fragment is replaced and the
        // StartSpeed event follows 500 ms later before this screen closes; otherwise the VPN is
        // started on a background thread after one second.
        if (!handMode) {
            AppLogger.log("全球模式-智能选线切换");
            ServiceLocator.resolveOrCreate(Manual.class, true).setSmartLine(true);
            if (ServiceLocator.resolveOrCreate(SatusSpeed.class, true).isSpeedStatus()) {
                SensorTracker.trackAccelStart("切换线路");
                VPNUtils.getInstance().setStopTrackPolicy(VPNUtils.StopTrackPolicy.SWITCH_LINE);
                MainActivity mainActivity = ActivityStack.getInstance().findActivity(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.switchHomeFragment(SpeedModeFragment.newInstance(false));
                    mainHandler.postDelayed(GlobalSelectionActivity::postStartSpeedEvent, 500L);
                }
                stopSpeedTask();
                finish();
                return;
            }
            new java.lang.Thread(() -> stopVpnAfterDelayOnSwitch(this)).start();
            return;
        }

        AppLogger.log("全球模式-开始根据选中的线路请求接口");
        if (ServiceLocator.resolveOrCreate(SatusSpeed.class, true).isSpeedStatus()) {
            SensorTracker.trackAccelStart("切换线路");
        }
        // A true result means the line is blocked for this account and the wait dialog is already
        // showing, so the request is not sent.
        if (isLineReady()) {
            LoadingDialogManager.getInstance().dismiss(true);
            return;
        }
        this.presenter.testLine(String.valueOf(statusBean.getLineId()), statusBean.getTypeId(), statusBean.getLinePoolId());
    }

    /**
     * Flips hand mode; leaving hand mode resets the page's line selector so no hand pick stays
     * marked.
     */
    public final void toggleSmartSwitch() {
        boolean wasHandMode = handMode;
        handMode = !wasHandMode;
        if (wasHandMode) {
            routeFragment.resetLineSelector();
        }
        refreshRouteView();
    }

    /**
     * Only sets the back label in the fixed-line flow; otherwise the button text set elsewhere is
     * kept.
     */
    public final void updateLineButtonText() {
        if (mRouteSelectionLineBt == null) return;

        DefaultSelectLine defaultSelectLine = ServiceLocator.resolve(DefaultSelectLine.class);
        boolean hasFixedLine = defaultSelectLine.is();

        if (hasFixedLine) {
            mRouteSelectionLineBt.setText(R.string.line_selected_back);
        }
    }

    /**
     * In the fixed-line flow the smart-switch row is shown, its icon reflects handMode and the
     * list accepts taps only in hand mode. Otherwise the row is hidden, the list is always enabled
     * and the button text depends on whether acceleration is running.
     */
    public final void refreshRouteView() {
        DefaultSelectLine defaultSelectLine = ServiceLocator.resolve(DefaultSelectLine.class);
        if (defaultSelectLine.is()) {
            routeIntelligentRl.setVisibility(View.VISIBLE);
            if (routeSmartLabelTv != null) {
                routeSmartLabelTv.setText(R.string.route_hand_label);
            }
            if (routeSmartSwitchIv != null) {
                routeSmartSwitchIv.setImageResource(handMode ? R.drawable.node_arrange_open : R.drawable.node_arrange_close);
            }
            routeFragment.setListEnabled(handMode);

            updateLineButtonText();
        } else {
            routeIntelligentRl.setVisibility(View.GONE);
            routeFragment.setListEnabled(true);
            if (mRouteSelectionLineBt != null) {
                SatusSpeed satusSpeed = ServiceLocator.resolveOrCreate(SatusSpeed.class, true);
                mRouteSelectionLineBt.setText(satusSpeed.isSpeedStatus() ? R.string.label_route_selection_line_sub_bt : R.string.connect_optimal_line);
            }
        }
    }

    /**
     * Called from initData and again from onResume, so the upgrade bar stays hidden after
     * returning to this screen.
     */
    public final void hideVipUpgrade() {
        if (routeVipUpgradeRl != null) {
            routeVipUpgradeRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.log("全球模式-onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode);
        // The loading dialog is dismissed for every result, before the VPN request code is
        // checked.
        stopSpeedTask();
        // Only results that handleVpnPermissionResult leaves unhandled reach this branch. On
        // RESULT_OK the VPN is prepared but not started here, and RESULT_OK is passed back.
        if (requestCode == VPNUtils.REQUEST_VPN_PERMISSION && !VPNUtils.getInstance().handleVpnPermissionResult(this, resultCode, "global")) {
            if (resultCode == RESULT_OK) {
                VPNUtils.getInstance().prepareVpn(this, false);
                VPNUtils.getInstance().resetState();
                AppLogger.log("全球模式-未加速选线返回加速页，不在选线页启动 VPN");
                setResult(RESULT_OK);
                finish();
            } else {
                // A refused VPN permission leads to the always-on VPN check instead of closing the
                // screen.
                VPNUtils.getInstance().checkAlwaysOnVpn(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending line selection work and the loading dialog are stopped before the activity is
        // torn down; the global-mode flag is cleared afterwards, pairing with initData.
        LineSelector.getInstance().cancelAll();
        LoadingDialogManager.getInstance().dismiss(true);
        super.onDestroy();
        ServiceLocator.resolve(ModeStatus.class).setGlobal(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideVipUpgrade();
    }
}
