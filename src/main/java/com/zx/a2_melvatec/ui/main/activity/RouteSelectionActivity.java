/*
 * Screen where the user picks an acceleration line, driven by LineContract.LineView callbacks from
 * LineSelectPresenter. initData resets the shared selection state and asks the presenter for
 * lines. showSocksDefault validates them, and buildLineGroups turns the current net mode's regions
 * into groups on a worker thread, then binds them to GameRouteFragment on the main thread. On
 * confirm, smart mode without default-line mode starts acceleration directly. Otherwise the
 * current lines are stopped, and showSpeedWait later decides whether to test the chosen line,
 * reload, finish, or show the ad/upgrade dialog. Most shared state sits in ServiceLocator
 * singletons such as LineSelectStatusBean, DefaultSelectLine and Manual. The switching flag plus
 * the loading dialog block a second confirmation while a switch runs.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.ui.adapter.LineListAdapter;

import dagger.hilt.android.AndroidEntryPoint;

import base.BasePresenter;

import app.contract.LineContract;

import event.ActivityStack;
import event.EventBus;

import app.util.AccelCacheHelper;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.BuyDialogManager;
import app.util.LineSelector;
import app.util.LineSelector2;
import app.util.LoadingDialogManager;
import app.util.ParamMatcher;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.SyncLock;

import app.latency.ConnectionRules;

import app.presenter.LineSelectPresenter;

import app.presenter2.SpeedLinePresenter;

import app.analytics.AnalyticsTracker;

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
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.lineconfig.LineName;
import com.zx.a2_melvatec.core.bean.linedefault.DefaultSelectLine;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.linedefault.Manual;
import com.zx.a2_melvatec.core.bean.linedefault.RouteActivityJudge;
import com.zx.a2_melvatec.core.bean.linedefault.SelectLineBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.savePing.LineConnectError;
import com.zx.a2_melvatec.core.bean.savePing.SaveServiceList;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.umeng.DialogSpeedWaitBean;
import com.zx.a2_melvatec.core.event.BusyConfigGate;
import com.zx.a2_melvatec.core.event.StartSpeed;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.ItemHolderData;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.LineExpandGroupBean;
import com.zx.a2_melvatec.ui.main.dialog.AreaNoUseDialog;
import com.zx.a2_melvatec.ui.main.dialog.CustomAdDialog;
import com.zx.a2_melvatec.ui.main.dialog.LineConnectErrorDialog;
import com.zx.a2_melvatec.ui.main.dialog.SpeedWaitDialog;
import com.zx.a2_melvatec.ui.main.fragment.GameRouteFragment;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;
import com.zx.a2_melvatec.utils.VPNUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@AndroidEntryPoint
public class RouteSelectionActivity extends Hilt_RouteSelectionActivity<LineSelectPresenter> implements LineContract.LineView {

    @BindView(R.id.article_detail_group)
    LinearLayout mArticleDetailGroup;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.route_smart_switch_iv)
    ImageView routeSmartSwitchIv;
    /**
     * toolbar右侧重置按钮
     */
    @BindView(R.id.common_toolbar_reset_iv)
    ImageView mCommonToolbarResetIv;
    @BindView(R.id.line_tab_layout)
    SlidingTabLayout mLoginTabLayout;
    @BindView(R.id.line_viewpager)
    ViewPager mLoginViewpager;
    @BindView(R.id.route_selection_line_bt)
    Button mRouteSelectionLineBt;
    @BindView(R.id.route_selection_line_tv)
    TextView mRouteSelectionLineTv;
    @BindView(R.id.route_intelligent_rl)
    RelativeLayout routeIntelligentRl;
    @BindView(R.id.route_vip_upgrade_rl)
    RelativeLayout routeVipUpgradeRl;
    @BindView(R.id.route_vip_upgrade_iv)
    ImageView routeVipUpgradeIv;
    @BindView(R.id.route_vip_upgrade_tv)
    TextView routeVipUpgradeTv;
    @BindView(R.id.iv_close_page_for_webview)
    ImageView mClosePageForWebview;
    /**
     * Three minutes, used as the loading dialog timeout everywhere this screen shows it.
     */
    public static final long WAIT_TIMEOUT_MS = 180000L;
    public static final long SPEED_TIMEOUT_MS = 180000L;
    /**
     * Used to post UI work from the worker thread that builds the line groups.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    // ── 状态标记 ──
    public boolean suppressNetError;
    /**
     * Set by markSwitchStarted and by the stop path in onConfirmLineClicked; cleared by
     * onLineStart. While true, onConfirmLineClicked ignores taps.
     */
    public boolean switching;

    /**
     * Reset to false whenever the speed wait dialog opens and set by onLineEnd. When true, the
     * dialog's dismiss listener leaves the switching state and loading dialog alone.
     */
    public boolean adDismissed;

    /**
     * Holds the first region carrying ad customisation from the last group build; it feeds the
     * upgrade banner instead of the line list.
     */
    public LineExpandGroupBean vipUpgradeItem;

    /**
     * Defaults to true and is replaced by the IS_SMART_EXTRA intent value in initData.
     */
    public boolean smartMode = true;

    /**
     * When true, toolbar back finishes this screen; otherwise it opens MainActivity.
     */
    public boolean finishOnBack = true;

    public static final String IS_SMART_EXTRA = "is_smart";
    public static final String LINE_POOL_ID_EXTRA = "line_pool_id";
    public static final String LINE_REGION_ID_EXTRA = "line_region_id";
    public static final String LINE_ID_EXTRA = "line_id";
    /**
     * A value of -1 means the extra was absent; buildLineGroups treats any value of zero or below
     * as not given.
     */
    public int poolId = -1;
    public int regionId = -1;
    public int lineId = -1;

    /**
     * The pager's page count comes from tabTitles and its pages from this list, so both lists must
     * keep the same length.
     */
    public final GameRouteFragment gameRouteFragment = new GameRouteFragment();
    public List<Fragment> fragments = new ArrayList<>(Arrays.asList(gameRouteFragment));
    public List<String> tabTitles;
    /**
     * Selection expiries added by PingResultCallback and consumed in onResume.
     */
    public List<ItemHolderData> pendingTasks = new ArrayList<>();

    /**
     * Set on a confirm tap and cleared 1000 ms later by a post on the confirm button.
     */
    public boolean clickDebounce = false;


    /**
     * True when the line type id equals 5.
     */
    public static boolean isTypeFiveLine(SocksDefaultListBean.LineListBean lineListBean) {
        return lineListBean.getTypeId() == Integer.parseInt("5");
    }

    public static void postStartSpeed() {
        EventBus.Holder.getInstance().post(new StartSpeed());
    }

    /**
     * The static accessors below let PingResultCallback reach activity members. This one returns
     * the live list itself, so additions land directly in the activity's field.
     */
    public static List<ItemHolderData> getPendingTasks(RouteSelectionActivity activity) {
        return activity.pendingTasks;
    }

    public static BasePresenter getPresenter(RouteSelectionActivity activity) {
        return activity.presenter;
    }

    /**
     * Called from PingResultCallback's worker thread, so the in-place sort runs off the main
     * thread.
     */
    public static void sortLinesFromWorker(RouteSelectionActivity activity,
                                           List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> list) {
        activity.sortLinesByScore(list);
    }

    public static GameRouteFragment getGameRouteFragment(RouteSelectionActivity activity) {
        return activity.gameRouteFragment;
    }


    /**
     * Reads entries 0 and 1 for logging, so the list needs at least two elements. The error mode
     * is set before the error dialog activity starts, and FLAG_ACTIVITY_NEW_TASK is added to that
     * launch.
     */
    private void showLineConnectError(List lineList) {
        AppLogger.log("GAMELIST!!!!!!!!" + lineList.get(0));
        AppLogger.log("VIDEOLIST!!!!!!!!" + lineList.get(1));
        AppUtils.showToastOnUiThread(this, "线路接口访问失败，请切换网络再次尝试，或联系客服进行解决");
        EventBus.Holder.getInstance().post(new StopRunningLine());
        ServiceLocator.resolve(LineConnectError.class).setErrorMode(1);
        Intent intent = new Intent(this, LineConnectErrorDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private LineSelectStatusBean getSelectedLineStatus() {
        LineSelectStatusBean lineSelectStatusBean = ServiceLocator.resolve(LineSelectStatusBean.class).getMapValue(AppUtils.getNetModeCode());
        if (lineSelectStatusBean != null) {
            return lineSelectStatusBean.copy();
        }
        lineSelectStatusBean = MelvaTecApplication.getDataManager().getUserCacheConfig().getDefaultLines().get(AppUtils.getNetModeCode());
        if (lineSelectStatusBean != null) {
            return lineSelectStatusBean.copy();
        }
        return null;
    }

    private void setupViewPager() {

        // Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT. getCount returns 0
        // until tabTitles exists, which is why initData fills tabTitles before calling this.
        mLoginViewpager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getSupportFragmentManager(), 0) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });
        // The tab strip is hidden because there is only one page, yet it stays linked to the
        // pager.
        mLoginTabLayout.setVisibility(View.GONE);
        mLoginTabLayout.setViewPager(mLoginViewpager);
        mLoginViewpager.setCurrentItem(0);
    }

    /**
     * Runs on a worker thread started by showSocksDefault, so every UI step is posted to
     * MAIN_HANDLER or goes through the dialog managers. A null list ends with the stop-game
     * dialog.
     */
    private void buildLineGroups(List<SocksDefaultListBean.LineListBean> outListBeans) {

        if (outListBeans == null) {
            LineSelector2.showStopGameDialog();
            return;
        }
        // The full list is stored so that PingResultCallback can later find regions by net mode.
        ServiceLocator.resolve(SaveServiceList.class).setLineDefaults(outListBeans);

        List<LineExpandGroupBean> lines = new ArrayList<>();
        vipUpgradeItem = null;

        int currentNetMode = AppUtils.getNetModeCode();
        DefaultSelectLine defaultLine = ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true);
        DefaultlineBean bean = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
        // Matching targets come from two sources. Pool and line come from the intent; the region
        // comes from the intent only when it is positive, otherwise from the registered default
        // line. For example, an intent region of -1 with a bean region of 7 gives 7.
        int defaultTypeId = (bean == null) ? 0 : bean.getTypeId();
        int defaultPoolId = poolId;
        int defaultRegionId = regionId > 0
                ? regionId
                : (bean == null ? 0 : bean.getLineRegionId());
        int defaultLineId = lineId;


        boolean hasMatchedLine = false;

        for (SocksDefaultListBean.LineListBean lineListBean : outListBeans) {
            // Only the line list whose type equals the current net mode produces groups.
            if (lineListBean.getTypeId() != currentNetMode) {
                continue;
            }

            if (lineListBean.getRegionNameList() == null) {
                continue;
            }

            for (SocksDefaultListBean.LineListBean.RegionNameListBean regionNameListBean
                    : lineListBean.getRegionNameList()) {
                // A null or empty list is replaced with a new empty list, so group beans and later
                // sorts never receive null.
                if (regionNameListBean.getLineInfoList() == null || regionNameListBean.getLineInfoList().isEmpty()) {
                    regionNameListBean.setLineInfoList(new ArrayList<>());
                }

                for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoListBean
                        : regionNameListBean.getLineInfoList()) {
                    if (regionNameListBean.getLineInfoList() == null
                            || regionNameListBean.getLineInfoList().isEmpty()) {
                        continue;
                    }
                    // Each line takes its parent's type id here, which the matcher below and later
                    // selection checks rely on.
                    lineInfoListBean.setTypeId(lineListBean.getTypeId());

                    // Smart mode, or having neither a pool id nor a line id, leaves the click
                    // status untouched, so nothing is preselected.
                    if (smartMode || (defaultPoolId <= 0 && defaultLineId <= 0)) {
                        continue;
                    }

                    int currentPoolId = lineInfoListBean.getLinePoolId();
                    int currentLineRegionId = lineInfoListBean.getLineRegionId();
                    int currentLineId = lineInfoListBean.getLineId();
                    int currentTypeId = lineInfoListBean.getTypeId();

                    // Once a match is found, every later line gets isMatchedLine false, so at most
                    // one line in the whole build is set clicked. For example, if the second and
                    // fifth lines both match, only the second stays selected.
                    boolean isMatchedLine = !hasMatchedLine && ParamMatcher.matches(
                            defaultTypeId,
                            defaultPoolId,
                            defaultLineId,
                            defaultRegionId,
                            currentTypeId,
                            currentPoolId,
                            currentLineId,
                            currentLineRegionId
                    );

                    lineInfoListBean.setClickStatus(isMatchedLine);
                    if (isMatchedLine) {
                        hasMatchedLine = true;
                    }
                }

                // Regions with ad customisation never become list groups; only the first one is
                // kept, for the upgrade banner.
                if (regionNameListBean.getAdCustomize() != null) {
                    if (vipUpgradeItem == null) {
                        vipUpgradeItem = new LineExpandGroupBean(
                                regionNameListBean.getLineInfoList(),
                                regionNameListBean.getRegionImage(),
                                regionNameListBean.getRegionName(),
                                regionNameListBean.getRegionId(),
                                regionNameListBean.getPoolType(),
                                regionNameListBean.getAdCustomize()
                        );
                    }
                } else {
                    lines.add(new LineExpandGroupBean(
                            regionNameListBean.getLineInfoList(),
                            regionNameListBean.getRegionImage(),
                            regionNameListBean.getRegionName(),
                            regionNameListBean.getRegionId(),
                            regionNameListBean.getPoolType(),
                            regionNameListBean.getAdCustomize()
                    ));
                }
            }
        }

        // No usable region for this net mode closes the loading dialog and shows the stop-game
        // dialog instead of an empty list.
        if (lines.isEmpty()) {
            LoadingDialogManager.getInstance().dismiss(true);
            LineSelector2.showStopGameDialog();
            return;
        }

        final List<LineExpandGroupBean> groupsView = lines;
        // Both this flag and adapter autoSelect depend on default-line mode being off, so the
        // first-ping notice only happens in that mode.
        AtomicBoolean firstPingPending = new AtomicBoolean(!defaultLine.is());
        // The adapter and the callback are created on the main thread, and the same group list is
        // shared between them.
        MAIN_HANDLER.post(() -> {
            LoadingDialogManager.getInstance().dismiss(true);
            LineListAdapter adapter = new LineListAdapter(groupsView, this, false, presenter.getAppConfig());
            if (!defaultLine.is()) {
                adapter.autoSelect = true;
            }
            adapter.lineListener = new PingResultCallback(this, groupsView, adapter, firstPingPending);
            gameRouteFragment.bindLineAdapter(adapter, this);
            refreshSmartSwitch();
            refreshVipUpgrade();
        });
    }


    /**
     * Switching smart mode on clears the fragment's line selection; switching it off keeps it.
     */
    private void toggleSmartMode() {
        smartMode = !smartMode;
        if (smartMode) {
            gameRouteFragment.resetLineSelector();
        }
        refreshSmartSwitch();
    }

    private void updateLineButtonText() {
        if (mRouteSelectionLineBt == null) return;
        // Default-line mode always shows the confirm-line text; otherwise the text follows
        // smartMode.
        if (ServiceLocator.resolve(DefaultSelectLine.class).is()) {
            mRouteSelectionLineBt.setText(R.string.route_selection_confirm_line);
        } else {
            mRouteSelectionLineBt.setText(smartMode ? R.string.route_selection_direct_speed : R.string.confirm_line);
        }
    }

    private void refreshSmartSwitch() {
        if (routeSmartSwitchIv != null) {
            routeSmartSwitchIv.setImageResource(smartMode
                    ? R.drawable.route_selection_switch_on : R.drawable.route_selection_switch_off);
        }
        boolean defaultEnabled = ServiceLocator.resolve(DefaultSelectLine.class).is();
        // The list is disabled only when both default-line mode and smart mode are on. Turning off
        // either one enables it.
        boolean endabled = !defaultEnabled || !smartMode;
        gameRouteFragment.setListEnabled(endabled);

        updateLineButtonText();
    }

    private void refreshVipUpgrade() {
        // The view checks allow calls before binding or after the layout lacks the view; without
        // ad data the banner is hidden.
        if (routeVipUpgradeRl == null) return;
        if (vipUpgradeItem == null || vipUpgradeItem.getAdCustomizeBean() == null) {
            routeVipUpgradeRl.setVisibility(View.GONE);
            return;
        }
        routeVipUpgradeRl.setVisibility(View.VISIBLE);
        if (routeVipUpgradeTv != null) {
            routeVipUpgradeTv.setText(vipUpgradeItem.getGroupName());
        }
        if (routeVipUpgradeIv != null) {
            routeVipUpgradeIv.setImageResource(R.drawable.man);
        }
    }

    /**
     * Only when MainActivity is in the stack is the VPN switched. Net mode "1" restarts through
     * SpeedGameV2Activity when present, and otherwise just stops; other modes stop and then start
     * from MainActivity. The calculation time is recorded and the screen finishes in every case.
     */
    @Override
    public void onLinesLoaded() {
        AppLogger.log("线路选择页，上报数据成功");

        MainActivity mainActivity = ActivityStack.Holder.getInstance().findActivity(MainActivity.class);
        if (mainActivity != null) {
            BuyDialogManager.appendBuyTimestamp("switchvpn");
            String netMode = presenter.getNetMode();
            if ("1".equals(netMode)) {
                SpeedGameV2Activity speedGameV2Activity =
                        ActivityStack.Holder.INSTANCE.findActivity(SpeedGameV2Activity.class);
                if (speedGameV2Activity != null) {
                    speedGameV2Activity.restartForSwitch();
                } else {
                    AppLogger.log("手动切线：SpeedGameV2Activity 为空，兜底 stopVpn");
                    VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.SWITCH_LINE);
                }
            } else {
                VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.SWITCH_LINE);
                VPNUtils.Holder.INSTANCE.startVpnMain(mainActivity);
            }
        }
        VPNUtils.getInstance().setCalculatingTimeMs(System.currentTimeMillis());
        finish();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.route_selection_activity;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            smartMode = intent.getBooleanExtra(IS_SMART_EXTRA, true);
            poolId = intent.getIntExtra(LINE_POOL_ID_EXTRA, -1);
            regionId = intent.getIntExtra(LINE_REGION_ID_EXTRA, -1);
            lineId = intent.getIntExtra(LINE_ID_EXTRA, -1);
            synchronized (SyncLock.class) {
            }
        }
        // The previous selection is cleared before loading, so a stale line cannot be confirmed
        // while the new list is on its way.
        LineSelectStatusBean lineSelectStatusBean = ServiceLocator.resolve(LineSelectStatusBean.class);
        lineSelectStatusBean.setLineId(0);
        lineSelectStatusBean.setTypeId(0);
        lineSelectStatusBean.setLineGrade(0);
        lineSelectStatusBean.clean();
        ServiceLocator.resolveOrCreate(SelectLineBean.class, true).clear();
        tabTitles = new ArrayList<>();
        tabTitles.add(getResources().getString(R.string.route_selection));
        setupViewPager();
        // The loading dialog is shown before the request and later closed by the build, error or
        // message callbacks.
        LoadingDialogManager.getInstance().show(mActivity, WAIT_TIMEOUT_MS, true);
        presenter.refreshLines();
        // Both branches make the same views visible; default-line mode only changes the title.
        if (ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true).is()) {
            routeIntelligentRl.setVisibility(View.VISIBLE);
            mRouteSelectionLineBt.setVisibility(View.VISIBLE);
            mCommonToolbarTitleTv.setText(R.string.route_selection_new_confirm_line);
        } else {
            routeIntelligentRl.setVisibility(View.VISIBLE);
            mRouteSelectionLineBt.setVisibility(View.VISIBLE);
        }
        refreshSmartSwitch();
        refreshVipUpgrade();

    }

    @Override
    public void initView() {
        mArticleDetailToolbar.setNavigationOnClickListener(v -> {
            if (finishOnBack) {
                finish();
            } else {
                startActivity(new Intent(RouteSelectionActivity.this, MainActivity.class));
            }
        });
        mArticleDetailToolbar.setNavigationIcon(R.drawable.back_line);
        mCommonToolbarTitleTv.setText(R.string.confirm_line);
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }

    @Override
    public void onInsetsChanged(int count, int max) {
        super.onInsetsChanged(count, max);
        // Lifts the confirm button by the largest bottom inset reported.
        applyBottomInset(mRouteSelectionLineBt, max);
    }

    @Override
    public void handleServerException(ServerException throwable) {
        super.handleServerException(throwable);

        // Code 11075 ends switching and opens AreaNoUseDialog. suppressNetError makes the next
        // showInfoMessage call return without its generic toast.
        if (throwable.getCode() == 11075) {
            suppressNetError = true;
            onLineStart();
            LoadingDialogManager.getInstance().dismiss(true);
            String errorMsg = throwable.getMessage();
            AppLogger.log("线路选择页-没有可用线路 code=11075 msg=" + errorMsg);
            startActivity(new Intent(this, AreaNoUseDialog.class));
        }
    }

    @Override
    public void showDefaultLine(DefaultlineBean obj) {
        // isLineReady returns true, after showing the line-limit dialog, when
        // ConnectionRules.canResume accepts the selected line. The speed screen is then told the
        // line is not allowed, and nothing is loaded.
        if (obj != null && isLineReady()) {
            SpeedGameV2Activity spd = ActivityStack.Holder.getInstance().findActivity(SpeedGameV2Activity.class);
            if (spd != null) spd.onLineNotAllowed();
            return;
        }
        // Otherwise the bean takes the current line name, is registered for buildLineGroups to
        // read, and a line load starts under the switching state.
        obj.setLineName(ServiceLocator.resolve(LineName.class).getLineName());
        ServiceLocator.register(DefaultlineBean.class, obj);
        presenter.setDefaultlineBean(obj);
        presenter.loadLines();
        markSwitchStarted();
    }

    @Override
    public void onLineStart() {
        switching = false;
    }

    /**
     * adDismissed is set first so that a SpeedWaitDialog closing afterwards does not undo the
     * switch started here. The selected line is read before isLineReady, which may take over by
     * showing the limit dialog.
     */
    @Override
    public void onLineEnd() {
        adDismissed = true;
        LineSelectStatusBean line = ServiceLocator.resolve(LineSelectStatusBean.class);
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean mapValue = line.getMapValue(AppUtils.getNetModeCode());
        if (isLineReady()) {
            return;
        }
        markSwitchStarted();
        presenter.testLine(String.valueOf(mapValue.getLineId()), mapValue.getTypeId(), mapValue.getLinePoolId());
    }

    @Override
    public void showInfoMessage(String msg) {
        // Always ends switching and closes the loading dialog. The toast is skipped only once,
        // right after a 11075 error.
        onLineStart();
        LoadingDialogManager.getInstance().dismiss(true);
        if (suppressNetError) {
            suppressNetError = false;
            return;
        }
        AppUtils.showToastOnUiThread(this, "网络异常，接口访问失败");
    }

    /**
     * With no selected line for the current net mode, this returns false at once. svip and
     * freeUser are false when user info is null, and freeGame needs net mode "1" plus a
     * limited-free default line.
     */
    @Override
    public boolean isLineReady() {
        LineSelectStatusBean status = ServiceLocator.resolve(LineSelectStatusBean.class);
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean mapValue = status.getMapValue(AppUtils.getNetModeCode());
        if (mapValue == null) return false;
        BaseUserInfo userInfo = presenter.getUserInfo();
        boolean svip = userInfo != null && userInfo.isSvip();
        boolean freeUser = userInfo != null && userInfo.isFreeUser();
        boolean gameMode = "1".equals(presenter.getNetMode());
        boolean freeGame = gameMode && ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true).isLimitedFree();
        if (!ConnectionRules.canResume(svip, freeUser, mapValue.getFeeType(), freeGame)) return false;
        AppLogger.log("选线身份不符 feeType=" + mapValue.getFeeType() + " limitedFreeGame=" + freeGame + " svip=" + svip + " free=" + freeUser);
        showLineLimitDialog();
        return true;
    }


    @Override
    public void cleanUserInfo() {
        finish();
    }

    @Override
    public void onLineFail() {
        SatusSpeed instance = ServiceLocator.resolve(SatusSpeed.class);
        // A failed line only clears the in-speeding flag; switching and the loading dialog stay as
        // they are.
        instance.setInSpeeding(false);
    }

    /**
     * Pairs the switching flag with the loading dialog; onLineStart clears the flag, and the
     * dialog managers close the dialog.
     */
    public final void markSwitchStarted() {
        switching = true;
        LoadingDialogManager.getInstance().show(mActivity, WAIT_TIMEOUT_MS, true);
    }

    /**
     * 关闭智能切线并刷新开关显示。
     */
    public void disableSmartMode() {
        smartMode = false;
        refreshSmartSwitch();
    }

    @Override
    public void showSpeedWait(SpeedWaitConfigBean obj) {
        // A null config takes one of two local configs. If free seconds remain, it is marked not
        // busy with a free flag; otherwise the default config is used. Only a config from the
        // network is registered.
        boolean fromNet = obj != null;
        if (!fromNet) {
            DataManager dataManager = MelvaTecApplication.getDataManager();
            long remaining = dataManager != null ? dataManager.getFreeAccelRemainingSeconds() : 0L;
            if (remaining > 0) {
                SpeedWaitConfigBean temp = new SpeedWaitConfigBean();
                temp.setIsBusyTime(0.0);
                temp.setFreeFlag(1);
                obj = temp;
                AppLogger.log("选线页广告配置超时无缓存，仍有剩余免费时长 remaining=" + remaining + "s，沿用不看广告");
            } else {
                obj = AccelCacheHelper.createDefaultSpeedWaitConfig();
                AppLogger.log("选线页广告配置超时无缓存，免费时长已用完，按忙时看广告");
            }
        }
        LineSelectStatusBean lineStatus = ServiceLocator.resolve(LineSelectStatusBean.class);
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean selected = lineStatus.getMapValue(AppUtils.getNetModeCode());
        boolean freeUser = presenter.getUserInfo().isFreeUser();
        if (fromNet) {
            ServiceLocator.register(SpeedWaitConfigBean.class, obj);
        }
        DefaultSelectLine defaultLine = ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true);
        // Paying users in default-line mode just mark the line as selected and leave.
        if (!freeUser && defaultLine.is()) {
            defaultLine.setSelectLine(true);
            finish();
            return;
        }
        // Paying users and limited-free default lines skip the ad gates. In smart mode with no
        // selected type, lines are reloaded; otherwise the selected line is tested unless
        // isLineReady shows the limit dialog.
        if (!freeUser || defaultLine.isLimitedFree()) {
            if (smartMode && (selected == null || selected.getTypeId() == 0)) {
                markSwitchStarted();
                presenter.loadLines();
                return;
            }
            if (!isLineReady()) {
                markSwitchStarted();
                presenter.testLine(String.valueOf(selected.getLineId()), selected.getTypeId(), selected.getLinePoolId());
            }
            return;
        }
        // The remaining path is for free users and runs only when isLineReady did not already show
        // the limit dialog.
        if (!isLineReady()) {
            // In default-line mode, a missing selection or a grade-1 line ends here without a
            // dialog.
            if (defaultLine.is() && (selected == null || selected.getLineGrade() == 1)) {
                defaultLine.setSelectLine(true);
                finish();
                return;
            }
            // Grade 2 opens the dialog in upgrade mode (fromWait 1) and skips the ad gates below.
            if (selected.getLineGrade() == 2) {
                AppLogger.log("广告门控->不看，原因：非会员选择会员线路，弹升级");
                obj.setFromWait(1);
                if (fromNet) ServiceLocator.register(SpeedWaitConfigBean.class, obj);
                AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_JiaSuLineBuySVIP_PV", "加速页-线路选择页超级VIP弹窗");
            } else {
                // Each gate below lets the user go on without an ad: an idle period, a free flag
                // of 1, a deferred ad, or an ad already watched without a successful speed-up. The
                // last two go through onLineEnd, which tests the line.
                if (SpeedLinePresenter.isIdleTime(obj)) {
                    AppLogger.log("广告门控->不看，原因：选线非忙时 isBusyTime=" + obj.getIsBusyTime());
                    markSwitchStarted();
                    presenter.testLine(String.valueOf(selected.getLineId()), selected.getTypeId(), selected.getLinePoolId());
                    return;
                }
                if (obj.getFreeFlag() == 1) {
                    AppLogger.log("广告门控->不看，原因：选线有免费时长 freeFlag=1 isBusyTime=" + obj.getIsBusyTime());
                    markSwitchStarted();
                    presenter.testLine(String.valueOf(selected.getLineId()), selected.getTypeId(), selected.getLinePoolId());
                    return;
                }
                if (presenter.isAdDeferred()) {
                    AppLogger.log("广告门控->不看，原因：选线广告后置，加速过程不拦截");
                    onLineEnd();
                    return;
                }
                if (BusyConfigGate.hadSeenAdWithoutSuccess()) {
                    AppLogger.log("广告门控->不看，原因：选线页-上次已看完广告未加速成功 isBusyTime=" + obj.getIsBusyTime() + " freeFlag=" + obj.getFreeFlag());
                    onLineEnd();
                    return;
                }
                AppLogger.log("广告门控->看，原因：选线忙时且无免费时长 isBusyTime=" + obj.getIsBusyTime() + " freeFlag=" + obj.getFreeFlag());
                // Only the busy case with no free time reaches here; fromWait 2 marks the ad
                // version of the dialog.
                obj.setFromWait(2);
                ServiceLocator.resolveOrCreate(DialogSpeedWaitBean.class, true).setGoToWhree("out");
            }
            showSpeedWaitDialog();
        }
    }

    /**
     * Ignores taps while a switch runs, then debounces for one second. Outside smart mode a
     * selected line with a non-zero type is required in both modes.
     */
    public void onConfirmLineClicked() {
        if (switching) {
            AppLogger.log("线路选择页，切线进行中，忽略重复确认");
            return;
        }

        if (clickDebounce) return;
        clickDebounce = true;
        mRouteSelectionLineBt.postDelayed(() -> clickDebounce = false, 1000);
        LineSelectStatusBean lineSelectStatusBean = ServiceLocator.resolve(LineSelectStatusBean.class);
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean mapValue = lineSelectStatusBean.getMapValue(AppUtils.getNetModeCode());
        if (ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true).is()) {
            if (!smartMode && (mapValue == null || mapValue.getTypeId() == 0)) {
                AppUtils.showToastOnUiThread(this, getString(R.string.confirm_line_hint));
                return;
            }
        } else {
            if (!smartMode && (mapValue == null || mapValue.getTypeId() == 0)) {
                AppUtils.showToastOnUiThread(this, getString(R.string.confirm_line_hint));

                return;
            }
            // Smart mode without default-line mode skips the stop path and starts acceleration
            // directly.
            if (smartMode) {
                if (ServiceLocator.resolveOrCreate(SatusSpeed.class, true).isSpeedStatus()) {
                    SensorTracker.trackAccelStart("切换线路");
                }
                startDirectSpeed();
                return;
            }
            if (ServiceLocator.resolveOrCreate(SatusSpeed.class, true).isSpeedStatus()) {
                SensorTracker.trackAccelStart("切换线路");
            }
        }
        // The Manual flags are written before stopping, so later steps know whether this switch is
        // smart or manual.
        ServiceLocator.resolveOrCreate(Manual.class, true).setSmartLine(smartMode);
        ServiceLocator.resolveOrCreate(Manual.class, true).setManual(!smartMode);
        ServiceLocator.resolveOrCreate(Manual.class, true).setSessionSmartLine(smartMode);
        // Smart mode always stops the current lines. Manual mode stops them only when isLineReady
        // returns false; when it returns true it has already shown the limit dialog.
        boolean needStop = smartMode || !isLineReady();
        if (needStop) {
            switching = true;
            LoadingDialogManager.getInstance().show(mActivity, WAIT_TIMEOUT_MS, true);
            VideoPlayActivity.active = false;
            BusyConfigGate gate = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);
            // The busy-config gate is started and marked as requesting before the stop request
            // goes out.
            gate.begin();
            gate.markRequesting();
            presenter.stopLines();
        }
    }


    @Override
    public void onDestroy() {
        // Pending line selection work is cancelled and the loading dialog closed before the
        // activity is torn down.
        LineSelector.getInstance().cancelAll();
        LoadingDialogManager.getInstance().dismiss(true);
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Expired entries are cleared and removed. Later ones get a delayed reset for the
        // remaining time but stay in the list. For example, an expiry at t+10000 seen at resume
        // time t+4000 is posted with a 6000 ms delay.
        if (!pendingTasks.isEmpty()) {
            Iterator<ItemHolderData> it = pendingTasks.iterator();
            while (it.hasNext()) {
                ItemHolderData holderData = it.next();
                if (holderData != null && holderData.getId() <= System.currentTimeMillis()) {
                    holderData.getType().setSelected(false);

                    holderData.getData().notifyDataChanged();
                    it.remove();
                } else {
                    if (holderData != null) {
                        ServiceLocator.resolve(Handler.class).postDelayed(() -> {
                            holderData.getType().setSelected(false);
                            holderData.getData().notifyDataChanged();
                        }, holderData.getId() - System.currentTimeMillis());
                    }
                }
            }
        }
        // Raised while this screen is between onResume and onStop.
        ServiceLocator.resolve(RouteActivityJudge.class).setIs(true);
        refreshVipUpgrade();
    }

    @Override
    public void onStop() {
        super.onStop();
        ServiceLocator.resolve(RouteActivityJudge.class).setIs(false);
    }


    @OnClick({R.id.route_selection_line_bt, R.id.route_smart_switch_iv, R.id.route_vip_upgrade_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.route_selection_line_bt:
                onConfirmLineClicked();
                break;
            case R.id.route_smart_switch_iv:
                toggleSmartMode();
                break;
            case R.id.route_vip_upgrade_rl:
                // The banner opens the custom ad dialog only when ad data exists, matching the
                // check in refreshVipUpgrade.
                if (vipUpgradeItem != null && vipUpgradeItem.getAdCustomizeBean() != null) {
                    new CustomAdDialog(this, vipUpgradeItem.getAdCustomizeBean(), true).show();
                }
                break;
        }
    }

    /**
     * 选线身份不符时弹出线路限制弹窗
     */
    public final void showLineLimitDialog() {
        LoadingDialogManager.getInstance().dismiss(true);
        onLineStart();
        SpeedWaitDialog.prepareLineLimitMode(this);
        AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_JiaSuLineBuySVIP_PV", "加速页-线路选择页超级VIP弹窗");
        showSpeedWaitDialog();
    }

    /**
     * adDismissed is reset here, so the dismiss listener undoes the switch unless onLineEnd ran
     * while the dialog was open.
     */
    public final void showSpeedWaitDialog() {
        adDismissed = false;
        SpeedWaitDialog dialog = new SpeedWaitDialog(this);
        dialog.setOnDismissListener(dlg -> {
            if (adDismissed) return;
            onLineStart();
            LoadingDialogManager.getInstance().dismiss(true);
        });
        dialog.show();
    }

    /**
     * Sets smart-line flags, then restarts by net mode. Mode 1 stops the VPN, clears the interrupt
     * flag and starts speed on SpeedGameV2Activity after 500 ms. Modes 2, 12 and 13 stop the VPN,
     * show SpeedModeFragment in MainActivity and run RouteSelectionRunnable after 500 ms. Any
     * other mode only sets the flags, and the screen always finishes.
     */
    public final void startDirectSpeed() {
        AppLogger.log("线路选择页-直接加速");
        ServiceLocator.resolve(Manual.class).setSmartLine(true);
        ServiceLocator.resolveOrCreate(Manual.class, true).setManual(false);
        ServiceLocator.resolveOrCreate(Manual.class, true).setSessionSmartLine(true);
        if (AppUtils.getNetModeCode() == Integer.parseInt("1")) {
            VPNUtils vpnUtils = VPNUtils.getInstance();
            vpnUtils.stopWithPolicy(VPNUtils.StopTrackPolicy.SWITCH_LINE);
            VPNUtils holderUtils = VPNUtils.Holder.INSTANCE;
            holderUtils.setInterruptFlag(false);
            SpeedGameV2Activity spd = ActivityStack.Holder.getInstance().findActivity(SpeedGameV2Activity.class);
            if (spd != null) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> spd.startSpeed(), 500);
            } else {
                AppLogger.log("智能切线：SpeedGameV2Activity 为空，兜底 stopVpn");
                holderUtils.stopWithPolicy(VPNUtils.StopTrackPolicy.SWITCH_LINE);
            }
        } else if (AppUtils.getNetModeCode() == Integer.parseInt("2") || AppUtils.getNetModeCode() == Integer.parseInt("12") || AppUtils.getNetModeCode() == Integer.parseInt("13")) {
            VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.SWITCH_LINE);
            MainActivity mainActivity = ActivityStack.Holder.getInstance().findActivity(MainActivity.class);
            if (mainActivity != null) {
                SpeedModeFragment modeFragment = SpeedModeFragment.newInstance(false);
                mainActivity.switchHomeFragment(modeFragment);
                new Handler(Looper.getMainLooper()).postDelayed(new RouteSelectionRunnable(), 500);
            }
        }
        finish();
    }

    /**
     * Applies the line selector to the list, then sorts it in place. Grade decides first: for
     * trial users a grade-1 line goes ahead of a line with another grade, and for other users it
     * goes after. Within one grade, compareByScoreDelay decides. For example, a trial user's lines
     * with grades 2 and 1 are ordered grade 1, then grade 2.
     */
    public final void sortLinesByScore(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> targetLinePools) {
        // With no presenter, the net mode and user info come from DataManager instead; a missing
        // user counts as a trial user.
        String sortMode = presenter != null ? presenter.getNetMode() : MelvaTecApplication.getDataManager().getNetMode();
        LineSelector.getInstance().applyLineSelection(targetLinePools, sortMode);
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean info : targetLinePools) {
            Integer localDelay = info.getLocaldelay()[1];
            synchronized (SyncLock.class) {
            }
        }
        boolean isTrialUser;
        if (presenter != null) {
            isTrialUser = presenter.isVipFirst();
        } else {
            BaseUserInfo userInfo = MelvaTecApplication.getDataManager().getUserInfo();
            isTrialUser = userInfo == null || userInfo.isFreeUser();
        }
        boolean finalIsTrialUser = isTrialUser;
        Collections.sort(targetLinePools, (lineInfoListBean, t1) -> {
            // 优先级1: 按 lineGrade 分层
            if (lineInfoListBean.getLineGrade() != t1.getLineGrade()) {
                if (finalIsTrialUser) {
                    // grade=1 靠前
                    return lineInfoListBean.getLineGrade() == 1 ? -1 : 1;
                } else {
                    // grade=1 靠后
                    return lineInfoListBean.getLineGrade() == 1 ? 1 : -1;
                }
            }

            // 优先级2: 同 grade 内按评分比较
            return app.latency.LineSelector.compareByScoreDelay(lineInfoListBean, t1);
        });
        StringBuilder top3Detail = new StringBuilder();
        // Caps the log summary at three lines, so shorter or empty lists are fine; an empty list
        // logs an empty summary.
        int topCount = Math.min(3, targetLinePools.size());
        for (int i = 0; i < topCount; i++) {
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean info = targetLinePools.get(i);
            if (i > 0) top3Detail.append(" ");
            top3Detail.append("id=").append(info.getLinePoolId())
                    .append("@delay=").append((int) info.getTestSpeedMs())
                    .append("@score=").append((int) info.getScore());
        }
        String sortSummary = "[Ping] sort mode=" + sortMode
                + " comparator=score"
                + " top3=" + top3Detail;
        synchronized (SyncLock.class) {
        }
        AppLogger.log(sortSummary);
    }

    @Override
    public void showSocksDefault(SocksDefaultListBean obj) {
        // Applies RouteLineFilter with argument 0 to the line lists before any other step. vipDay
        // is copied onto the current user only when the response carries user info.
        obj.setLineList(AppUtils.filterList(obj.getLineList(), new RouteLineFilter(0)));
        BaseUserInfo tmpUserInfo = presenter.getUserInfo();
        if (obj.getUserInfo() == null) {
            AppLogger.log("切换线路使用缓存，无 userInfo，保留当前账号");
        } else {
            if (tmpUserInfo != null) {
                tmpUserInfo.setVipDay(obj.getUserInfo().getVipDay());
                presenter.setUserInfo(tmpUserInfo);
            }
        }
        List<SocksDefaultListBean.LineListBean> lineBeanList = obj.getLineList();
        AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "APP_JiaSuLine_PV", "线路选择页加载成功");
        int netMode = AppUtils.getNetModeCode();
        // Any video list (type 2) with no regions, or in net mode 1 a game list (type 1) with
        // none, shows the connect error and stops. That error path reads the first two lists.
        for (SocksDefaultListBean.LineListBean bean : lineBeanList) {
            List<SocksDefaultListBean.LineListBean.RegionNameListBean> regionNameList = bean.getRegionNameList();
            boolean isRegionEmpty = (regionNameList == null || regionNameList.isEmpty());
            boolean isVideoAbnormal = bean.getTypeId() == 2 && isRegionEmpty;
            boolean isGameVideoAbnormal = netMode == 1
                    && bean.getTypeId() == 1
                    && isRegionEmpty;
            if (isVideoAbnormal || isGameVideoAbnormal) {
                new Handler(Looper.getMainLooper()).post(() -> showLineConnectError(lineBeanList));
                return;
            }
        }
        // Group building runs on a new thread; buildLineGroups posts its own UI work back to the
        // main thread.
        new Thread(() -> buildLineGroups(lineBeanList)).start();
    }

}
