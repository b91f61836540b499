/*
 * Runs the network steps of the game-acceleration screen: the line list, the wait and ad config,
 * the region line config, line and speed reports, ads, notices and VIP data, each result passed to
 * the GameContract.View2 view. The acceleration steps capture the AccelTaskSession generation up
 * front and drop results once a newer session has started. The line-list and wait-config requests
 * race a timeout and a per-domain failure callback against the real response, and may continue
 * early from a local cache while the request keeps running. Region configs come from a versioned
 * cache, a download through AreaConfigCallback, or a fallback to a compatible cached or common
 * config. attachView subscribes the event-bus handlers and sets the view that most callbacks use.
 */
package app.presenter2;

import javax.inject.Inject;

import app.analytics.ApiErrorObserver;
import app.contract.GameContract;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.presenter.ExceptionLogger;
import app.util.AccelCacheHelper;
import app.util.AesCipher;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LineSelector;
import app.util.LoadingDialogManager;
import app.util.ResponseParser;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.TokenStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;
import com.zx.a2_melvatec.core.bean.alisaf.AliSafRequestBean;
import com.zx.a2_melvatec.core.bean.alive.AreaMixConfig;
import com.zx.a2_melvatec.core.bean.channel.ReceiveVipBean;
import com.zx.a2_melvatec.core.bean.connect.PublicTestNet;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.freeversion.IsDeleteResult;
import com.zx.a2_melvatec.core.bean.freeversion.NoArea;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.info.ReStartSpeed;
import com.zx.a2_melvatec.core.bean.info.SelectAPPs;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigReqRecord;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListRequestBean;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedReportReq;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedReportResp;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigRequest;
import com.zx.a2_melvatec.core.bean.vipbottomnotice.VipBottomNoticeBean;
import com.zx.a2_melvatec.core.bean.whitelist.ReceiveVipRequest;
import com.zx.a2_melvatec.core.event.AccelTaskSession;
import com.zx.a2_melvatec.core.event.BusyConfigGate;
import com.zx.a2_melvatec.core.event.EnterStage89;
import com.zx.a2_melvatec.core.event.GameAccelRetry;
import com.zx.a2_melvatec.core.event.GameGotoMemberPage;
import com.zx.a2_melvatec.core.event.GotoMainPage;
import com.zx.a2_melvatec.core.event.ResumeAnimation;
import com.zx.a2_melvatec.core.event.StartSpeed;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.core.interfaces.SpeedIngAdNotice;
import com.zx.a2_melvatec.sensortrack.speed.AccelerateFailClassifier;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.dialog.NewTimeGiftDialog;
import com.zx.a2_melvatec.utils.VPNUtils;

import base.BasePresenter2;
import event.ActivityStack;
import event.EventBus;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.log2.LogUtils;
import app.log2.OnceCallback;
import view.BaseView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The view field is inherited and assigned in attachView; callbacks that use it without checking
 * rely on attachView having run before the request started.
 */
public class GamePresenter extends BasePresenter2<GameContract.View2> implements GameContract.Presenter, SpeedIngAdNotice {
    /**
     * The same DataManager is handed to the superclass; API calls go through it, while the config
     * methods read the application-wide DataManager instead.
     */
    public DataManager dataManager;

    @Inject
    public GamePresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void loadAd(int adType) {
        // Same request as loadSpeedAd except for the first argument. onError and onComplete are
        // overridden without calling super, so a failure shows nothing and skips the base
        // observer's error handling.
        Observable<AdBean> observable = ClassMappedTransformUtils.mapAs(AdBean.class, PaymentRetryUtils.withRetry(this.dataManager.getAd("4", "" + adType)));
        ApiErrorObserver<AdBean> apiErrorObserver = new ApiErrorObserver<AdBean>(this.view, MelvaTecApplication.getInstance().getString(R.string.try_again_after)) {
            @Override
            public void onNext(AdBean adBean) {
                new Gson().toJson(adBean);
                synchronized (SyncLock.class) {
                }
                GamePresenter.this.view.showAd(adBean);
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribe(apiErrorObserver);
        addDisposable(apiErrorObserver);
    }

    @Override
    public void startAcceleration() {
        // Starts the flow with attempt 0 and the current generation, so every callback of this run
        // is tied to this session.
        startAccelerationFlow(0, ServiceLocator.resolve(AccelTaskSession.class).getGeneration());
    }

    /**
     * Requests the default line list for the selected region and hands it to
     * view.onLineListLoaded, either fresh from the network or from the cache kept per net mode. A
     * stale generation does nothing. A missing app or region shows a failure and resets the view.
     */
    public final void startAccelerationFlow(int attempt, int accelGeneration) {
        if (ServiceLocator.resolve(AccelTaskSession.class).isCurrent(accelGeneration)) {
            SocksDefaultListRequestBean socksDefaultListRequestBean = new SocksDefaultListRequestBean();
            SelectAPPs selectAPPs = ServiceLocator.resolveOrCreate(SelectAPPs.class, true);
            socksDefaultListRequestBean.setLineTypeId(getNetMode());
            if (selectAPPs.getSelectApp() != null) {
                PackInfoList.RegionListDTO selectArea = selectAPPs.getSelectApp().getSelectArea();
                if (selectArea != null) {
                    socksDefaultListRequestBean.setAppRegionId(selectArea.getId());
                    new Gson().toJson(socksDefaultListRequestBean);
                    synchronized (SyncLock.class) {
                    }
                    final long accelStartTime = System.currentTimeMillis();
                    final String defaultApiHost = AccelerateFailClassifier.defaultApiHost();
                    final String lineKey = getNetMode();
                    // timedOut is set once the cache has been handed over early; finished is set
                    // when the real response or error arrives. Each path reads both flags so the
                    // early hand-off and the real result can see each other.
                    final AtomicBoolean timedOut = new AtomicBoolean(false);
                    final AtomicBoolean finished = new AtomicBoolean(false);
                    // One-element arrays give the lambdas mutable slots: the timeout handle, the
                    // failure reason used in logs, and the shared handler.
                    final Disposable[] timeoutRef = new Disposable[1];
                    final String[] domainError = new String[1];
                    final Runnable[] handleTask = new Runnable[1];
                    // Both triggers below run this handler, which uses the cache only while
                    // neither the response nor an earlier trigger has settled the request.
                    handleTask[0] = () -> handleSocksDefaultListResult(this, timedOut, finished, accelGeneration, lineKey, domainError, timeoutRef);
                    // Called by the data layer when a request domain fails; the handler is posted
                    // to the main thread and the request itself may still go on.
                    OnceCallback defaultIndex = new OnceCallback(errorMsg -> AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        domainError[0] = "当前域名失败--->" + errorMsg;
                        handleTask[0].run();
                    }));
                    // Timeout trigger; its handle is kept so that a response or an early hand-off
                    // can cancel it.
                    timeoutRef[0] = AccelCacheHelper.scheduleIfNotCancelled(finished, timedOut, () -> {
                        domainError[0] = "请求10000ms未返回";
                        handleTask[0].run();
                    });
                    // On disposal the cancellation is logged together with the two flag states.
                    Observable lineListResult = ClassMappedTransformUtils.mapAs(SocksDefaultListBean.class, PaymentRetryUtils.withRetry(this.dataManager.socksDefaultList(socksDefaultListRequestBean, defaultIndex)))
                            .doOnDispose(() -> AccelCacheHelper.logCancelledRequest("32%", timedOut, finished));
                    ApiErrorObserver<SocksDefaultListBean> socksDefaultListResultObserver = new ApiErrorObserver<SocksDefaultListBean>(this.view, MelvaTecApplication.getInstance().getString(R.string.try_again_after)) {

                        @Override
                        public void onNext(SocksDefaultListBean bean) {
                            // Marks the request finished and cancels the timeout before anything
                            // else, so no later trigger switches to the cache.
                            finished.set(true);
                            AccelCacheHelper.disposeQuietly(timeoutRef[0]);
                            // The cache was already delivered: the fresh list only refreshes the
                            // cache and the view is not driven a second time.
                            if (timedOut.get()) {
                                AccelCacheHelper.writeLineZoneData(lineKey, bean);
                                AppLogger.log("32%->轮询成功，刷新缓存，不重复触发加速流程");
                                return;
                            }
                            // For a stale session the fresh list is not even cached.
                            if (!ServiceLocator.resolve(AccelTaskSession.class).isCurrent(accelGeneration)) {
                                return;
                            }
                            // The fresh list is cached under the net mode; then user info, the
                            // ping IP and a false from-cache flag are set before the view gets the
                            // list.
                            AccelCacheHelper.writeLineZoneData(lineKey, bean);
                            GamePresenter.this.updateUserInfo(bean.getUserInfo());
                            ServiceLocator.resolveOrCreate(PublicTestNet.class, true).setPingIp(bean.getPublicTestIp());
                            ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).setLinePoolFromCache(false);
                            GamePresenter.this.view.onLineListLoaded(bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            finished.set(true);
                            AccelCacheHelper.disposeQuietly(timeoutRef[0]);
                            if (timedOut.get()) {
                                AppLogger.log("32%->轮询失败，保留本地缓存");
                                return;
                            }
                            if (!ServiceLocator.resolve(AccelTaskSession.class).isCurrent(accelGeneration)) {
                                return;
                            }
                            // A token-invalid error counts as a hard failure: the cache is not
                            // tried, the base handler runs, and acceleration is reported failed
                            // and reset.
                            if (AccelCacheHelper.isTokenInvalid(e)) {
                                super.onError(e);
                                AppLogger.log("32%->线路列表业务失败");
                                LoadingDialogManager.getInstance().dismiss();
                                AccelCacheHelper.reportFailure(false, 2, e);
                                GamePresenter.this.view.onAccelerateFailed("线路列表获取失败", e, defaultApiHost, accelStartTime);
                                GamePresenter.this.view.stopSpeedAndReset();
                                return;
                            }
                            // Any other error falls back to the cached list for this net mode and
                            // continues with the from-cache flag set.
                            SocksDefaultListBean cached = AccelCacheHelper.readLineZoneData(lineKey);
                            boolean hasCache = cached != null;
                            AccelCacheHelper.reportFailure(hasCache, 2, e);
                            if (hasCache) {
                                AppLogger.log("32%->线路列表网络失败，使用本模式缓存继续");
                                ServiceLocator.resolveOrCreate(PublicTestNet.class, true).setPingIp(cached.getPublicTestIp());
                                ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).setLinePoolFromCache(true);
                                GamePresenter.this.view.onLineListLoaded(cached);
                                return;
                            }
                            // No cache: same stop path as the token case, after the base handler
                            // runs.
                            super.onError(e);
                            AppLogger.log("32%->线路列表获取失败");
                            LoadingDialogManager.getInstance().dismiss();
                            GamePresenter.this.view.onAccelerateFailed("线路列表获取失败", e, defaultApiHost, accelStartTime);
                            GamePresenter.this.view.stopSpeedAndReset();
                        }
                    };
                    lineListResult.subscribe(socksDefaultListResultObserver);
                    addDisposable(socksDefaultListResultObserver);
                    return;
                }
                // Reached when an app is selected but has no region; the lower block handles a
                // missing app. Both check the view before reporting failure and resetting.
                if (this.view != null) {
                    this.view.showFailureMessage("加速失败，请重启后再试");
                    this.view.stopSpeedAndReset();
                    return;
                }
                return;
            }
            if (this.view != null) {
                this.view.showFailureMessage("加速失败，请重启后再试");
                this.view.stopSpeedAndReset();
            }
        }
    }

    @Override
    public void getReceiveVip(int status) {
        // The status argument is sent as the request id.
        ReceiveVipRequest receiveVipRequest = new ReceiveVipRequest();
        receiveVipRequest.setId(status);
        Observable<ReceiveVipBean> observable = ClassMappedTransformUtils.mapAs(ReceiveVipBean.class, PaymentRetryUtils.withRetry(this.dataManager.getReceiveVip(receiveVipRequest)));
        ApiErrorObserver<ReceiveVipBean> apiErrorObserver = new ApiErrorObserver<ReceiveVipBean>(this.view, MelvaTecApplication.getInstance().getString(R.string.try_again_after)) {
            @Override
            public void onNext(ReceiveVipBean receiveVipBean) {
                if (receiveVipBean != null) {
                    // The result is registered in the ServiceLocator before the gift screen is
                    // started.
                    ServiceLocator.register(ReceiveVipBean.class, receiveVipBean);
                    // The MainActivity instance from the activity stack is the launch context, so
                    // MainActivity must be on the stack when a non-null result arrives.
                    Activity foregroundActivity = ActivityStack.Holder.get().getActivity(MainActivity.class);
                    foregroundActivity.startActivity(new Intent(foregroundActivity, NewTimeGiftDialog.class));
                    // Free users also get the running game line stopped, through a StopRunningLine
                    // event that subscribeEvents passes to view.stopRunningLine when it reaches
                    // the game page.
                    if (GamePresenter.this.getUserInfo().isFreeUser()) {
                        EventBus.Holder.get().post(StopRunningLine.forGameAccel());
                    }
                }
            }
        };
        observable.subscribe(apiErrorObserver);
        addDisposable(apiErrorObserver);
    }

    @Override
    public void getVipBottomNotice() {
        // With no stored token no request is made at all.
        if (!AppUtils.isBlankOrNull(TokenStore.SingletonHolder.INSTANCE.getToken())) {
            Observable<VipBottomNoticeBean> observable = ClassMappedTransformUtils.mapAs(VipBottomNoticeBean.class, PaymentRetryUtils.withRetry(this.dataManager.getVipBottomNotice()));
            ApiErrorObserver<VipBottomNoticeBean> apiErrorObserver = new ApiErrorObserver<VipBottomNoticeBean>(this.view, MelvaTecApplication.getInstance().getString(R.string.try_again_after)) {
                @Override
                public void onNext(VipBottomNoticeBean vipBottomNoticeBean) {
                    Objects.toString(vipBottomNoticeBean);
                    synchronized (SyncLock.class) {
                    }
                    if (GamePresenter.this.view != null) {
                        GamePresenter.this.view.showVipBottomNotice(vipBottomNoticeBean);
                    }
                }
            };
            observable.subscribe(apiErrorObserver);
            addDisposable(apiErrorObserver);
        }
    }

    @Override
    public void buildLineConfigRequest(Integer linePoolId, String operating, String dns, List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lineInfoList, ArrayList<LineConfigRequeset.LineIds> lineIds) {
        LineConfigRequeset lineConfigRequeset = ServiceLocator.resolve(LineConfigRequeset.class);
        // The request object is shared and reused, so earlier ping entries are cleared first.
        lineConfigRequeset.getPingDto().clear();
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfo : lineInfoList) {
            LineConfigRequeset.PingDtoBean pingDtoBean = new LineConfigRequeset.PingDtoBean();
            lineConfigRequeset.setPingDto(pingDtoBean);
            pingDtoBean.setPingIp(lineInfo.getEndpointIp());
            // Elements 0 and 1 of getLocaldelay() become the total and received package counts, so
            // the array needs at least two elements.
            pingDtoBean.setTotalPackage(lineInfo.getLocaldelay()[0]);
            pingDtoBean.setReceivePackage(lineInfo.getLocaldelay()[1]);
            // Unavailable lines report a null time; others report link latency rounded to a whole
            // number, e.g. 42.6 ms becomes "43". The rounded link delay below is set in both
            // cases.
            if (lineInfo.isUnavailable()) {
                pingDtoBean.setTime(null);
            } else {
                pingDtoBean.setTime(String.valueOf((int) Math.round(lineInfo.getLinkMs())));
            }
            pingDtoBean.setLinePoolId(lineInfo.getLinePoolId());
            pingDtoBean.setLineId(lineInfo.getLineId());
            pingDtoBean.setLinePoolConnectServerId(lineInfo.getLineConfigId());
            pingDtoBean.setLinePoolTypeId(lineInfo.getLinePoolTypeId());
            pingDtoBean.setLossRate(lineInfo.getLossRate());
            pingDtoBean.setPathDelayMs(lineInfo.getPathAgg());
            pingDtoBean.setLinkDelayMs((int) Math.round(lineInfo.getLinkMs()));
            pingDtoBean.setUserCount(lineInfo.getUserAgg());
            // Score and probe address go through app.latency.LineSelector, a different class from
            // the imported app.util.LineSelector.
            pingDtoBean.setScore(app.latency.LineSelector.finiteOrZero(lineInfo.getScore()));
            pingDtoBean.setPhase(lineInfo.getPhase());
            pingDtoBean.setTcpProbeIp(app.latency.LineSelector.resolveAddress(lineInfo, getNetMode()));
        }
        // Type, connect type and line type are fixed values here, whatever the current net mode.
        lineConfigRequeset.setType("2");
        lineConfigRequeset.setDns(dns);
        lineConfigRequeset.setLinePoolId(linePoolId);
        lineConfigRequeset.setOperating(operating);
        lineConfigRequeset.setConnectType(2);
        lineConfigRequeset.setLineTypeId(1);
        lineConfigRequeset.setLineIds(lineIds);
        new Gson().toJson(lineConfigRequeset);
        synchronized (SyncLock.class) {
        }
        // This JSON is the pending report; it stays until a line report succeeds and clears it.
        Constants.cachedNameA = new Gson().toJson(lineConfigRequeset);
        ServiceLocator.resolveOrCreate(LineConfigReqRecord.class, true).setCurrentReq(lineConfigRequeset);
        // The view receives null, not a server response.
        this.view.onLineConfigReady(null);
    }

    @Override
    public void defaultLine() {
        // Fetches the default line list; the generic element type needs a TypeToken for
        // ResponseParser to build List<DefaultlineBean>.
        Observable observableHttpResponse = PaymentRetryUtils.withRetry(this.dataManager.defaultLine());
        final Type type = new TypeToken<List<DefaultlineBean>>() {
        }.getType();
        Observable listObservable = observableHttpResponse.flatMap(given0 -> ResponseParser.toObservableFromType(type, given0));
        ApiErrorObserver<List<DefaultlineBean>> apiErrorObserver = new ApiErrorObserver<List<DefaultlineBean>>(this.view, MelvaTecApplication.getInstance().getString(R.string.try_again_after)) {
            @Override
            public void onNext(List<DefaultlineBean> list) {
                list.toString();
                synchronized (SyncLock.class) {
                }
            }
        };
        listObservable.subscribe(apiErrorObserver);
        addDisposable(apiErrorObserver);
    }

    /**
     * Builds a speed report from the dash-separated stats string in packageName and from the last
     * submitted line request. After sending it, the reply is filled with game details and posted
     * on the event bus unless onlySend. Nothing is sent in exception-compatibility mode, without a
     * last line request, or when the stats string is blank or has fewer than 13 fields.
     */
    public void submitSpeedReport(String packageName, final PackInfoList packInfoList, final boolean memberType, final boolean onlySend) {
        if (this.dataManager.getExceptionStatus()) {
            AppLogger.log("异常兼容模式不上报记录");
            return;
        }
        synchronized (SyncLock.class) {
        }
        LineConfigReqRecord lineConfigReqRecord = ServiceLocator.resolve(LineConfigReqRecord.class);
        List<LineConfigRequeset.LineIds> lastReq = lineConfigReqRecord.getLastReq();
        if (lastReq == null || lastReq.isEmpty()) {
            synchronized (SyncLock.class) {
            }
            return;
        }
        if (AppUtils.isBlankOrNull(packageName)) {
            synchronized (SyncLock.class) {
            }
            return;
        }
        // Field indices: 0 accelerated average delay, 2 unaccelerated, 3 packet loss, 4 to 8
        // counters, 9 duration, 10 ping count, 11 shown delay; 13 to 16 DNS counts need at least
        // 17 fields, 17 and 18 need 18 and 19. Indices 1 and 12 are not read. With exactly 13
        // fields the DNS and dual-bind values are skipped and the short count is logged.
        String[] split = packageName.split("-");
        if (split.length < 13) {
            synchronized (SyncLock.class) {
            }
            return;
        }
        SpeedReportReq speedReportReq2 = new SpeedReportReq();
        String sessionId = VPNUtils.getInstance().getSessionId();
        // The report number is set only when the VPN session id is non-blank.
        if (!AppUtils.isBlankOrNull(sessionId)) {
            speedReportReq2.setReportNo(sessionId);
        }
        // App id 0 is replaced by 456.
        if (packInfoList.getAppId() == 0) {
            speedReportReq2.setAppId(456);
        } else {
            speedReportReq2.setAppId(packInfoList.getAppId());
        }
        speedReportReq2.setOperating(lineConfigReqRecord.getLastOperating());
        speedReportReq2.setLineTypeId(1);
        synchronized (SyncLock.class) {
        }
        // Main types "1" to "4" fill the main, backup, branch and branch-backup slots; if two
        // entries share a type, the later one wins.
        for (LineConfigRequeset.LineIds lineIds : lastReq) {
            if ("1".equals(lineIds.getMainType())) {
                speedReportReq2.setLineIp(lineIds.getLineIp());
                speedReportReq2.setLinePoolTypeId(lineIds.getLinePoolTypeId());
                speedReportReq2.setLinePoolId(lineIds.getLinePoolId());
            }
            if ("2".equals(lineIds.getMainType())) {
                speedReportReq2.setBackupLineIp(lineIds.getLineIp());
                speedReportReq2.setBackupLinePoolTypeId(lineIds.getLinePoolTypeId());
                speedReportReq2.setBackupLinePoolId(lineIds.getLinePoolId());
            }
            if ("3".equals(lineIds.getMainType())) {
                speedReportReq2.setBranchLineIp(lineIds.getLineIp());
                speedReportReq2.setBranchLinePoolTypeId(lineIds.getLinePoolTypeId());
                speedReportReq2.setBranchLinePoolId(lineIds.getLinePoolId());
            }
            if ("4".equals(lineIds.getMainType())) {
                speedReportReq2.setBranchBackupLineIp(lineIds.getLineIp());
                speedReportReq2.setBranchBackupLinePoolTypeId(lineIds.getLinePoolTypeId());
                speedReportReq2.setBranchBackupLinePoolId(lineIds.getLinePoolId());
            }
        }
        synchronized (SyncLock.class) {
        }
        // Parsing stops at the first non-numeric field; values set before it stay, and the report
        // is still sent.
        try {
            speedReportReq2.setAcceleratedAvgDelay(Integer.parseInt(split[0]));
            speedReportReq2.setUnacceleratedAvgDelay(Integer.parseInt(split[2]));
            speedReportReq2.setPacketLoss(Integer.parseInt(split[3]));
            speedReportReq2.setAbnormalPromptCount(Integer.parseInt(split[4]));
            speedReportReq2.setLineSwitchCount(Integer.parseInt(split[5]));
            speedReportReq2.setBranchLineSwitchCount(Integer.parseInt(split[6]));
            speedReportReq2.setNetworkSwitchCount(Integer.parseInt(split[7]));
            speedReportReq2.setDualChannelSwitchCount(Integer.parseInt(split[8]));
            if (split.length > 17) {
                speedReportReq2.setDualBindOkCount(Integer.parseInt(split[17]));
            }
            if (split.length > 18) {
                speedReportReq2.setDualBindFailCount(Integer.parseInt(split[18]));
            }
            speedReportReq2.setAccelerationDuration(Integer.parseInt(split[9]));
            speedReportReq2.setPingCount(Integer.parseInt(split[10]));
            speedReportReq2.setShowAcceleratedAvgDelay(Integer.parseInt(split[11]));
            if (split.length >= 17) {
                speedReportReq2.setDnsAccQuery(Integer.parseInt(split[13]));
                speedReportReq2.setDnsAccOk(Integer.parseInt(split[14]));
                speedReportReq2.setDnsLocalQuery(Integer.parseInt(split[15]));
                speedReportReq2.setDnsLocalOk(Integer.parseInt(split[16]));
            } else {
                AppLogger.log("data_record 段数不足17，不上报DNS fields=" + split.length);
            }
            synchronized (SyncLock.class) {
            }
        } catch (Exception e) {
            synchronized (SyncLock.class) {
            }
            AppLogger.log("解析加速效果的数字出错");
        }
        synchronized (SyncLock.class) {
        }
        AppLogger.log("addSpeedReport req = " + new Gson().toJson(speedReportReq2));
        ClassMappedTransformUtils.mapAs(SpeedReportResp.class, PaymentRetryUtils.withRetry(this.dataManager.addSpeedReport(speedReportReq2))).subscribe(new ApiErrorObserver<SpeedReportResp>(this.view, MelvaTecApplication.instance.getString(R.string.try_again_after)) {
            @Override
            public void onNext(SpeedReportResp speedReportResp) {
                // getSelectArea() is dereferenced here, so packInfoList must have a selected area
                // when the reply arrives.
                speedReportResp.setGameId("" + packInfoList.getAppId());
                speedReportResp.setGameArea(packInfoList.getSelectArea().getRegionName());
                speedReportResp.setGameUrl(packInfoList.getIconImage());
                speedReportResp.setGameName(packInfoList.getName());
                speedReportResp.setGameRecord(packageName);
                speedReportResp.setMemberType(memberType);
                String json = new Gson().toJson(speedReportResp);
                synchronized (SyncLock.class) {
                }
                LogUtils.log("addSpeedReport resp = ", json);
                // With onlySend the report is sent and logged but no SpeedReportResp event is
                // posted.
                if (onlySend) {
                    return;
                }
                EventBus.Holder.get().post(speedReportResp);
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
                synchronized (SyncLock.class) {
                }
            }
        });
    }

    @Override
    public void attachView(GameContract.View2 view) {
        // Event subscriptions are created again on each attach, each registered through
        // addDisposable.
        this.view = view;
        subscribeEvents();
    }

    @Override
    public void prepareAreaConfig() {
        PackInfoList selectApp = ServiceLocator.resolve(SelectAPPs.class).getSelectApp();
        DataManager dataManager2 = MelvaTecApplication.getDataManager();
        if (selectApp == null || "defaultpackinfo".equals(selectApp.getAndroidPackageName())) {
            AppLogger.log("游戏下载通用配置文件");
            applyGameLineConfig(dataManager2.getCommonGameLineConfig(), true);
            // markAreaConfigDone followed by proceedAcceleration is the completion pair used on
            // every success path, including the download and fallback paths.
            ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).markAreaConfigDone();
            this.view.proceedAcceleration();
            return;
        }
        PackInfoList.RegionListDTO selectArea = selectApp.getSelectArea();
        // With no region selected the method returns without calling the view, so acceleration
        // does not go on from here.
        if (selectArea == null) {
            AppLogger.log("选择的区服为空");
            return;
        }
        Map<String, AreaMixConfig> versionAppConfig = dataManager2.getVersionAppConfig();
        if (versionAppConfig != null) {
            AreaMixConfig areaMixConfig = versionAppConfig.get(selectArea.getVersion());
            // A cached entry with a blank config counts as missing and leads to a download.
            if (areaMixConfig != null && !AppUtils.isBlankOrNull(areaMixConfig.getConfig())) {
                AppLogger.log("已有配置,版本号:" + selectArea.getVersion());
                applyGameLineConfig(areaMixConfig.getConfig(), false);
                ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).markAreaConfigDone();
                this.view.proceedAcceleration();
                return;
            }
        }
        // Before a download, every file in the line-config directory is deleted, including any old
        // tempArea.txt.
        File file = new File(Constants.lineConfigPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        for (File file2 : file.listFiles()) {
            file2.delete();
        }
        String encryptUrl = selectArea.getEncryptUrl();
        AppLogger.log("没有配置，需要下载配置，链接：" + encryptUrl);
        final int accelGeneration = ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).getGeneration();
        if (AppUtils.isBlankOrNull(encryptUrl)) {
            AppLogger.log("selectArea.getEncryptUrl 下载配置的链接是空的");
            // An empty URL goes straight to the fallback, with an empty host and the current time.
            scheduleAreaConfigFallback(selectArea, accelGeneration, new IOException("empty encryptUrl"), "", System.currentTimeMillis());
        } else if (encryptUrl.contains("config-primary.example")) {
            // Prefer the mirror host; the callback switches back on failure.
            String v3Url = encryptUrl.replace("config-primary.example", "config-mirror.example");
            PackInfoList.RegionListDTO regionListDTO = selectArea;
            startAreaConfigDownload(v3Url, regionListDTO, accelGeneration);
        } else {
            PackInfoList.RegionListDTO regionListDTO2 = selectArea;
            startAreaConfigDownload(encryptUrl, regionListDTO2, accelGeneration);
        }
    }

    @Override
    public void reportPendingLine() {
        if (AppUtils.isBlankOrNull(Constants.cachedNameA)) {
            return;
        }
        LineConfigRequeset lineConfigRequest = new Gson().fromJson(Constants.cachedNameA, LineConfigRequeset.class);
        Observable<DefaultlineBean> observable = ClassMappedTransformUtils.mapAs(DefaultlineBean.class, PaymentRetryUtils.withRetry(this.dataManager.lineConnect(lineConfigRequest)));
        ApiErrorObserver<DefaultlineBean> apiErrorObserver = new ApiErrorObserver<DefaultlineBean>(this.view, MelvaTecApplication.instance.getString(R.string.try_again_after)) {
            @Override
            public void onNext(DefaultlineBean defaultlineBean) {
                Constants.cachedNameA = "";
                AppLogger.log("游戏模式-线路数据上报成功");
            }

            @Override
            public void onError(Throwable th) {
                AppLogger.log("游戏模式-线路数据上报失败：" + th.getMessage());
            }
        };
        observable.subscribe(apiErrorObserver);
        addDisposable(apiErrorObserver);
    }

    /**
     * Resends the pending line report, but only while a view is attached. The JSON is captured
     * first so onNext can tell whether a newer report replaced it.
     */
    public void retryLineReport() {
        if (AppUtils.isBlankOrNull(Constants.cachedNameA) || this.view == null) {
            AppLogger.log("线路连不上，没有可补报的线路数据");
            return;
        }
        final String retryConfigJson = Constants.cachedNameA;
        final LineConfigRequeset lineConfigRequeset = new Gson().fromJson(retryConfigJson, LineConfigRequeset.class);
        // A null parse result, e.g. from the JSON text null, sends nothing.
        if (lineConfigRequeset == null) {
            AppLogger.log("线路连不上，线路数据无法解析");
            return;
        }
        AppLogger.log("线路连不上，补报最后一条 linePoolId=" + lineConfigRequeset.getLinePoolId());
        Observable<DefaultlineBean> observable = ClassMappedTransformUtils.mapAs(DefaultlineBean.class, PaymentRetryUtils.withRetry(this.dataManager.lineConnect(lineConfigRequeset)));
        ApiErrorObserver<DefaultlineBean> apiErrorObserver = new ApiErrorObserver<DefaultlineBean>(this.view, MelvaTecApplication.instance.getString(R.string.try_again_after)) {
            @Override
            public void onNext(DefaultlineBean defaultlineBean) {
                // Only clear the pending report if it was not replaced meanwhile.
                if (retryConfigJson.equals(Constants.cachedNameA)) {
                    Constants.cachedNameA = "";
                }
                AppLogger.log("线路连不上-线路数据上报成功 linePoolId=" + lineConfigRequeset.getLinePoolId());
            }

            @Override
            public void onError(Throwable th) {
                AppLogger.log("线路连不上-线路数据上报失败：" + th.getMessage());
            }
        };
        observable.subscribe(apiErrorObserver);
    }

    /**
     * Non-common configs arrive encrypted and are decrypted first. Both the decrypted text and the
     * parsed LineConfigInfo are stored, so the two stay in step.
     */
    public final void applyGameLineConfig(String jsonContent, boolean isCommon) {
        Gson gson = new Gson();
        DataManager dataManager2 = MelvaTecApplication.getDataManager();
        if (!isCommon) {
            jsonContent = AesCipher.decryptSafe(jsonContent);
        }
        LineConfigInfo lineConfigInfo = gson.fromJson(jsonContent, LineConfigInfo.class);
        dataManager2.setOrginGameLineConfig(jsonContent);
        dataManager2.setGameLineConfig(lineConfigInfo);
    }

    /**
     * Logs the final URL and delegates; fetchAreaConfig and the mirror retry in AreaConfigCallback
     * both enter here.
     */
    public final void startAreaConfigDownload(String configUrl, PackInfoList.RegionListDTO regionDto, int accelGeneration) {
        LogUtils.log("需要下载配置，最终链接：", configUrl);
        downloadAreaConfig(configUrl, regionDto, accelGeneration);
    }

    public final void downloadAreaConfig(String configUrl, PackInfoList.RegionListDTO regionDto, int accelGeneration) {
        // Stale generation: no request is made.
        if (!ServiceLocator.resolve(AccelTaskSession.class).isCurrent(accelGeneration)) {
            return;
        }
        final long downloadStartTime = System.currentTimeMillis();
        StringBuilder tStringBuilder = new StringBuilder();
        tStringBuilder.append("startTime").append("=").append(downloadStartTime);
        synchronized (SyncLock.class) {
        }
        Request request = new Request.Builder().url(configUrl).build();
        // A new OkHttpClient is built for each download; the call is enqueued, and its result
        // arrives in AreaConfigCallback on an OkHttp dispatcher thread.
        new OkHttpClient.Builder().build().newCall(request).enqueue(new AreaConfigCallback(this, configUrl, accelGeneration, regionDto, downloadStartTime));
    }

    /**
     * Posts the fallback to the main looper, because callers run on OkHttp or worker threads and
     * the fallback ends by calling the view.
     */
    public final void scheduleAreaConfigFallback(PackInfoList.RegionListDTO regionDto, int accelGeneration, Throwable error, String failedHost, long downloadStartTime) {
        new Handler(Looper.getMainLooper()).post(() -> handleAreaConfigFallback(this, accelGeneration, regionDto, failedHost, error));
    }

    /**
     * Runs only while a view is attached and the generation is current. It applies the newest
     * compatible cached region config, else the common config. If the common config is blank or no
     * line config ends up stored, acceleration is stopped and reset instead of proceeding.
     */
    public static void handleAreaConfigFallback(GamePresenter presenter, int accelGeneration, PackInfoList.RegionListDTO regionDto, String failedHost, Throwable error) {
        if (presenter.view != null && ServiceLocator.resolve(AccelTaskSession.class).isCurrent(accelGeneration)) {
            try {
                AreaMixConfig cachedConfig = presenter.findCompatibleAreaConfig(regionDto);
                if (cachedConfig != null) {
                    AppLogger.log("区服配置更新失败，使用本地缓存 version=" + cachedConfig.getVersion());
                    presenter.applyGameLineConfig(cachedConfig.getConfig(), false);
                } else {
                    AppLogger.log("区服配置下载失败且无本地游戏配置，使用通用配置 host=" + failedHost + " error=" + (error == null ? "" : error.getMessage()));
                    String commonConfig = MelvaTecApplication.getDataManager().getCommonGameLineConfig();
                    if (AppUtils.isBlankOrNull(commonConfig)) {
                        // Thrown so the catch below logs it and resets the view.
                        throw new IllegalStateException("common config empty");
                    }
                    presenter.applyGameLineConfig(commonConfig, true);
                }
                // Reads back the stored result, so a config that parsed to null also stops
                // acceleration.
                if (MelvaTecApplication.getDataManager().getGameLineConfig() == null) {
                    throw new IllegalStateException("line config null");
                }
            } catch (Exception ex) {
                ExceptionLogger.logException(ex, new StringBuilder("区服配置回退失败，停止加速 error="));
                presenter.view.stopSpeedAndReset();
                return;
            }
            ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).markAreaConfigDone();
            presenter.view.proceedAcceleration();
        }
    }

    /** Picks the newest cached config sharing the version prefix up to the first '_'. */
    public final AreaMixConfig findCompatibleAreaConfig(PackInfoList.RegionListDTO selectArea) {
        if (selectArea == null || AppUtils.isBlankOrNull(selectArea.getVersion())) {
            return null;
        }
        String targetVersion = selectArea.getVersion();
        int split = targetVersion.indexOf('_');
        // No '_' or one at index 0 gives no prefix, so nothing matches. Example: version "3_12"
        // gives prefix "3_", which matches keys "3_10" and "3_9" but not "30_1".
        if (split <= 0) {
            return null;
        }
        String targetPrefix = targetVersion.substring(0, split + 1);
        Map<String, AreaMixConfig> versionAppConfig = MelvaTecApplication.getDataManager().getVersionAppConfig();
        if (versionAppConfig == null || versionAppConfig.isEmpty()) {
            return null;
        }
        AreaMixConfig latestConfig = null;
        String latestVersion = null;
        for (Map.Entry<String, AreaMixConfig> entry : versionAppConfig.entrySet()) {
            String cachedVersion = entry.getKey();
            AreaMixConfig cachedConfig = entry.getValue();
            if (cachedVersion != null && cachedVersion.startsWith(targetPrefix) && cachedConfig != null && !AppUtils.isBlankOrNull(cachedConfig.getConfig())) {
                // The entry's own version takes precedence over the map key when it is set.
                String configVersion = AppUtils.isBlankOrNull(cachedConfig.getVersion()) ? cachedVersion : cachedConfig.getVersion();
                // Versions are compared as strings: between "3_10" and "3_9", "3_9" is chosen
                // because '9' sorts after '1'.
                if (latestVersion == null || configVersion.compareTo(latestVersion) > 0) {
                    latestVersion = configVersion;
                    latestConfig = cachedConfig;
                }
            }
        }
        return latestConfig;
    }

    @Override
    public void getVipInfo(String accesstoken, String deviceCode) {
        // Copies the VIP info and day count into the stored user info, saves it, and posts a
        // UserInfo event.
        Observable<LoginBean> observable = ClassMappedTransformUtils.mapAs(LoginBean.class, PaymentRetryUtils.withRetry(this.dataManager.getVipInfo(accesstoken, deviceCode)));
        ApiErrorObserver<LoginBean> apiErrorObserver = new ApiErrorObserver<LoginBean>(this.view, MelvaTecApplication.getInstance().getString(R.string.try_again_after)) {
            @Override
            public void onNext(LoginBean loginBean) {
                BaseUserInfo userInfo = GamePresenter.this.dataManager.getUserInfo();
                userInfo.setVipInfo(loginBean.getVipInfo());
                userInfo.setVipDay(loginBean.getVipDay());
                GamePresenter.this.dataManager.setUserInfo(userInfo);
                AppLogger.log("gamePresenter getvipInfo，是否是免费用户：" + userInfo.isFreeUser() + ", 是否是VIP：" + userInfo.isVIP() + ", 是否为尊享：" + userInfo.isSvip());
                EventBus.Holder.get().post(new UserInfo());
            }
        };
        observable.subscribe(apiErrorObserver);
        addDisposable(apiErrorObserver);
    }

    /**
     * Observes each bus event on the main thread and maps it to a view call. Each error handler
     * logs with the event's name. StopRunningLine and StopSpeed are ignored unless the event
     * reaches the game page.
     */
    public final void subscribeEvents() {

        GamePresenter presenter = this;

        presenter.addDisposable(
                EventBus.Holder.get()
                        .observe(ReStartSpeed.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> presenter.view.onSpeedRestart(), GamePresenter::reportReStartSpeedError));

        presenter.addDisposable(
                EventBus.Holder.get()
                        .observe(GameAccelRetry.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> presenter.view.retryAcceleration(event.getScene()),
                                GamePresenter::reportGameAccelRetryError));

        presenter.addDisposable(
                EventBus.Holder.get()
                        .observe(ResumeAnimation.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> {
                            ResumeAnimation r = event;

                            // A complete ResumeAnimation requests the ad watch; otherwise
                            // acceleration proceeds.
                            if (r.isComplete()) {
                                presenter.view.onAdWatchRequested();
                            } else {
                                presenter.view.proceedAcceleration();
                            }
                        }, GamePresenter::reportResumeAnimationError));

        presenter.addDisposable(
                EventBus.Holder.get()
                        .observe(EnterStage89.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> presenter.view.onVpnPrepReadyCallback(), GamePresenter::reportEnterStage89Error));

        presenter.addDisposable(
                EventBus.Holder.get()
                        .observe(StopRunningLine.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> {
                            StopRunningLine s = event;

                            if (!s.reachesGameAccelPage()) {
                                AppLogger.log("游戏加速页忽略其他页面接口的停止");
                                return;
                            }

                            presenter.view.stopRunningLine();
                        }, GamePresenter::reportStopRunningLineError));

        presenter.addDisposable(
                EventBus.Holder.get()
                        .observe(StopSpeed.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> {
                            StopSpeed s = event;

                            if (!s.reachesGameAccelPage()) {
                                AppLogger.log("游戏加速页忽略其他页面接口的停止");
                                return;
                            }

                            // Pending line selection work is cancelled before the view check, so
                            // it is cancelled even when no view is attached.
                            LineSelector.getInstance().cancelAll();
                            if (presenter.view == null) return;

                            // Stops with the event's reason as a hint when asked; otherwise it
                            // does a plain stop and reset.
                            if (s.isNeedHint()) {
                                presenter.view.stopWithHint(s.getReason());
                            } else {
                                presenter.view.stopSpeedAndReset();
                            }
                        }, GamePresenter::reportStopSpeedError));

        presenter.addDisposable(
                EventBus.Holder.get()
                        .observe(StartSpeed.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> presenter.view.onStartSpeedRequested(), GamePresenter::reportStartSpeedError));

        presenter.addDisposable(
                EventBus.Holder.get()
                        .observe(IsDeleteResult.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> presenter.view.refreshLineName(), GamePresenter::reportIsDeleteResultError));

        presenter.addDisposable(
                EventBus.Holder.get()
                        .observe(NoArea.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> presenter.view.onNoArea(), GamePresenter::reportNoAreaError));

        presenter.addDisposable(
                EventBus.Holder.get()
                        .observe(GameGotoMemberPage.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> {
                            GameGotoMemberPage g = event;
                            presenter.view.onMemberRequested(g.getPostion());
                        }, GamePresenter::reportGameGotoMemberPageError));

        presenter.addDisposable(
                EventBus.Holder.get()
                        .observe(GotoMainPage.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> presenter.view.gotoMainPage(), GamePresenter::reportGotoMainPageError));
    }

    /**
     * Static accessors give outside callers such as AreaConfigCallback.onDownloadComplete the
     * presenter's view or dataManager; each getView variant returns the same view field.
     */
    public static BaseView getViewFirst(GamePresenter presenter) { return presenter.view; }
    public static BaseView getViewSecond(GamePresenter presenter) { return presenter.view; }
    public static BaseView getViewThird(GamePresenter presenter) { return presenter.view; }
    public static BaseView getViewFourth(GamePresenter presenter) { return presenter.view; }
    public static BaseView getViewFifth(GamePresenter presenter) { return presenter.view; }
    public static BaseView getViewSixth(GamePresenter presenter) { return presenter.view; }
    public static BaseView getViewSeventh(GamePresenter presenter) { return presenter.view; }
    public static BaseView getViewEighth(GamePresenter presenter) { return presenter.view; }
    public static DataManager getDataManager(GamePresenter presenter) { return presenter.dataManager; }
    public static BaseView getViewNinth(GamePresenter presenter) { return presenter.view; }
    public static BaseView getViewTenth(GamePresenter presenter) { return presenter.view; }
    public static BaseView getViewEleventh(GamePresenter presenter) { return presenter.view; }
    public static BaseView getViewTwelfth(GamePresenter presenter) { return presenter.view; }
    public static BaseView getViewThirteenth(GamePresenter presenter) { return presenter.view; }
    public static BaseView getViewFourteenth(GamePresenter presenter) { return presenter.view; }
    public static BaseView getViewFifteenth(GamePresenter presenter) { return presenter.view; }
    public static BaseView getViewSixteenth(GamePresenter presenter) { return presenter.view; }
    public static BaseView getViewSeventeenth(GamePresenter presenter) { return presenter.view; }
    /**
     * Static wrappers that forward to the matching instance method with the same arguments.
     */
    public static void fetchAreaConfig(GamePresenter presenter, String configUrl, PackInfoList.RegionListDTO regionDto, int accelGeneration) { presenter.startAreaConfigDownload(configUrl, regionDto, accelGeneration); }
    /**
     * Error handlers for subscribeEvents; each tags the log with its event name.
     */
    public static void reportStopRunningLineError(Throwable error) { ErrorLogger.logError("StopRunningLine ", error); }
    public static void reportAreaConfigFailure(GamePresenter presenter, PackInfoList.RegionListDTO regionDto, int accelGeneration, Throwable error, String failedHost, long downloadStartTime) { presenter.scheduleAreaConfigFallback(regionDto, accelGeneration, error, failedHost, downloadStartTime); }
    public static void reportStartSpeedError(Throwable error) { ErrorLogger.logError("StartSpeed ", error); }
    public static void applyLineConfig(GamePresenter presenter, String jsonContent, boolean isCommon) { presenter.applyGameLineConfig(jsonContent, isCommon); }
    public static BaseView getViewEighteenth(GamePresenter presenter) { return presenter.view; }

    /**
     * Sends the device code with a null device token. The reply is ignored, and a failure is only
     * logged without touching the view, so acceleration is not affected.
     */
    public final void submitAliSafReport() {
        AliSafRequestBean aliSafRequestBean = ServiceLocator.resolve(AliSafRequestBean.class);
        aliSafRequestBean.setDeviceCode(AppUtils.getDeviceIdOrAndroidId());
        aliSafRequestBean.setDeviceToken(null);
        Observable<BaseResponse> observable = PaymentRetryUtils.withRetry(this.dataManager.aliSaf(aliSafRequestBean));
        ApiErrorObserver<BaseResponse> anonymousClass5 = new ApiErrorObserver<BaseResponse>(this.view, MelvaTecApplication.instance.getString(R.string.try_again_after)) {
            @Override
            public void onNext(BaseResponse baseResponse) {
            }

            @Override
            public void onError(Throwable th) {
                AppLogger.log("aliyun/saf 上报失败，不影响加速：" + th);
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribe(anonymousClass5);
        addDisposable(anonymousClass5);
    }

    public static void reportAliSaf(GamePresenter presenter) {
        presenter.submitAliSafReport();
    }

    public static void reportGotoMainPageError(Throwable error) { ErrorLogger.logError("GotoMainPage ", error); }
    public static void reportEnterStage89Error(Throwable error) { ErrorLogger.logError("EnterStage89 ", error); }
    public static void reportGameGotoMemberPageError(Throwable error) { ErrorLogger.logError("GameGotoMemberPage ", error); }
    public static void reportStopSpeedError(Throwable error) { ErrorLogger.logError("StopSpeed ", error); }
    public static void reportNoAreaError(Throwable error) { ErrorLogger.logError("NoArea ", error); }
    public static void reportReStartSpeedError(Throwable error) { ErrorLogger.logError("ReStartSpeed ", error); }
    public static void reportResumeAnimationError(Throwable error) { ErrorLogger.logError("ResumeAnimation ", error); }
    public static void reportIsDeleteResultError(Throwable error) { ErrorLogger.logError("IsDeleteResult ", error); }
    public static void reportGameAccelRetryError(Throwable error) { ErrorLogger.logError("GameAccelRetry ", error); }
    public static void onDefaultLineError(Throwable error) { ErrorLogger.logError("DefaultLine ", error); }
    public static void onCallbackSafetyError(Throwable error) { ErrorLogger.logError("CallbackSafety ", error); }
    public static void onRestoreToggleError(Throwable error) { ErrorLogger.logError("RestoreToggle ", error); }

    /** Continues once with the cached config while the original request keeps polling. */
    public static void handleSpeedWaitConfigResult(GamePresenter presenter, AtomicBoolean timedOut, AtomicBoolean finished, int accelGeneration, int configGeneration, String failureHost, String[] domainErrorHolder, Disposable[] timeoutHolder) {
        // Same rules as handleSocksDefaultListResult, and in addition configGeneration must still be current in
        // BusyConfigGate.
        if (!timedOut.get() && !finished.get() && presenter.view != null && ServiceLocator.resolve(AccelTaskSession.class).isCurrent(accelGeneration) && ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).isCurrent(configGeneration)) {
            // The cache is keyed by failureHost, which requestSpeedWaitConfig sets to the net-mode
            // code, not a host name.
            SpeedWaitConfigBean cached = AccelCacheHelper.readSpeedConfig(failureHost);
            // No cache: nothing is delivered, and the real response decides later.
            if (cached == null) {
                AppLogger.log("speedAdConfig->" + domainErrorHolder[0] + "，无缓存，等待轮询结果");
                return;
            }
            // compareAndSet lets only the first trigger, timeout or domain failure, deliver the
            // cache; the second finds timedOut already set.
            if (timedOut.compareAndSet(false, true)) {
                AccelCacheHelper.disposeQuietly(timeoutHolder[0]);
                AppLogger.log("speedAdConfig->" + domainErrorHolder[0] + "，先用缓存继续，原请求继续轮询");
                presenter.view.onSpeedWaitConfigLoaded(cached);
            }
        }
    }

    /** Continues once with the cached line list while the original request keeps polling. */
    public static void handleSocksDefaultListResult(GamePresenter presenter, AtomicBoolean timedOut, AtomicBoolean finished, int accelGeneration, String lineCacheKey, String[] domainErrorHolder, Disposable[] timeoutHolder) {
        // Acts only while the request is still pending, a view is attached and the session is
        // current.
        if (!timedOut.get() && !finished.get() && presenter.view != null && ServiceLocator.resolve(AccelTaskSession.class).isCurrent(accelGeneration)) {
            SocksDefaultListBean zoneData = AccelCacheHelper.readLineZoneData(lineCacheKey);
            if (zoneData == null) {
                AppLogger.log("32%->" + domainErrorHolder[0] + "，无缓存，等待轮询结果");
                return;
            }
            // Same single-delivery rule; the ping IP and the from-cache flag are set as in the
            // cached branch of startAccelerationFlow's onError.
            if (timedOut.compareAndSet(false, true)) {
                AccelCacheHelper.disposeQuietly(timeoutHolder[0]);
                AppLogger.log("32%->" + domainErrorHolder[0] + "，先用缓存继续，原请求继续轮询");
                ServiceLocator.resolveOrCreate(PublicTestNet.class, true).setPingIp(zoneData.getPublicTestIp());
                ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).setLinePoolFromCache(true);
                presenter.view.onLineListLoaded(zoneData);
            }
        }
    }

    /**
     * Fetches the wait and ad config with the same timeout and domain-failure racing as
     * startAccelerationFlow, also guarded by the BusyConfigGate generation. While both generations
     * stay current, a non-token failure still gives the view a config, cached or from
     * createDefaultSpeedWaitConfig. Only an invalid token stops acceleration.
     */
    public void requestSpeedWaitConfig() {
        SpeedWaitConfigRequest speedWaitConfigRequest = ServiceLocator.resolve(SpeedWaitConfigRequest.class);
        // The net-mode code as a string serves as the cache key for every cache read and write
        // below.
        String failureHost = String.valueOf(AppUtils.getNetModeCode());
        speedWaitConfigRequest.setLineType(AppUtils.getNetModeCode());
        AppLogger.log("speedAdConfig->广告请求");
        final long requestStartTime = System.currentTimeMillis();
        final String fallbackHost = AccelerateFailClassifier.defaultApiHost();
        final int accelGeneration = ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).getGeneration();
        final int configGeneration = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).getGeneration();
        final AtomicBoolean timedOut = new AtomicBoolean(false);
        final AtomicBoolean finished = new AtomicBoolean(false);
        final Disposable[] timeoutRef = new Disposable[1];
        final String[] domainError = new String[1];
        final Runnable[] handleTask = new Runnable[1];
        handleTask[0] = () -> handleSpeedWaitConfigResult(this, timedOut, finished, accelGeneration, configGeneration, failureHost, domainError, timeoutRef);
        OnceCallback defaultIndex = new OnceCallback(errorMsg -> AndroidSchedulers.mainThread().scheduleDirect(() -> {
            domainError[0] = "当前域名失败--->" + errorMsg;
            handleTask[0].run();
        }));
        timeoutRef[0] = AccelCacheHelper.scheduleIfNotCancelled(finished, timedOut, () -> {
            domainError[0] = "请求10000ms未返回";
            handleTask[0].run();
        });
        Observable speedWaitConfigResult = ClassMappedTransformUtils.mapAs(SpeedWaitConfigBean.class, PaymentRetryUtils.withRetry(this.dataManager.getSpeedWaitConfig(speedWaitConfigRequest, defaultIndex)))
                .doOnDispose(() -> AccelCacheHelper.logCancelledRequest("speedAdConfig", timedOut, finished));
        ApiErrorObserver<SpeedWaitConfigBean> speedWaitConfigResultObserver = new ApiErrorObserver<SpeedWaitConfigBean>(this.view, MelvaTecApplication.instance.getString(R.string.try_again_after)) {

            @Override
            public void onNext(SpeedWaitConfigBean speedWaitConfigBean) {
                finished.set(true);
                AccelCacheHelper.disposeQuietly(timeoutRef[0]);
                // The cache was already used: the fresh config only refreshes it through
                // saveSpeedConfigForLine, while the normal path uses persistSpeedConfig.
                if (timedOut.get()) {
                    AccelCacheHelper.saveSpeedConfigForLine(failureHost, speedWaitConfigBean);
                    AppLogger.log("speedAdConfig->轮询成功，刷新缓存，不重复触发加速流程");
                    return;
                }
                if (ServiceLocator.resolve(AccelTaskSession.class).isCurrent(accelGeneration) && ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).isCurrent(configGeneration)) {
                    AppLogger.log("speedAdConfig->请求成功");
                    AccelCacheHelper.persistSpeedConfig(failureHost, speedWaitConfigBean);
                    // Free-time expiry is applied through SpeedLinePresenter before the view sees
                    // the config.
                    SpeedLinePresenter.applyFreeTimeExpire(GamePresenter.this.dataManager, speedWaitConfigBean);
                    GamePresenter.this.view.onSpeedWaitConfigLoaded(speedWaitConfigBean);
                }
            }

            @Override
            public void onError(Throwable th) {
                finished.set(true);
                AccelCacheHelper.disposeQuietly(timeoutRef[0]);
                // After an early cache hand-off an error keeps the existing cache and changes
                // nothing else.
                if (timedOut.get()) {
                    AppLogger.log("speedAdConfig->轮询失败，保留本地缓存");
                } else if (ServiceLocator.resolve(AccelTaskSession.class).isCurrent(accelGeneration) && ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).isCurrent(configGeneration)) {
                    if (AccelCacheHelper.isTokenInvalid(th)) {
                        super.onError(th);
                        AppLogger.log("speedAdConfig->业务失败");
                        AccelCacheHelper.reportFailure(false, 1, th);
                        GamePresenter.this.view.onAccelerateFailed("广告请求失败", th, fallbackHost, requestStartTime);
                        GamePresenter.this.view.stopSpeedAndReset();
                        return;
                    }
                    SpeedWaitConfigBean cached = AccelCacheHelper.readSpeedConfig(failureHost);
                    boolean hasCache = cached != null;
                    AccelCacheHelper.reportFailure(hasCache, 1, th);
                    if (hasCache) {
                        AppLogger.log("speedAdConfig->网络失败，使用缓存继续");
                        GamePresenter.this.view.onSpeedWaitConfigLoaded(cached);
                        return;
                    }
                    AppLogger.log("speedAdConfig->网络失败无缓存，按忙时处理，弹广告播放本地视频");
                    GamePresenter.this.view.onSpeedWaitConfigLoaded(AccelCacheHelper.createDefaultSpeedWaitConfig());
                }
            }
        };
        speedWaitConfigResult.subscribe(speedWaitConfigResultObserver);
        addDisposable(speedWaitConfigResultObserver);
    }

    @Override
    public void loadSpeedAd(int adType) {
        // Unlike loadAd, a failure calls showSpeedAd(null) when a view is attached, so the view
        // learns that no ad is coming.
        Observable<AdBean> observable = ClassMappedTransformUtils.mapAs(AdBean.class, PaymentRetryUtils.withRetry(this.dataManager.getAd("24", "" + adType)));
        ApiErrorObserver<AdBean> apiErrorObserver = new ApiErrorObserver<AdBean>(this.view, MelvaTecApplication.getInstance().getString(R.string.try_again_after)) {
            @Override
            public void onNext(AdBean adBean) {
                new Gson().toJson(adBean);
                synchronized (SyncLock.class) {
                }
                GamePresenter.this.view.showSpeedAd(adBean);
            }

            @Override
            public void onError(Throwable th) {
                if (GamePresenter.this.view != null) {
                    GamePresenter.this.view.showSpeedAd(null);
                }
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribe(apiErrorObserver);
        addDisposable(apiErrorObserver);
    }

    /** Loads the app notices (/sys/banner/appNoticeList) for the banner on the game page. */
    public void requestBannerList() {
        Type type = new TypeToken<List<BannerListBean>>() {
        }.getType();
        // The generic list type needs the TypeToken so ResponseParser can build
        // List<BannerListBean>.
        Observable<List<BannerListBean>> observable = PaymentRetryUtils.withRetry(this.dataManager.appNoticeList())
                .flatMap(response -> ResponseParser.toObservableFromType(type, response));
        ApiErrorObserver<List<BannerListBean>> apiErrorObserver = new ApiErrorObserver<List<BannerListBean>>(this.view, MelvaTecApplication.getInstance().getString(R.string.try_again_after)) {
            @Override
            public void onNext(List<BannerListBean> list) {
                if (GamePresenter.this.view != null) {
                    GamePresenter.this.view.onBannerListLoaded(list);
                }
            }
        };
        observable.subscribe(apiErrorObserver);
        addDisposable(apiErrorObserver);
    }

    /** Users on the overseas service (isForeignStudent 1) get no ad gate. */
    public boolean isAdGateEnabled() {
        BaseUserInfo userInfo = getUserInfo();
        // A null user info also leaves the ad gate enabled.
        return userInfo == null || userInfo.getIsForeignStudent() != 1;
    }

    @Override
    public void reportAliSafInBackground() {
        // Runs the report on a new thread instead of the caller's; its subscription is still added
        // through addDisposable.
        new Thread(this::submitAliSafReport).start();
    }
}
