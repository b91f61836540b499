/*
 * Drives the line list and line connection screen: it fetches server lists, reports chosen lines
 * with their probe results to the backend, and fetches wait-time config, passing each result to
 * the attached view. attachView must run before any request method, because every observer and the
 * stop listener use the view it sets. testLine looks up one line in the shared SelectLineBean,
 * records it in several ServiceLocator objects, and hands it to selectLines, which fills the
 * shared LineConfigRequeset and posts it. When a list request fails, handleNetworkError can show
 * the list that saveLineZoneData cached under key "3". Each observer is both subscribed and passed
 * to addSubscription.
 */
package app.presenter;

import app.analytics.ApiErrorObserver;
import app.contract.LineContract;
import app.latency.LineSelector;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.presenter2.SpeedLinePresenter;
import app.util.AccelCacheHelper;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.UserCacheHelper;

import base.BasePresenter2;

import com.google.gson.Gson;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.connect.PublicTestNet;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.lineconfig.LineName;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.linedefault.SelectLineBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListRequestBean;
import com.zx.a2_melvatec.core.bean.ping.GameAndVideoList;
import com.zx.a2_melvatec.core.bean.savePing.GlobalSpeedLimit;
import com.zx.a2_melvatec.core.bean.savePing.LineRequesetPortAndIp;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigRequest;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.sensortrack.speed.AccelerateFailClassifier;

import event.EventBus;

import java.util.ArrayList;
import java.util.List;

import view.BaseView;

import io.reactivex.Observable;

/**
 * 线路联网 Presenter
 */
public class LinePresenter extends BasePresenter2<LineContract.LineView> implements LineContract.LinePresenter {

    /**
     * Passed to the base constructor and also kept here; stopLines's free-time step and the static
     * getDataManager read it.
     */
    public DataManager dataManager;

    @javax.inject.Inject
    public LinePresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /** The line id picked for the test connection (testLine). */
    public String selectedLineId;

    /**
     * testLine calls this with linePoolId as text, so pool id 12 is stored as "12".
     */
    public void setSelectedLineId(String lineId) {
        this.selectedLineId = lineId;
    }

    /**
     * 获取 View 的父类对象
     */
    public static BaseView getView(LinePresenter presenter) {
        // This and the other static view accessors below return the view field that attachView
        // set, typed as BaseView, so code outside the class can reach it.
        return presenter.view;
    }

    /**
     * 处理网络错误
     */
    public static boolean handleNetworkErrorFor(LinePresenter presenter, Throwable t, String op) {
        // Exposes the cache fallback to outside code; true means a cached list was shown to the
        // view.
        return presenter.handleNetworkError(t, op);
    }

    /**
     * 获取 View 的父类对象
     */
    public static BaseView getAttachedView(LinePresenter presenter) {
        return presenter.view;
    }

    /**
     * 获取 View 的父类对象
     */
    public static BaseView getCurrentView(LinePresenter presenter) {
        return presenter.view;
    }

    /**
     * 获取 dataManager 引用
     */
    public static DataManager getDataManager(LinePresenter presenter) {
        return presenter.dataManager;
    }

    /**
     * 获取 View 的父类对象
     */
    public static BaseView getBoundView(LinePresenter presenter) {
        return presenter.view;
    }

    /**
     * 获取 View 的父类对象
     */
    public static BaseView getHostView(LinePresenter presenter) {
        return presenter.view;
    }

    /**
     * 获取 View 的父类对象
     */
    public static BaseView getTargetView(LinePresenter presenter) {
        return presenter.view;
    }

    /**
     * 获取 View 的父类对象
     */
    public static BaseView getActiveView(LinePresenter presenter) {
        return presenter.view;
    }

    /**
     * 获取 View 的父类对象
     */
    public static BaseView getLinkedView(LinePresenter presenter) {
        return presenter.view;
    }

    /**
     * 监听连接失败事件
     */
    private void registerStopListener() {
        // Each StopRunningLine posted on the default bus calls onLineFail; attachView calls this
        // method every time it runs.
        addSubscription(EventBus.getDefault().toObservable(StopRunningLine.class).subscribe(event -> {
            view.onLineFail();
        }));
    }

    @Override
    public void loadLines() {
    }

    /**
     * Fills the shared LineConfigRequeset from lineInfoList, writes it as JSON to
     * Constants.lineConfigJson, posts it through lineConnect with retry, and gives the view
     * showDefaultLine on success.
     */
    @Override
    public void selectLines(int linePoolId, String operating, String dns, List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lineInfoList, ArrayList<LineConfigRequeset.LineIds> lineIdsList) {
        LineConfigRequeset configParam = ServiceLocator.resolve(LineConfigRequeset.class);
        // The request object comes from ServiceLocator and is shared, so ping entries left by an
        // earlier call are cleared before this call's entries go in.
        configParam.getPingDto().clear();
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean item : lineInfoList) {
            LineConfigRequeset.PingDtoBean pingDtoBean = new LineConfigRequeset.PingDtoBean();
            configParam.setPingDto(pingDtoBean);
            pingDtoBean.setPingIp(item.getEndpointIp());
            // Index 0 of getLocaldelay is sent as the total packet count and index 1 as the
            // received count; a line coming from testLine with no delay data therefore sends total
            // 3 and received -1, and an array shorter than two throws here.
            pingDtoBean.setTotalPackage(item.getLocaldelay()[0]);
            pingDtoBean.setReceivePackage(item.getLocaldelay()[1]);
            // Unavailable lines send a null time; others send the link time rounded, e.g. 42.6 ms
            // becomes "43".
            if (item.isUnavailable()) {
                pingDtoBean.setTime(null);
            } else {
                pingDtoBean.setTime(String.valueOf((int) Math.round(item.getLinkMs())));
            }
            pingDtoBean.setLinePoolId(item.getLinePoolId());
            pingDtoBean.setLinePoolConnectServerId(item.getLineConfigId());
            pingDtoBean.setLinePoolTypeId(item.getLinePoolTypeId());
            pingDtoBean.setLossRate(item.getLossRate());
            pingDtoBean.setPathDelayMs(item.getPathAgg());
            pingDtoBean.setLinkDelayMs((int) Math.round(item.getLinkMs()));
            pingDtoBean.setUserCount(item.getUserAgg());
            pingDtoBean.setScore(LineSelector.finiteOrZero(item.getScore()));
            pingDtoBean.setPhase(item.getPhase());
            pingDtoBean.setTcpProbeIp(item.getEndpointIp());
        }
        // These fixed codes, type "2" and line type 3, are sent on every call whatever the caller
        // passes.
        configParam.setType("2");
        configParam.setDns(dns);
        configParam.setLinePoolId(linePoolId);
        configParam.setOperating(operating);
        configParam.setLineTypeId(3);
        configParam.setLineIds(lineIdsList);
        // Only lines whose pool id equals linePoolId are kept. The first of them is stored in
        // GlobalSpeedLimit, and the kept lines are global mode's list in GameAndVideoList (its
        // getVideoServerList), which the tunnel's config gets; if none match, both are left as they were.
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> poolFilterLineInfoList = new ArrayList<>();
        // Example: with linePoolId 7 and items in pools 7, 9 and 7, the first and third are kept
        // and the first becomes the GlobalSpeedLimit line.
        for (int i = 0; i < lineInfoList.size(); i++) {
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineBean = lineInfoList.get(i);
            if (lineBean.getLinePoolId() == linePoolId) {
                poolFilterLineInfoList.add(lineBean);
            }
        }
        if (!poolFilterLineInfoList.isEmpty()) {
            int index = 0;
            // 记录当前连入选路的线路信息
            GlobalSpeedLimit globalSpeedLimit = ServiceLocator.resolveOrCreate(GlobalSpeedLimit.class, true);
            globalSpeedLimit.setLineInfoListBean(poolFilterLineInfoList.get(index));
            // The whole filtered list goes to GameAndVideoList, not only the first line.
            ServiceLocator.resolveOrCreate(GameAndVideoList.class, true).setShuntServerList(poolFilterLineInfoList);
        }
        // Serialized before the request is sent, so the JSON holds this report even when the
        // request later fails.
        Constants.lineConfigJson = new Gson().toJson(configParam);
        new Gson().toJson(configParam);
        synchronized (SyncLock.class) {
        }
        // The lineConnect call is wrapped for retry and its result mapped to DefaultlineBean
        // before the observer below subscribes.
        Observable mObservable = ClassMappedTransformUtils.mapAs(DefaultlineBean.class, PaymentRetryUtils.withRetry(dataManager.lineConnect(configParam)));
        ApiErrorObserver<DefaultlineBean> observer = new ApiErrorObserver<DefaultlineBean>(view, MelvaTecApplication.instance.getString(R.string.network_error)) {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(DefaultlineBean resultBean) {
                // The fee type comes from the selection stored for the current net mode code; if
                // none is stored for that mode, the result keeps its own fee type.
                LineSelectStatusBean lineSelectStatusBean = ServiceLocator.resolve(LineSelectStatusBean.class);
                SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean mapValue = lineSelectStatusBean.getMapValue(AppUtils.getNetModeCode());
                if (mapValue != null) {
                    resultBean.setFeeType(mapValue.getFeeType());
                }
                LinePresenter.this.view.showDefaultLine(resultBean);
                AppLogger.log("全球模式-线路数据上报成功");
                setBaseTime(0);
            }

            @Override
            public void onError(Throwable e) {
                // If the view already reports a ready line, the failure is absorbed: the loading
                // dialog is dismissed, onLineStart runs, and nothing is reported.
                if (LinePresenter.this.view != null && LinePresenter.this.view.isLineReady()) {
                    LoadingDialogManager.getInstance().dismiss(true);
                    LinePresenter.this.view.onLineStart();
                    return;
                }
                // Otherwise the base observer handles the error with the network error text, then
                // the failure goes to SensorTracker with its classified detail.
                super.onError(e);
                SensorTracker.reportAccelResult(false, AccelerateFailClassifier.buildDetail("全球模式-线路数据上报失败", e, AccelerateFailClassifier.defaultApiHost(), 0));
            }
        };
        mObservable.subscribe(observer);
        addSubscription(observer);
    }

    /**
     * Fetches the list through getGlobalServerlist with line type "3" set on the shared request,
     * caches it under "3", then shows it.
     */
    @Override
    public void refreshLines() {
        SocksDefaultListRequestBean requestBean = ServiceLocator.resolve(SocksDefaultListRequestBean.class);
        requestBean.setLineTypeId("3");
        Observable observable = ClassMappedTransformUtils.mapAs(SocksDefaultListBean.class, PaymentRetryUtils.withRetry(dataManager.getGlobalServerlist(requestBean)));
        ApiErrorObserver<SocksDefaultListBean> observer = new ApiErrorObserver<SocksDefaultListBean>(view, MelvaTecApplication.getInstance().getString(R.string.network_error)) {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(SocksDefaultListBean resultBean) {
                AccelCacheHelper.saveLineZoneData("3", resultBean);
                LinePresenter.this.view.showSocksDefault(resultBean);
            }

            @Override
            public void onError(Throwable e) {
                // A cached list for "3" is shown instead when handleNetworkError finds one; in
                // every other case showError gets the exception message.
                if (handleNetworkError(e, "全球线路 getLineServiceList")) {
                    return;
                }
                view.showError(e.getMessage());
            }
        };
        observable.subscribe(observer);
        addSubscription(observer);
    }

    /**
     * Looks up the line by linePoolId, stores it as the recent line and in the shared port/ip and
     * line name objects, then reports it alone through selectLines under linePoolTypeId.
     */
    @Override
    public void testLine(String tag, int linePoolId, int linePoolTypeId) {
        setSelectedLineId(String.valueOf(linePoolId));
        SelectLineBean selectLineBean = ServiceLocator.resolve(SelectLineBean.class);
        // The looked-up line is used with no null check, so linePoolId must already be present in
        // SelectLineBean.
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoListBean = selectLineBean.getLine(linePoolId);
        UserCacheHelper.setRecentLine(lineInfoListBean, (linePoolId));
        LineRequesetPortAndIp lineRequesetPortAndIp = ServiceLocator.resolveOrCreate(LineRequesetPortAndIp.class, true);
        lineRequesetPortAndIp.setIp(lineInfoListBean.getEndpointIp());
        // The port recorded for the connection is the line's UDP value.
        lineRequesetPortAndIp.setPort(lineInfoListBean.getUdp());
        lineRequesetPortAndIp.setSelectedReason(lineInfoListBean.getSelectedReason());
        LineName lineName = ServiceLocator.resolveOrCreate(LineName.class, true);
        lineName.setLineName(lineInfoListBean.getLineName());
        ArrayList<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lineInfoList = new ArrayList<>();
        lineInfoList.add(lineInfoListBean);
        // The filled array is set on the bean itself, so later reads of this line also see {3, -1,
        // null}.
        if (lineInfoListBean.getLocaldelay() == null || lineInfoListBean.getLocaldelay().length == 0) {
            lineInfoListBean.setLocaldelay(new Integer[]{3, -1, null});
        }
        ArrayList<LineConfigRequeset.LineIds> lineIdsList = new ArrayList<>();
        LineConfigRequeset.LineIds lineIds = new LineConfigRequeset.LineIds();
        lineIds.setLineTypeId("3");
        // The pool id sent here is linePoolTypeId, not linePoolId, with line type "3" and main
        // type "1".
        lineIds.setLinePoolId(linePoolTypeId);
        lineIds.setMainType("1");
        lineIdsList.add(lineIds);
        AppLogger.log("全球模式-开始上报线路");
        // linePoolTypeId is also the pool filter in selectLines: if the chosen line's pool id
        // differs from it, nothing is kept and GlobalSpeedLimit and GameAndVideoList stay as they
        // were.
        selectLines(linePoolTypeId, "connect", "", lineInfoList, lineIdsList);
    }

    /**
     * Fetches the default list through socksDefaultList, caches it under "3", updates user info,
     * puts its public test IP on the shared PublicTestNet, then shows it.
     */
    @Override
    public void cancelTest() {
        SocksDefaultListRequestBean requestBean = ServiceLocator.resolve(SocksDefaultListRequestBean.class);
        requestBean.setLineTypeId("3");
        Observable observable = ClassMappedTransformUtils.mapAs(SocksDefaultListBean.class, PaymentRetryUtils.withRetry(dataManager.socksDefaultList(requestBean)));
        ApiErrorObserver<SocksDefaultListBean> observer = new ApiErrorObserver<SocksDefaultListBean>(view, MelvaTecApplication.getInstance().getString(R.string.network_error)) {
            @Override
            public void onNext(SocksDefaultListBean resultBean) {
                AccelCacheHelper.saveLineZoneData("3", resultBean);
                updateUserInfo(resultBean.getUserInfo());
                PublicTestNet publicTestNet = ServiceLocator.resolve(PublicTestNet.class);
                publicTestNet.setPingIp(resultBean.getPublicTestIp());
                LinePresenter.this.view.showSocksDefault(resultBean);
            }

            @Override
            public void onError(Throwable e) {
                // Falls back to the cached list as refreshLines does; when there is none, the base
                // observer handles the error.
                if (handleNetworkError(e, "全球线路 calculateLines")) {
                    return;
                }
                super.onError(e);
            }
        };
        observable.subscribe(observer);
        addSubscription(observer);
    }

    /**
     * Asks for the speed wait config with line type 2 when the net mode code is "2" and 1 for any
     * other code, null included.
     */
    @Override
    public void stopLines() {
        SpeedWaitConfigRequest speedWaitConfigRequest = ServiceLocator.resolve(SpeedWaitConfigRequest.class);
        String modeCode = getNetMode();
        if ("2".equals(modeCode)) {
            speedWaitConfigRequest.setLineType(2);
        } else {
            speedWaitConfigRequest.setLineType(1);
        }
        Observable observable = ClassMappedTransformUtils.mapAs(SpeedWaitConfigBean.class, PaymentRetryUtils.withRetry(dataManager.getSpeedWaitConfig(speedWaitConfigRequest)));
        ApiErrorObserver<SpeedWaitConfigBean> observer = new ApiErrorObserver<SpeedWaitConfigBean>(view, MelvaTecApplication.getInstance().getString(R.string.network_error)) {
            @Override
            public void onNext(SpeedWaitConfigBean speedWaitConfigBean) {
                // The free-time expiry is applied from the config before the view shows it.
                SpeedLinePresenter.applyFreeTimeExpire(dataManager, speedWaitConfigBean);
                LinePresenter.this.view.showSpeedWait(speedWaitConfigBean);
            }
        };
        observable.subscribe(observer);
        addSubscription(observer);
    }

    /**
     * Sets the view and starts the stop listener; call this before any request method.
     */
    @Override
    public void attachView(LineContract.LineView linePresentView) {
        view = linePresentView;
        registerStopListener();
    }

    /**
     * Returns true only after showing a cached list. A token-invalid error or a missing view
     * returns false at once, so the caller's own error path runs. Otherwise the list cached under
     * "3" is shown, with its public test IP set on PublicTestNet; e.g. a timeout while a cache
     * exists shows the cache and returns true.
     */
    public final boolean handleNetworkError(Throwable e, String tag) {
        if (AccelCacheHelper.isTokenInvalid(e)) return false;
        if (view == null) return false;
        SocksDefaultListBean cached = AccelCacheHelper.readLineZoneData("3");
        if (cached != null) {
            AppLogger.log(tag + " 网络失败，使用模式 3 缓存");
            PublicTestNet publicTestNet = ServiceLocator.resolve(PublicTestNet.class);
            publicTestNet.setPingIp(cached.getPublicTestIp());
            view.showSocksDefault(cached);
            return true;
        }
        return false;
    }
}
