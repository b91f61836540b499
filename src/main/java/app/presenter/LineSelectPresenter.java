/*
 * Drives the line-selection screen by sending requests through DataManager and passing the results
 * to the attached LineView. loadLines checks the line pool status; testLine rebuilds the game or
 * video server list and hands it to selectLines, which reports ping data and requests a
 * connection; refreshLines fetches the line list; stopLines fetches the speed-wait config. Shared
 * state lives in ServiceLocator singletons, and a BusyConfigGate generation lets late responses
 * from an older round be ignored. queryPoolStatus and stopLines race the network call against a
 * fallback timer and a per-domain failure callback, so cached data can move the view on once while
 * the request keeps going.
 */
package app.presenter;

import com.zx.a2_melvatec.R;
import app.util.LineConfigLoader;
import app.util.LoadingDialogManager;

import app.contract.LineContract.LinePresenter;
import app.contract.LineContract.LineView;

import com.google.gson.Gson;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import event.EventBus;
import app.latency.LineSelector;
import app.presenter2.SpeedLinePresenter;
import app.util.AccelCacheHelper;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LineSelector2;
import app.util.ServiceLocator;
import app.util.SensorTracker;
import app.util.SyncLock;
import app.util.UserCacheHelper;
import javax.inject.Inject;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.ad.SocksServerStatusBean;
import com.zx.a2_melvatec.core.bean.ad.StatusPoolBean;
import com.zx.a2_melvatec.core.bean.connect.PublicTestNet;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.info.SelectAPPs;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigReqRecord;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset.LineIds;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset.PingDtoBean;
import com.zx.a2_melvatec.core.bean.lineconfig.LineName;
import com.zx.a2_melvatec.core.bean.linedefault.DefaultSelectLine;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.linedefault.SelectLineBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListRequestBean;
import com.zx.a2_melvatec.core.bean.ping.GameAndVideoList;
import com.zx.a2_melvatec.core.bean.question.QuestionnaireSubmission;
import com.zx.a2_melvatec.core.bean.savePing.LineRequesetPortAndIp;
import com.zx.a2_melvatec.core.bean.savePing.SaveServiceList;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigRequest;
import com.zx.a2_melvatec.core.event.BusyConfigGate;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.StartNoMemberVpn;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.sensortrack.speed.AccelerateFailClassifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;

import app.log2.OnceCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter bound to a LineView. Every network subscription is registered with addDisposable, so
 * the base class can release all of them together.
 */
public class LineSelectPresenter extends BasePresenter2<LineView> implements LinePresenter {

    /**
     * The same DataManager instance is also handed to the base presenter. It is public and is read
     * by the anonymous observers below.
     */
    public DataManager dataManager;

    /**
     * Built by dependency injection. The view is set later, in attachView.
     */
    @Inject
    public LineSelectPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /** The ad comes after the speed-up (interstitial after speed), so selection does not wait for it. */
    public boolean isAdDeferred() {
        // Returns false when no app config is available, so selection then does wait for the ad.
        com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean config = getAppConfig();
        return config != null && config.isAdAfterSpeed();
    }

    /** Free or unknown users get the grade-1 lines first. */
    public boolean isVipFirst() {
        // A missing user is treated like a free user, so the result is true in both cases.
        com.zx.a2_melvatec.core.bean.BaseUserInfo userInfo = getUserInfo();
        return userInfo == null || userInfo.isFreeUser();
    }

    /**
     * 加载线路数据
     */

    @Override
    public void loadLines() {
        // Starts the pool check with a fail count of 0 and the current generation. If a newer
        // round begins before the responses arrive, they are dropped because the generation no
        // longer matches.
        BusyConfigGate generationTracker = ServiceLocator.resolve(BusyConfigGate.class);
        queryPoolStatus(0, generationTracker.getGeneration());
    }

    @Override
    public void selectLines(int poolId, String type, String lossRate, List<RegionNameListBean.LineInfoListBean> lineInfoList, ArrayList<LineIds> lineIds) {
        {
            // The request object is a shared singleton reused on every call. Its ping list is
            // cleared first so that entries from the previous selection are not sent again.
            LineConfigRequeset LineConfigRequeset = ServiceLocator.resolve(com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset.class);
            LineConfigRequeset.getPingDto().clear();

            for (RegionNameListBean.LineInfoListBean lineInfoListBean : lineInfoList) {
                PingDtoBean pingDtoBean = new PingDtoBean();
                LineConfigRequeset.setPingDto(pingDtoBean);
                pingDtoBean.setPingIp(lineInfoListBean.getEndpointIp());
                // The local delay array must hold at least two entries: index 0 is sent as the
                // total packet count and index 1 as the received count.
                pingDtoBean.setTotalPackage(lineInfoListBean.getLocaldelay()[0]);

                pingDtoBean.setReceivePackage(lineInfoListBean.getLocaldelay()[1]);


                // An unavailable line sends a null time. Any other line sends its link delay
                // rounded to a whole number, so 42.6 ms becomes "43". The same rounded value is
                // also sent as the link delay.
                if (lineInfoListBean.isUnavailable()) {
                    pingDtoBean.setTime(null);

                } else pingDtoBean.setTime(String.valueOf((int) Math.round(lineInfoListBean.getLinkMs())));
                pingDtoBean.setLinePoolId(lineInfoListBean.getLinePoolId());
                pingDtoBean.setLinePoolConnectServerId(lineInfoListBean.getLineConfigId());
                pingDtoBean.setLinePoolTypeId(lineInfoListBean.getLinePoolTypeId());
                pingDtoBean.setLossRate(lineInfoListBean.getLossRate());
                pingDtoBean.setPathDelayMs(lineInfoListBean.getPathAgg());
                pingDtoBean.setLinkDelayMs((int) Math.round(lineInfoListBean.getLinkMs()));
                pingDtoBean.setUserCount(lineInfoListBean.getUserAgg());
                // The score goes through LineSelector.finiteOrZero before it is put into the ping
                // entry.
                pingDtoBean.setScore(LineSelector.finiteOrZero(lineInfoListBean.getScore()));
                pingDtoBean.setPhase(lineInfoListBean.getPhase());
                // The TCP probe address depends on the line and on the current net mode, so the
                // same line can report a different IP in another mode.
                pingDtoBean.setTcpProbeIp(LineSelector.resolveAddress(lineInfoListBean, getNetMode()));
            }
            // The request type is fixed at "2". The lossRate argument goes into the dns field and
            // the type argument into operating; testLine passes "" and "connect" for these.
            LineConfigRequeset.setType("2");

            LineConfigRequeset.setDns(lossRate);
            LineConfigRequeset.setLinePoolId(poolId);

            LineConfigRequeset.setOperating(type);
            LineConfigRequeset.setLineTypeId(AppUtils.getNetModeCode());
            LineConfigRequeset.setLineIds(lineIds);

            new Gson().toJson(LineConfigRequeset);

            // Waits until no other thread holds the lock
            synchronized (SyncLock.class) {
            }

            {
                AppLogger.log("线路选择页，上报数据和加速请求");
                // Records this request as the current one in a shared LineConfigReqRecord before
                // it is sent.
                LineConfigReqRecord recordRequester = ServiceLocator.resolveOrCreate(LineConfigReqRecord.class, true);
                recordRequester.setCurrentReq(LineConfigRequeset);
                Observable lineLink = dataManager.lineConnect(LineConfigRequeset);
                // The raw lineConnect observable is wrapped with retries first and then mapped to
                // DefaultlineBean, so onNext only sees the mapped bean.
                Observable<DefaultlineBean> observable = ClassMappedTransformUtils.mapAs(DefaultlineBean.class, PaymentRetryUtils.withRetry(lineLink));
                ApiErrorObserver<DefaultlineBean> subscriber = new ApiErrorObserver<DefaultlineBean>(view, MelvaTecApplication.instance.getString(R.string.accel_failed)) {
                    @Override
                    public void onNext(DefaultlineBean lineConfigBean) {
                        // Copies grade, fee type, pool type id and region id onto the response
                        // from the line stored for the current net mode code. If no line is stored
                        // for that code, the response is shown unchanged.
                        LineSelectStatusBean lineSelectStatusBean = ServiceLocator.resolve(LineSelectStatusBean.class);
                        LineInfoListBean currentLineInfo = lineSelectStatusBean.getMapValue(AppUtils.getNetModeCode());
                        if (currentLineInfo != null) {
                            lineConfigBean.setLineGrade(currentLineInfo.getLineGrade());
                            lineConfigBean.setFeeType(currentLineInfo.getFeeType());
                            lineConfigBean.setLinePoolTypeId(currentLineInfo.getLinePoolTypeId());
                            lineConfigBean.setLineRegionId(currentLineInfo.getLineRegionId());

                        }

                        LineSelectPresenter.this.view.showDefaultLine(lineConfigBean);


                        AppLogger.log("线路选择页-线路数据上报成功");
                        setBaseTime(0);

                    }


                    @Override
                    public void onError(Throwable e) {
                        // If the view already reports the line as ready, the failure is absorbed:
                        // the loading dialog is closed and the view goes back to its start state,
                        // with no error shown and nothing reported.
                        if (LineSelectPresenter.this.view != null && LineSelectPresenter.this.view.isLineReady()) {
                            LoadingDialogManager.getInstance().dismiss(true);
                            LineSelectPresenter.this.view.onLineStart();
                            return;
                        }
                        // Otherwise the base observer handles the error with the accel-failed
                        // message. The failure is then reported with a start time of 0, because
                        // this path records no start time.
                        super.onError(e);
                        SensorTracker.reportAccelResult(false,
                                AccelerateFailClassifier.buildDetail("线路选择页-上报数据失败", e, AccelerateFailClassifier.defaultApiHost(), 0L));


                    }


                };
                observable.subscribe(subscriber);
                addDisposable(subscriber);

            }

        }
    }

    @Override
    public void attachView(LineView lineView) {
        // The view must be attached before any request runs, because the observers and callbacks
        // use it. Each bus subscription is added to the disposables so it ends together with the
        // requests.
        view = lineView;
        addDisposable(EventBus.getDefault().observe(StartNoMemberVpn.class).subscribe(startNoMemberVpn -> view.onLineEnd()));
        addDisposable(EventBus.INSTANCE.observe(CleanUserInfo.class).subscribe(cleanUserInfo -> view.cleanUserInfo()));
    }

    /**
     * Returns at once when failCount is above 1, so only the values 0 and 1 lead to a request. A
     * call whose generation is no longer current is also dropped before any work is done.
     */
    public final void queryPoolStatus(int failCount, int generation) {
        if (failCount > 1) {
            return;
        }
        BusyConfigGate generationTracker = ServiceLocator.resolve(BusyConfigGate.class);
        if (!generationTracker.isCurrent(generation)) {
            return;
        }
        // The status request takes its pool id, type id and pool type id from the shared
        // DefaultlineBean. An app id is added only when the net mode code is 1.
        SocksServerStatusBean socksServerStatusBean = new SocksServerStatusBean();
        DefaultlineBean defaultlineBean = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
        socksServerStatusBean.setLinePoolId(defaultlineBean.getLinePoolId());
        socksServerStatusBean.setLineTypeId(defaultlineBean.getTypeId());
        socksServerStatusBean.setLinePoolTypeId(defaultlineBean.getLinePoolTypeId());
        int netModeCode = AppUtils.getNetModeCode();
        if (netModeCode == Integer.parseInt("1")) {
            DefaultSelectLine gameModeStore = ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true);
            socksServerStatusBean.setAppId(gameModeStore.getAppId());
        }
        // The start time and API host are captured now, so a failure report can include the
        // elapsed time of this request.
        long startMs = System.currentTimeMillis();
        String apiHost = AccelerateFailClassifier.defaultApiHost();
        // payloadReceived means the view was already moved on using cached data, and done means
        // the network call has ended. The one-element arrays let the lambdas below use the timer,
        // which is created after onReady, and record why the fallback fired.
        final AtomicBoolean payloadReceived = new AtomicBoolean(false);
        final AtomicBoolean done = new AtomicBoolean(false);
        Disposable[] fallbackRef = new Disposable[1];
        String[] reasonRef = new String[1];
        // Shared by the timer and the domain-failure callback. It does nothing if the call has
        // finished, cache was already used, the view is gone, the generation is stale or no cached
        // status exists. compareAndSet ensures onLinesLoaded runs only once even when both
        // triggers fire.
        Runnable onReady = () -> {
            if (done.get() || payloadReceived.get() || view == null) {
                return;
            }
            BusyConfigGate gate = ServiceLocator.resolve(BusyConfigGate.class);
            if (!gate.isCurrent(generation)) {
                return;
            }
            StatusPoolBean cached = AccelCacheHelper.readSocksPoolStatus();
            if (cached == null) {
                AppLogger.log("选线页 socksPoolStatus->" + reasonRef[0] + "，无缓存，等待轮询结果");
                return;
            }
            if (payloadReceived.compareAndSet(false, true)) {
                AccelCacheHelper.disposeQuietly(fallbackRef[0]);
                AppLogger.log("选线页 socksPoolStatus->" + reasonRef[0] + "，先用缓存继续，原请求继续轮询");
                view.onLinesLoaded();
            }
        };
        // The timer is given both flags and runs onReady with a timeout reason. Its Disposable is
        // stored in fallbackRef so the other paths can cancel it.
        Disposable fallbackTimer = AccelCacheHelper.scheduleIfNotCancelled(done, payloadReceived,
                () -> {
                    reasonRef[0] = "请求10000ms未返回";
                    onReady.run();
                });
        fallbackRef[0] = fallbackTimer;
        // The per-domain failure message is handled by a OnceCallback. It is moved onto the
        // Android main thread before it records the reason and runs onReady.
        OnceCallback socksPoolStatusCallback = new OnceCallback(msg ->
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    reasonRef[0] = "当前域名失败--->" + msg;
                    onReady.run();
                }));
        Observable status = dataManager.socksPoolStatus(socksServerStatusBean, socksPoolStatusCallback);
        // Retries come before the mapping to StatusPoolBean. doOnDispose logs the cancellation
        // along with the state of both flags.
        Observable<StatusPoolBean> observable = ClassMappedTransformUtils
                .mapAs(StatusPoolBean.class, PaymentRetryUtils.withRetry(status))
                .doOnDispose(() -> AccelCacheHelper.logCancelledRequest(
                        "选线页 socksPoolStatus", payloadReceived, done));

        ApiErrorObserver<StatusPoolBean> subscriber = new ApiErrorObserver<StatusPoolBean>(
                view, MelvaTecApplication.instance.getString(R.string.accel_failed)) {
            @Override
            public void onNext(StatusPoolBean bean) {
                // done is set before anything else, so a later timer or domain callback finds it
                // and does nothing. The pending fallback timer is cancelled as well.
                done.set(true);
                AccelCacheHelper.disposeQuietly(fallbackRef[0]);
                // If the view already went on from cache, the response only tries to refresh the
                // cache and then returns. This stops onLinesLoaded from firing a second time.
                if (payloadReceived.get()) {
                    if (AccelCacheHelper.saveSocksPoolStatus(bean)) {
                        AppLogger.log("选线页 socksPoolStatus->轮询成功，刷新缓存，不重复触发加速流程");
                    } else {
                        AppLogger.log("选线页 socksPoolStatus->轮询成功但无可用线路 isExist="
                                + AccelCacheHelper.getLinePoolExistFlag(bean)
                                + "，不刷新缓存，不影响本次加速");
                    }
                    return;
                }
                BusyConfigGate gate = ServiceLocator.resolve(BusyConfigGate.class);
                if (!gate.isCurrent(generation)) {
                    return;
                }
                // isExist starts at -1 for a null bean or status, and only 1 continues. For
                // example, 0 or a missing status both take the stop path.
                int isExist = -1;
                if (bean != null && bean.getLinePoolStatus() != null) {
                    isExist = bean.getLinePoolStatus().isExist();
                }
                // The fresh status is saved as the cache for later fallbacks before the view is
                // told the lines are loaded.
                if (isExist == 1) {
                    AccelCacheHelper.persistSocksPoolStatus(bean);
                    LineSelectPresenter.this.view.onLinesLoaded();
                } else {
                    AppLogger.log("线路选择页-没有可用线路 isExist=" + isExist + " linePoolId=" + socksServerStatusBean.getLinePoolId());
                    // With no usable lines, the loading dialog closes, the view is reset, and stop
                    // events are posted (the game variants when the net mode code is 1). The
                    // stop-game dialog is then shown.
                    LoadingDialogManager.getInstance().dismiss(true);
                    if (view != null) {
                        LineSelectPresenter.this.view.onLineStart();
                    }
                    if (AppUtils.getNetModeCode() == Integer.parseInt("1")) {
                        EventBus.getDefault().post(StopSpeed.forGameAccel());
                        EventBus.INSTANCE.post(StopRunningLine.forGameAccel());
                    } else {
                        EventBus.getDefault().post(new StopSpeed());
                        EventBus.INSTANCE.post(new StopRunningLine());
                    }
                    LineSelector2.showStopGameDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Follows the onNext pattern: the call is marked done and the timer cancelled. If
                // cache was already used, the existing cache is kept and the error is not shown.
                done.set(true);
                AccelCacheHelper.disposeQuietly(fallbackRef[0]);
                if (payloadReceived.get()) {
                    AppLogger.log("选线页 socksPoolStatus->轮询失败，保留本地缓存");
                    return;
                }
                BusyConfigGate gate = ServiceLocator.resolve(BusyConfigGate.class);
                if (!gate.isCurrent(generation)) {
                    return;
                }
                // An invalid-token error skips the cache fallback entirely. The base observer
                // handles it, and the failure is reported with hasCache false and code 3.
                if (AccelCacheHelper.isTokenInvalid(e)) {
                    super.onError(e);
                    AccelCacheHelper.reportFailure(false, 3, e);
                    SensorTracker.reportAccelResult(false,
                            AccelerateFailClassifier.buildDetail("线路选择页-校验线路池失败", e, apiHost, startMs));
                    return;
                }
                // For other errors, cached pool status lets selection go on. reportFailure records
                // whether cache was available, and the error is shown only when no cache exists.
                StatusPoolBean cached = AccelCacheHelper.readSocksPoolStatus();
                boolean hasCache = cached != null;
                AccelCacheHelper.reportFailure(hasCache, 3, e);
                if (hasCache) {
                    AppLogger.log("选线页 socksPoolStatus 网络失败，使用缓存继续");
                    LineSelectPresenter.this.view.onLinesLoaded();
                    return;
                }
                super.onError(e);
                SensorTracker.reportAccelResult(false,
                        AccelerateFailClassifier.buildDetail("线路选择页-校验线路池失败", e, apiHost, startMs));
            }
        };

        observable.subscribe(subscriber);
        addDisposable(subscriber);
    }

    /**
     * 刷新Socks列表数据
     */

    @Override
    public void refreshLines() {
        // Asks for the line list of the current net mode with type 2. An app region id is added
        // only in mode "1", and only when a selected app with a selected area exists.
        SocksDefaultListRequestBean socksDefaultListRequestBean = new SocksDefaultListRequestBean();
        String netMode = getNetMode();
        socksDefaultListRequestBean.setLineTypeId(netMode);
        socksDefaultListRequestBean.setType(2);
        SelectAPPs selectAPPs = ServiceLocator.resolve(SelectAPPs.class);
        if (getNetMode().equals("1") && selectAPPs.getSelectApp() != null
                && selectAPPs.getSelectApp().getSelectArea() != null) {
            socksDefaultListRequestBean.setAppRegionId(selectAPPs.getSelectApp().getSelectArea().getId());
        }
        Observable socksServerlist = dataManager.getSocksServerlist(socksDefaultListRequestBean);
        // Retries wrap the raw list call before it is mapped to SocksDefaultListBean.
        Observable<SocksDefaultListBean> observable = ClassMappedTransformUtils.mapAs(SocksDefaultListBean.class, PaymentRetryUtils.withRetry(socksServerlist));
        ApiErrorObserver<SocksDefaultListBean> subscriber = new ApiErrorObserver<SocksDefaultListBean>(view, MelvaTecApplication.getInstance().getString(R.string.accel_failed)) {
            @Override
            public void onNext(SocksDefaultListBean socksDefaultListBean) {
                // The list is cached under the net mode read when the response arrives. The public
                // test ping IP is updated before the view shows the list.
                AccelCacheHelper.saveLineZoneData(getNetMode(), socksDefaultListBean);
                ServiceLocator.resolve(PublicTestNet.class).setPingIp(socksDefaultListBean.getPublicTestIp());

                LineSelectPresenter.this.view.showSocksDefault(socksDefaultListBean);

            }

            @Override
            public void onComplete() {


            }


            @Override
            public void onError(Throwable e) {
                // A network error that is not an invalid token falls back to the cached list for
                // the current mode. An invalid token, or a missing cache, shows the generic
                // network error message instead.
                if (!AccelCacheHelper.isTokenInvalid(e)) {
                    String mode = getNetMode();
                    SocksDefaultListBean cached = AccelCacheHelper.readLineZoneData(mode);
                    if (cached != null) {
                        AppLogger.log("切换线路列表网络失败，使用模式 " + mode + " 缓存");
                        ServiceLocator.resolve(PublicTestNet.class).setPingIp(cached.getPublicTestIp());
                        LineSelectPresenter.this.view.showSocksDefault(cached);
                        return;
                    }
                }
                view.showErrorMessage("网络异常，接口访问失败");
            }


        };

        observable.subscribe(subscriber);
        addDisposable(subscriber);


    }

    /**
     * 重新测试线路
     */

    @Override
    public void testLine(String lineTypeId, int typeId, int linePoolId) {
        // Looks in the saved line lists for the group matching typeId and the entry matching
        // linePoolId. On a match it records the original mode, switches the net mode to that type
        // and stores the connect IP, port and reason. If several entries match, the last one wins.
        SaveServiceList saveServiceList = ServiceLocator.resolve(SaveServiceList.class);
        for (SocksDefaultListBean.LineListBean lineListBean : saveServiceList.getLineDefaults()) {
            if (lineListBean.getTypeId() != (typeId)) {
                continue;
            }
            List<RegionNameListBean> regionNameListsBeanList = lineListBean.getRegionNameList();
            for (RegionNameListBean regionNameListBean : regionNameListsBeanList) {

                if (regionNameListBean.getLineInfoList() == null) {
                    continue;
                }
                List<RegionNameListBean.LineInfoListBean> lineInfoListBeanList = regionNameListBean.getLineInfoList();
                for (RegionNameListBean.LineInfoListBean lineInfoListBean : lineInfoListBeanList) {
                    if (linePoolId == lineInfoListBean.getLinePoolId()) {
                        QuestionnaireSubmission localQuestionnaire = ServiceLocator.resolveOrCreate(QuestionnaireSubmission.class, true);
                        localQuestionnaire.setOrginMode(getNetMode());
                        setNetMode(String.valueOf(lineListBean.getTypeId()));
                        LineRequesetPortAndIp lineRequesetPortAndIp = ServiceLocator.resolveOrCreate(LineRequesetPortAndIp.class, true);
                        lineRequesetPortAndIp.setIp(lineInfoListBean.getConnectIp());
                        lineRequesetPortAndIp.setPort(lineInfoListBean.getConnectPort());
                        lineRequesetPortAndIp.setSelectedReason(lineInfoListBean.getSelectedReason());
                    }

                }
            }


        }
        // The line recorded as recent and named comes from SelectLineBean for typeId, not from the
        // loop above. It also heads the list that is sent.
        SelectLineBean selectLineBean = ServiceLocator.resolveOrCreate(SelectLineBean.class, true);
        LineInfoListBean lineInfoListBean = selectLineBean.getLine(typeId);
        UserCacheHelper.setRecentLine(lineInfoListBean, typeId);

        ServiceLocator.resolveOrCreate(LineName.class, true).setLineName(lineInfoListBean.getLineName());


        ArrayList<LineInfoListBean> lineInfoListBeans = new ArrayList<>();
        GameAndVideoList gameAndVideoList = ServiceLocator.resolveOrCreate(GameAndVideoList.class, true);

        lineInfoListBeans
                .add(lineInfoListBean);
        Collection<LineInfoListBean> lineInfoListBeanList1;
        // Outside modes "2", "12" and "13", the new game list is the selected line, then the game
        // servers with other pool ids, then any video servers not yet present. For example,
        // selected 7, game [7,8] and video [8,9] give [7,8,9].
        if (!"2".equals(dataManager.getNetMode()) && !"12".equals(dataManager.getNetMode()) && !"13".equals(dataManager.getNetMode())) {
            lineInfoListBeanList1 = gameAndVideoList.getGameServerList();
            if (lineInfoListBeanList1 != null) {
                // removeIf changes the stored game list in place before it is replaced.
                lineInfoListBeanList1.removeIf(item -> item.getLinePoolId() == (lineInfoListBean.getLinePoolId()));
                lineInfoListBeans.addAll(lineInfoListBeanList1);
            }

            lineInfoListBeanList1 = gameAndVideoList.getVideoServerList();
            if (lineInfoListBeanList1 != null) {
                for (LineInfoListBean videoItem : lineInfoListBeanList1) {
                    if (lineInfoListBeans.stream().noneMatch(item -> item.getLinePoolId() == videoItem.getLinePoolId())) {
                        lineInfoListBeans.add(videoItem);
                    }
                }
            }
            gameAndVideoList.setGameServerList(lineInfoListBeans);
        } else {
            // In modes "2", "12" and "13", only the video list is rebuilt: the selected line comes
            // first, followed by the stored video servers with other pool ids. A null list counts
            // as empty.
            lineInfoListBeanList1 = gameAndVideoList.getVideoServerList() != null ? gameAndVideoList.getVideoServerList() : new ArrayList<>();
            lineInfoListBeanList1.removeIf(item -> item.getLinePoolId() == (lineInfoListBean.getLinePoolId()));
            lineInfoListBeans.addAll(lineInfoListBeanList1);
            gameAndVideoList.setVideoServerList(lineInfoListBeans);
        }


//加速测试线路
        selectLines(linePoolId, "connect", "", lineInfoListBeans, LineConfigLoader.buildSocksLineIdsA());

    }

    @Override
    public void cancelTest() {

    }

    @Override
    public void stopLines() {

        // Fetches the speed-wait config for the current net mode code, caching it under that code
        // as a string. The generation is captured so that stale responses can be ignored.
        SpeedWaitConfigRequest speedWaitConfigRequest = ServiceLocator.resolve(SpeedWaitConfigRequest.class);
        String speedCacheKey = String.valueOf(AppUtils.getNetModeCode());
        speedWaitConfigRequest.setLineType(AppUtils.getNetModeCode());
        long startMs = System.currentTimeMillis();
        String apiHost = AccelerateFailClassifier.defaultApiHost();
        // Unlike the other methods, this one uses resolveOrCreate, so a BusyConfigGate is created
        // here if none exists.
        int token = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).getGeneration();
        final AtomicBoolean payloadReceived = new AtomicBoolean(false);
        final AtomicBoolean done = new AtomicBoolean(false);
        Disposable[] fallbackRef = new Disposable[1];
        String[] reasonRef = new String[1];
        // Works like onReady in queryPoolStatus, but with cached speed config. Free-time expiry is
        // applied before the view shows the cached config.
        Runnable onReady = () -> {
            if (done.get() || payloadReceived.get() || view == null) {
                return;
            }
            BusyConfigGate gate = ServiceLocator.resolve(BusyConfigGate.class);
            if (!gate.isCurrent(token)) {
                return;
            }
            SpeedWaitConfigBean cached = AccelCacheHelper.readSpeedConfig(speedCacheKey);
            if (cached == null) {
                AppLogger.log("选线页 speedAdConfig->" + reasonRef[0] + "，无缓存，等待轮询结果");
                return;
            }
            if (payloadReceived.compareAndSet(false, true)) {
                AccelCacheHelper.disposeQuietly(fallbackRef[0]);
                AppLogger.log("选线页 speedAdConfig->" + reasonRef[0] + "，先用缓存继续，原请求继续轮询");
                SpeedLinePresenter.applyFreeTimeExpire(dataManager, cached);
                view.showSpeedWait(cached);
            }
        };
        // The timer and the per-domain callback feed reasonRef and onReady in the same way as in
        // queryPoolStatus.
        Disposable fallbackTimer = AccelCacheHelper.scheduleIfNotCancelled(done, payloadReceived,
                () -> {
                    reasonRef[0] = "请求10000ms未返回";
                    onReady.run();
                });
        fallbackRef[0] = fallbackTimer;
        OnceCallback speedWaitConfigCallback = new OnceCallback(msg ->
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    reasonRef[0] = "当前域名失败--->" + msg;
                    onReady.run();
                }));
        Observable speedWaitConfig = dataManager.getSpeedWaitConfig(speedWaitConfigRequest, speedWaitConfigCallback);
        Observable<SpeedWaitConfigBean> observable = ClassMappedTransformUtils
                .mapAs(SpeedWaitConfigBean.class, PaymentRetryUtils.withRetry(speedWaitConfig))
                .doOnDispose(() -> AccelCacheHelper.logCancelledRequest(
                        "选线页 speedAdConfig", payloadReceived, done));
        ApiErrorObserver<SpeedWaitConfigBean> subscriber = new ApiErrorObserver<SpeedWaitConfigBean>(
                view, MelvaTecApplication.instance.getString(R.string.accel_failed)) {
            @Override
            public void onNext(SpeedWaitConfigBean speedAdConfigBean) {
                done.set(true);
                AccelCacheHelper.disposeQuietly(fallbackRef[0]);
                // When cache was already shown, the response only refreshes the cached config for
                // this key. The view is not shown the config a second time.
                if (payloadReceived.get()) {
                    AccelCacheHelper.saveSpeedConfigForLine(speedCacheKey, speedAdConfigBean);
                    AppLogger.log("选线页 speedAdConfig->轮询成功，刷新缓存，不重复触发加速流程");
                    return;
                }
                BusyConfigGate gate = ServiceLocator.resolve(BusyConfigGate.class);
                if (!gate.isCurrent(token)) {
                    return;
                }
                // A first, current response is saved and has free-time expiry applied, then it is
                // shown.
                AccelCacheHelper.persistSpeedConfig(speedCacheKey, speedAdConfigBean);
                SpeedLinePresenter.applyFreeTimeExpire(dataManager, speedAdConfigBean);
                LineSelectPresenter.this.view.showSpeedWait(speedAdConfigBean);
            }

            @Override
            public void onError(Throwable e) {
                done.set(true);
                AccelCacheHelper.disposeQuietly(fallbackRef[0]);
                if (payloadReceived.get()) {
                    AppLogger.log("选线页 speedAdConfig->轮询失败，保留本地缓存");
                    return;
                }
                BusyConfigGate gate = ServiceLocator.resolve(BusyConfigGate.class);
                if (!gate.isCurrent(token)) {
                    return;
                }
                // An invalid token bypasses the cache: the base observer shows the error, and the
                // failure is reported under code 1.
                if (AccelCacheHelper.isTokenInvalid(e)) {
                    super.onError(e);
                    AccelCacheHelper.reportFailure(false, 1, e);
                    SensorTracker.reportAccelResult(false,
                            AccelerateFailClassifier.buildDetail("广告请求失败", e, apiHost, startMs));
                    return;
                }
                // For other errors the cached config is used if there is one. Without it,
                // showSpeedWait gets null, so the flow goes on without config instead of stopping.
                SpeedWaitConfigBean cached = AccelCacheHelper.readSpeedConfig(speedCacheKey);
                boolean hasCache = cached != null;
                AccelCacheHelper.reportFailure(hasCache, 1, e);
                if (hasCache) {
                    SpeedLinePresenter.applyFreeTimeExpire(dataManager, cached);
                    LineSelectPresenter.this.view.showSpeedWait(cached);
                    return;
                }
                AppLogger.log("选线页 speedAdConfig 无缓存，继续");
                LineSelectPresenter.this.view.showSpeedWait(null);
            }
        };
        observable.subscribe(subscriber);
        addDisposable(subscriber);

    }

}
