package app.presenter;

import app.util.LoadingDialogManager;
import app.util.IntentNavigator;
import app.util.DnsResolver;
import app.util.JumpHelper;
import app.util.ZipUtils;
import app.util.RegexUtils;

import app.contract.HomeContract;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.UserConfigUpdate;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.ad.ReceiveVipPlanBean;
import com.zx.a2_melvatec.core.bean.ad.ReceiveVipPlanRequestBean;
import com.zx.a2_melvatec.core.bean.ad.RequestStatusBean;
import com.zx.a2_melvatec.core.bean.ad.SocksServerStatusBean;
import com.zx.a2_melvatec.core.bean.ad.StatusBean;
import com.zx.a2_melvatec.core.bean.ad.StatusPoolBean;
import com.zx.a2_melvatec.core.bean.channel.DefaultPage;
import com.zx.a2_melvatec.core.bean.channel.UserChannelBean;
import com.zx.a2_melvatec.core.bean.checkmode.FreeTimeExpireBean;
import com.zx.a2_melvatec.core.bean.checkmode.ProgramsRequestBean;
import com.zx.a2_melvatec.core.bean.checkmode.ReceiveFreeTimeBean;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionRequestBean;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.freeversion.EvaluateInfo;
import com.zx.a2_melvatec.core.bean.freeversion.EvaluateUpdate;
import com.zx.a2_melvatec.core.bean.freeversion.FreeVersionBean;
import com.zx.a2_melvatec.core.bean.freeversion.FreeVersionRequeset;
import com.zx.a2_melvatec.core.bean.freeversion.IsDeleteLine;
import com.zx.a2_melvatec.core.bean.freeversion.IsDeleteResult;
import com.zx.a2_melvatec.core.bean.freeversion.ThemeRefresh;
import com.zx.a2_melvatec.core.bean.freeversion.UpgradeVipInfoBean;
import com.zx.a2_melvatec.core.bean.h5bean.LineConfigVersionBean;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPopupBean;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPopupRequestBean;
import com.zx.a2_melvatec.core.bean.info.AppInfoList;
import com.zx.a2_melvatec.core.bean.info.AppUpdateInfo;
import com.zx.a2_melvatec.core.bean.info.AppUpdateTimes;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.linedefault.DefaultSelectLine;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.login.LoginRequestBean;
import com.zx.a2_melvatec.core.bean.login.MaxProtocolTimestamp;
import com.zx.a2_melvatec.core.bean.login.MoreDevices;
import com.zx.a2_melvatec.core.bean.login.OnlineMessage;
import com.zx.a2_melvatec.core.bean.login.WxInfoBean;
import com.zx.a2_melvatec.core.bean.meiqia.MeiQiaClientBean;
import com.zx.a2_melvatec.core.bean.meiqia.MeiQiaClientId;
import com.zx.a2_melvatec.core.bean.meiqia.MeiQiaClientRequestBean;
import com.zx.a2_melvatec.core.bean.msgcount.MsgCountBean;
import com.zx.a2_melvatec.core.bean.push.PushClick;
import com.zx.a2_melvatec.core.bean.push.ReceivePushBean;
import com.zx.a2_melvatec.core.bean.recreate.RecreateActivityBean;
import com.zx.a2_melvatec.core.bean.sidebar.BlackBean;
import com.zx.a2_melvatec.core.bean.sidebar.RequestBlackListBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedReportResp;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;
import com.zx.a2_melvatec.core.bean.umeng.GiftTimeBean;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;
import com.zx.a2_melvatec.core.bean.username.NewDeviceInfoBean;
import com.zx.a2_melvatec.core.bean.username.NewDeviceInfoRequestBean;
import com.zx.a2_melvatec.core.bean.vercode.NoRespBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatSubPayBean;
import com.zx.a2_melvatec.core.bean.whitelist.WhitelistBean;
import com.zx.a2_melvatec.core.bean.whitelist.WhitelistRequestBean;
import com.zx.a2_melvatec.core.event.AccelTaskSession;
import com.zx.a2_melvatec.core.event.AgreeToTheAgreement;
import com.zx.a2_melvatec.core.event.AppConfigData;
import com.zx.a2_melvatec.core.event.BackToLasttime;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.CleanUserInfoFirst;
import com.zx.a2_melvatec.core.event.ClickSpeedButton;
import com.zx.a2_melvatec.core.event.CustomerService;
import com.zx.a2_melvatec.core.event.DetectIPCN;
import com.zx.a2_melvatec.core.event.FreeNewUserNotity;
import com.zx.a2_melvatec.core.event.FreeTimeExpireReady;
import com.zx.a2_melvatec.core.event.FromCN;
import com.zx.a2_melvatec.core.event.GotoFuliPage;
import com.zx.a2_melvatec.core.event.GotoGameLibPage;
import com.zx.a2_melvatec.core.event.GotoLivingMode;
import com.zx.a2_melvatec.core.event.GotoMainPage;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.core.event.GotoRouterDevicesPage;
import com.zx.a2_melvatec.core.event.HomeBottomCircleMode;
import com.zx.a2_melvatec.core.event.IsCloseAD;
import com.zx.a2_melvatec.core.event.MainConfig;
import com.zx.a2_melvatec.core.event.MessageNumDiss;
import com.zx.a2_melvatec.core.event.PickDomainRes;
import com.zx.a2_melvatec.core.event.Programs;
import com.zx.a2_melvatec.core.event.ProxyStatusInfo;
import com.zx.a2_melvatec.core.event.RefreshUserInfo;
import com.zx.a2_melvatec.core.event.RetryCustomerConfig;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.event.SvipChangeNotify;
import com.zx.a2_melvatec.core.event.UploadInfo;
import com.zx.a2_melvatec.core.event.UploadLogFile;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.core.event.UserInfoInMain;
import com.zx.a2_melvatec.core.event.VerifyOnline;
import com.zx.a2_melvatec.core.event.VipPopupNotice;
import com.zx.a2_melvatec.core.event.WxInfoInMain;
import com.zx.a2_melvatec.core.event.isUpgradeVipInfo;
import com.zx.a2_melvatec.core.http.api.GeeksApis;
import com.zx.a2_melvatec.core.interfaces.PreUploadCallback;
import com.zx.a2_melvatec.sensortrack.speed.AccelerateFailClassifier;
import com.zx.a2_melvatec.ui.main.activity.AgentWebActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.dialog.ActivationResultDialog;
import com.zx.a2_melvatec.ui.main.dialog.BuySuccessNewDialog;
import com.zx.a2_melvatec.ui.main.dialog.RateUsDialog;
import com.zx.a2_melvatec.ui.main.dialog.TimeGiftDialog;
import com.zx.a2_melvatec.ui.main.dialog.VIPMemberDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.presenter2.SpeedLinePresenter;
import base.BasePresenter2;
import javax.inject.Inject;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.AppLogger;
import app.util.SyncLock;
import app.util.SensorTracker;
import app.util.TokenStore;
import app.util.AccelCacheHelper;
import app.util.UserCacheHelper;
import app.util.LineSelector2;
import app.util.LogUploader;
import app.util.ResponseParser;
import app.analytics.AnalyticsTracker;
import app.image.LocalePrefs;
import app.tracking2.KochavaTracker;
import app.network2.PaymentRetryUtils;
import app.network2.ClassMappedTransformUtils;
import app.log2.OnceCallback;
import app.log2.LogUtils;
import app.ui.callback.IndexCallback;
import pay.PayManager;
import event.EventBus;
import event.ActivityStack;
import app.analytics.ApiErrorObserver;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MainPresenter  extends BasePresenter2<HomeContract.HomeView> implements HomeContract.HomePresenter {
    /**
     * Set to true by loadMsgCount when the stored app version is not "3.68.1". Nothing in this
     * class sets it back to false, so from then on every config reply is also passed to
     * mView.onConfigVersion.
     */
    public boolean versionChanged = false;
    /**
     * In-flight guard for loadMsgCount. It is set before the request is sent and cleared in the
     * observer's onError and as the last step of onNext; onComplete leaves it as it is.
     */
    public boolean configLoading;
    /**
     * The 10 second fallback timer of the current socksPoolStatus request, scheduled on the main
     * thread. disposePoolStatusRequest disposes it and sets it to null, so a response or a
     * fallback that has already run stops the timer from firing a second time.
     */
    public Disposable timeoutDisposable;
    /**
     * The observer of the socksPoolStatus request now in flight. queryPromotion disposes it before
     * a new request starts, so only one pool request is live at a time.
     */
    public Disposable poolStatusDisposable;
    /**
     * Generation counter for socksPoolStatus. queryPromotion increments it, and each request
     * captures the new value as its session; onNext, onError and fallbackToCachedPool return at
     * once when the value has moved on. For example, if request A holds session 4 and request B
     * raises the counter to 5, a late reply to A is ignored.
     */
    public int requestGeneration;

    /**
     * Set by onCloseSidebar before it sends the installed-app report and cleared in that request's
     * onComplete or onError, so a second call made while the report is pending returns at once.
     */
    public boolean appUpdateUploading;

    /**
     * The same DataManager that is passed to the base presenter; every endpoint call and stored
     * value in this class goes through it.
     */
    public DataManager dataManager;
    /**
     * Built by the dependency injector. The view is not set here; attachView must run before any
     * method that touches mView.
     */
    @Inject
    public MainPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /**
     * This getter and the setters and getters below only pass through to DataManager; nothing is
     * cached in the presenter.
     */
    public long getGiveupVipTime() {
        return dataManager.getGiveupVipTime();
    }

    public void setIsVerifyOnline(int isVerifyOnline) {
        dataManager.setIsVerifyOnline(isVerifyOnline);
    }

    public String getToken() {
        return dataManager.getToken();
    }

    public boolean getPushInit() {
        return dataManager.getPushInit();
    }

    public void setPushInit(boolean pushInit) {
        dataManager.setPushInit(pushInit);
    }

    public boolean getExceptionStatus() {
        return dataManager.getExceptionStatus();
    }

    public String getThirdPartyType() {
        return dataManager.getThirdPartyType();
    }

    public String getUnionName() {
        return dataManager.getUnionName();
    }

    public HashSet<Integer> getNeedCloseAd() {
        return dataManager.getNeedCloseAd();
    }

    /**
     * The set is handed to DataManager as it is, so the caller should not go on changing it
     * afterwards.
     */
    public void setNeedCloseAd(HashSet<Integer> needCloseAd) {
        dataManager.setNeedCloseAd(needCloseAd);
    }

    public void setDriveCode(String driveCode) {
        dataManager.setDriveCode(driveCode);
    }

    public String getLineConfigVersion() {
        return dataManager.getLineConfigVersion();
    }

    public void setBlackVersionTimestamp(String blackVersionTimestamp) {
        dataManager.setBlackVersionTimestamp(blackVersionTimestamp);
    }

    public void setDefaultScaleList(List<Integer> scaleList) {
        dataManager.setDefaultScaleList(scaleList);
    }

    /**
     * Wires each event type to a single action. Only the UserInfo subscription adds observeOn(main
     * thread); the others have no scheduler here, so their handlers run on whatever thread the
     * EventBus delivers on. Every subscription is passed to addSubscribe.
     */
    private void subscribeEvents() {
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(UserInfo.class).observeOn(AndroidSchedulers.mainThread()).subscribe(userInfo -> {
            // A UserInfo event restarts the home screen only when it carries the refresh flag;
            // requestUserInfoInMain posts UserInfo with the flag it was given, and the login paths
            // post a UserInfo built with no arguments.
            if (userInfo.isNeedRefresh()) {
                mView.onHomeStart();
            }
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(HomeBottomCircleMode.class).subscribe(circleMode -> {
            mView.onHomeVisible(circleMode.isShow());
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(CleanUserInfoFirst.class).subscribe(clean -> {
            mView.onHomeFinish();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(CleanUserInfo.class).subscribe(clean -> {
            mView.cleanUserInfo();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(RefreshUserInfo.class).subscribe(refresh -> {
            // A refresh logs in again with the saved account, asking for online verification (1)
            // and with no device token to remove.
            loginWithSavedAccount(1, null);
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(GotoMemberPage.class).subscribe(goto_ -> {
            mView.onTabChanged(goto_.getGotoWhere());
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(GotoMainPage.class).subscribe(goto_ -> {
            mView.switchToHomeTab();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(GotoGameLibPage.class).subscribe(goto_ -> {
            mView.onHomeStop();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(GotoLivingMode.class).subscribe(goto_ -> {
            mView.onVodModeRequested();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(GotoFuliPage.class).subscribe(goto_ -> {
            mView.openFuliPage();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(GotoRouterDevicesPage.class).subscribe(goto_ -> {
            mView.onHomeMessage(goto_.getUrl());
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(ProxyStatusInfo.class).subscribe(info -> {
            mView.getProxyStatus();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(MessageNumDiss.class).subscribe(diss -> {
            mView.getClass();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(UploadInfo.class).subscribe(info -> {
            // The login paths post UploadInfo after each successful login, so every login also
            // starts the background crash and info log upload.
            zipAndUploadCrashLogs();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(UploadLogFile.class).subscribe(logFile -> {
            preUploadLogs();
        }));
        // VerifyOnline events reach onHomeReload only when AutoVerifyPredicate, built with 0, lets
        // them pass.
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(VerifyOnline.class).filter(new AutoVerifyPredicate(0)).subscribe(isOnline -> {
            mView.onHomeReload();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(IsCloseAD.class).subscribe(closeAD -> {
            mView.onHomeEmpty();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(Programs.class).subscribe(programs -> {
            requestPrograms();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(CustomerService.class).subscribe(entry -> {
            mView.onHomeTip(entry.getEntryPosition());
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(RetryCustomerConfig.class).subscribe(retry -> {
            postRetryCustomerConfig();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(MainConfig.class).subscribe(config -> {
            postConfigSetup();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(BackToLasttime.class).subscribe(back -> {
            mView.restorePendingTab();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(AgreeToTheAgreement.class).subscribe(agree -> {
            // The view is told first, then the protocol version from the last login's
            // MaxProtocolTimestamp is sent back to the server.
            mView.onHomeReady();
            updateProtocolAgreeVersion();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(BaseUserInfo.class).subscribe(user -> {
            mView.onUserUpdate(user);
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(EvaluateInfo.class).subscribe(info -> {
            fetchEvaluateInfo();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(EvaluateUpdate.class).subscribe(update -> {
            uploadEvaluateUpdate();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(ThemeRefresh.class).subscribe(refresh -> {
            mView.onSidebarOpen();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(IsDeleteLine.class).subscribe(deleteLine -> {
            // requestUserInfoInMain posts IsDeleteLine after every user info refresh, so each
            // refresh also checks the stored default lines against the server.
            syncDefaultLines();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(MsgCountBean.class).subscribe(count -> {
            mView.onMsgCount(count);
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(RecreateActivityBean.class).subscribe(bean -> {
            mView.onHomeLoading();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(AppConfigData.class).subscribe(data -> {
            // The config is loaded again only when none is stored or it has no latest version. If
            // a config request is already pending, loadMsgCount returns at once because
            // configLoading is still true.
            if (getAppConfig() == null || TextUtils.isEmpty(getAppConfig().getLatestVersion())) {
                loadMsgCount();
            }
            // Posting to the main looper runs applyUserInfo, which calls mView, on the UI thread
            // and after the current handler has returned; the UserInfo event is posted only after
            // the user data has been applied.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                applyUserInfo(ServiceLocator.resolve(UserConfigUpdate.class).getBaseUserInfo());
                EventBus.SingletonHolder.getInstance().post(new UserInfo());
            });
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(FreeNewUserNotity.class).subscribe(notity -> {
            loadWallpaper();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(SvipChangeNotify.class).subscribe(notify -> {
            updateUpgradeVip();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(isUpgradeVipInfo.class).subscribe(upgrade -> {
            upgradeVipInfo();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(UserInfoInMain.class).subscribe(userInfo -> {
            requestUserInfoInMain(userInfo.isNeedRefreshUserInfo());
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(VipPopupNotice.class).subscribe(notice -> {
            requestVipPopupNotice();
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(WxInfoInMain.class).subscribe(wxInfo -> {
            requestWxInfo();
        }));
        // Push clicks are forwarded as they are to handlePushClick, which reports the click and
        // navigates based on the reply.
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(PushClick.class).subscribe(this::handlePushClick));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(DetectIPCN.class).subscribe(detect -> {
            mView.onLoginStateChanged(detect.isCN());
        }));
        addSubscribe(EventBus.SingletonHolder.getInstance().toObservable(SpeedReportResp.class).subscribe(resp -> {
            mView.onSpeedReport(resp);
        }));
    }

    @Override
    public void attachView(HomeContract.HomeView mvpView) {
        mView = mvpView;
        subscribeEvents();
    }

    @Override
    public void queryPromotion(String step) {
        requestGeneration++;
        disposePoolStatusRequest();
        if (poolStatusDisposable != null && !poolStatusDisposable.isDisposed()) {
            LogUtils.log("停止 socksPoolStatus 请求 reason=", step);
            poolStatusDisposable.dispose();
        }
        poolStatusDisposable = null;
    }

    public final void disposePoolStatusRequest() {
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
    }

    @Override
    public void requestSocksPoolStatus(int type) {
        SocksServerStatusBean socksServerStatusBean = new SocksServerStatusBean();
        DefaultlineBean defaultlineBean = ServiceLocator.resolve(DefaultlineBean.class);
        socksServerStatusBean.setLinePoolId(defaultlineBean.getLinePoolId());
        socksServerStatusBean.setLineTypeId(defaultlineBean.getTypeId());
        socksServerStatusBean.setLinePoolTypeId(defaultlineBean.getLinePoolTypeId());
        // Only in accel mode 1, the same test as isGameAccelMode, is the appId of the selected
        // line added to the request.
        if (AppUtils.getAccelMode() == Integer.parseInt("1")) {
            socksServerStatusBean.setAppId(ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true).getAppId());
        }
        AppLogger.d("72%---->socksPoolStatus接口请求，linePoolId = " + defaultlineBean.getLinePoolId()
                + ", TypeId = " + defaultlineBean.getTypeId() + ", linePoolTypeId = " + socksServerStatusBean.getLinePoolTypeId());
        requestSocksPoolStatusWithRetry(type, socksServerStatusBean, System.currentTimeMillis(), 0,
                ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).getGeneration());
    }

    public final void requestSocksPoolStatusWithRetry(int type, SocksServerStatusBean socksServerStatusBean,
                                                 long startTime, int retryCount, int accelSession) {
        if (!ServiceLocator.resolve(AccelTaskSession.class).isCurrent(accelSession)) {
            return;
        }
        if (retryCount > 1) {
            // 重试次数用尽，通知停止加速
            EventBus.SingletonHolder.getInstance().post(buildStopSpeedWithReason("socksPoolStatus 重试耗尽", true));
            return;
        }
        AppLogger.d("72%---->socksPoolStatus接口请求(retry=" + retryCount);
        // This must run before session is captured below: it raises requestGeneration, so this
        // attempt takes the new value and any earlier attempt is cut off.
        queryPromotion("新请求替换");

        AccelTaskSession taskSession = ServiceLocator.resolveOrCreate(AccelTaskSession.class, true);
        taskSession.clearSocksPoolStatusConcluded(); // 清除上次请求残留的 concluded 状态
        final int session = requestGeneration;
        final String currentHost = AccelerateFailClassifier.defaultApiHost();
        final AtomicBoolean isDomainFailed = new AtomicBoolean(false); // 已改用本地缓存继续后置true
        final AtomicBoolean isResponseReceived = new AtomicBoolean(false); // HTTP响应到达后置true，防止超时误杀

        // If neither a response nor an error arrives within 10000 ms, the timer tries to continue
        // from the cached pool. fallbackToCachedPool checks isResponseReceived and isDomainFailed,
        // so it does nothing once either has been set.
        timeoutDisposable = AndroidSchedulers.mainThread().scheduleDirect(() -> fallbackToCachedPool(type, session, accelSession, isDomainFailed, isResponseReceived, "请求10000ms未返回"), 10000L, TimeUnit.MILLISECONDS);

        // DataManager calls this callback with an error tag when the current domain fails; the
        // fallback is then scheduled on the main thread, the same thread as the timer, so both
        // read and change the flags in one order.
        OnceCallback safeCallback = new OnceCallback(errorTag -> AndroidSchedulers.mainThread().scheduleDirect(() -> {
            fallbackToCachedPool(type, session, accelSession, isDomainFailed, isResponseReceived, "当前域名失败--->" + errorTag);
        }));
        Observable observable = dataManager.socksPoolStatus(socksServerStatusBean, safeCallback);
        // The raw reply is mapped to StatusPoolBean after the retry wrapper and subscribed on the
        // io scheduler. When queryPromotion disposes the observer, doOnDispose logs the
        // cancellation together with both flags.
        Observable<StatusPoolBean> messageObservable1 = ClassMappedTransformUtils.mapAs(StatusPoolBean.class, PaymentRetryUtils.withRetry(observable))
                .subscribeOn(Schedulers.io())
                .doOnDispose(() -> AccelCacheHelper.logCancelledRequest("72%", isDomainFailed, isResponseReceived));
        ApiErrorObserver<StatusPoolBean> messageObserver = new ApiErrorObserver<StatusPoolBean>(mView, MelvaTecApplication.instance.getString(R.string.server_exception)) {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // 主请求出错 → 标记废弃 + 通知超时块跳过
                if (session != requestGeneration) {
                    // A reply from a request that has been replaced is dropped before it can
                    // change any flag or the timer.
                    return;
                }
                // Marking the response as received and cancelling the timer come first, so the 10
                // second fallback cannot also run after this error has been handled.
                isResponseReceived.set(true);
                disposePoolStatusRequest();
                // The flow has already continued from the cache, so the error of the request that
                // was still running only gets a log line.
                if (isDomainFailed.get()) {
                    AppLogger.d("72%->轮询失败，保留本地缓存");
                    return;
                }
                if (!ServiceLocator.resolve(AccelTaskSession.class).isCurrent(accelSession)) {
                    return;
                }
                long duration = System.currentTimeMillis() - startTime;
                String errorType = null == e ? "null" : e.getClass().getSimpleName();
                String errorMsg = null == e ? "null" : String.valueOf(e.getMessage());
                String msg = "socksPoolStatus接口请求失败(retry=" + retryCount + ", 耗时=" + duration + "ms, 错误类型=" + errorType + ", 错误信息=" + errorMsg + ")";
                AppLogger.d(msg);

                if (AccelCacheHelper.isTokenInvalid(e)) {
                    // 业务错误不回退缓存，直接通知停止加速
                    AccelCacheHelper.reportFailure(false, 3, e);
                    SensorTracker.reportAccelResult(false, AccelerateFailClassifier.buildDetail("socksPoolStatus", e, currentHost, startTime));
                    EventBus.SingletonHolder.getInstance().post(buildStopSpeedWithReason("socksPoolStatus 业务错误", true));
                    return;
                }

                // For a network error the cache decides the outcome. With a cached pool the view
                // gets onHomeError, the session is marked concluded and onStatusPool receives the
                // cached data, in the same order as in fallbackToCachedPool. Without one, the
                // failure is reported and acceleration is stopped.
                StatusPoolBean cachedPool = AccelCacheHelper.readSocksPoolStatus();
                boolean used = cachedPool != null;
                AccelCacheHelper.reportFailure(used, 3, e);
                if (used) {
                    AppLogger.d("socksPoolStatus网络失败，使用本地 isExist==1 缓存继续");
                    mView.onHomeError("72%");
                    ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).markSocksPoolStatusConcluded();
                    mView.onStatusPool(type, cachedPool);
                    return;
                }
                // 网络错误且无缓存，通知停止加速
                SensorTracker.reportAccelResult(false, AccelerateFailClassifier.buildDetail("socksPoolStatus", e, currentHost, startTime));
                EventBus.SingletonHolder.getInstance().post(buildStopSpeedWithReason("socksPoolStatus 网络失败且无缓存", true));
            }

            @Override
            public void onNext(StatusPoolBean statusPoolBean) {
                // 主请求成功 → 标记废弃 + 通知超时块跳过，加速正常走下去
                if (session != requestGeneration) {
                    // As in onError, a reply from a replaced request is ignored.
                    return;
                }
                // Same order as in onError: mark the response as received and stop the timer
                // before deciding what to do with the data.
                isResponseReceived.set(true);
                disposePoolStatusRequest();
                // 已用缓存继续时的轮询响应：仅刷新缓存；命中可用线路刷新缓存，无可用线路保留旧缓存
                if (isDomainFailed.get()) {
                    // saveSocksPoolStatus reports whether the reply was stored; per the log lines,
                    // a reply with no usable line keeps the older cache.
                    if (AccelCacheHelper.saveSocksPoolStatus(statusPoolBean)) {
                        AppLogger.d("72%->轮询成功，刷新缓存，不重复触发加速流程");
                    } else {
                        AppLogger.d("72%->轮询成功但无可用线路 isExist=" + AccelCacheHelper.getLinePoolExistFlag(statusPoolBean) + "，不刷新缓存，不影响本次加速");
                    }
                    return;
                }
                if (!ServiceLocator.resolve(AccelTaskSession.class).isCurrent(accelSession)) {
                    return;
                }
                String msg = "72%---->socksPoolStatus接口请求成功(retry=" + retryCount + ", 耗时=" + (System.currentTimeMillis() - startTime) + "ms)";
                // A usable reply needs a non-null bean, a non-null linePoolStatus and isExist
                // equal to 1. For example, isExist 0 adds the value to the log message, posts
                // buildStopSpeed() (with no reason, unlike the error paths) and calls
                // LineSelector2.onNoAvailableLine.
                if (statusPoolBean == null || statusPoolBean.getLinePoolStatus() == null || statusPoolBean.getLinePoolStatus().isExist() != 1) {
                    if (statusPoolBean != null && statusPoolBean.getLinePoolStatus() != null) {
                        msg += ",但是不存在可用线路, isExist = " + statusPoolBean.getLinePoolStatus().isExist();
                    }
                    EventBus.SingletonHolder.getInstance().post(buildStopSpeed());
                    LineSelector2.onNoAvailableLine();
                } else {
                    // A usable reply is persisted first, so a later timeout or domain failure can
                    // continue from it through readSocksPoolStatus.
                    AccelCacheHelper.persistSocksPoolStatus(statusPoolBean);
                    ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).markSocksPoolStatusConcluded();
                    mView.onStatusPool(type, statusPoolBean);
                }
                AppLogger.d(msg);
            }
        };

        // The observer is stored as poolStatusDisposable right after subscribing, so the next
        // queryPromotion can dispose this request.
        messageObservable1.subscribe(messageObserver);
        poolStatusDisposable = messageObserver;
        addSubscribe(messageObserver);
    }

    /**
     * 域名失败或请求超时时使用本地 socksPoolStatus 缓存继续加速
     */

    public final void fallbackToCachedPool(int type, int session, int accelSession, AtomicBoolean isDomainFailed, AtomicBoolean isResponseReceived, String tag) {
        // All five checks must pass: the same generation, no response yet, no earlier fallback,
        // the acceleration session still current, and a view still attached.
        if (session != requestGeneration || isResponseReceived.get() || isDomainFailed.get() || !ServiceLocator.resolve(AccelTaskSession.class).isCurrent(accelSession) || mView == null) {
            return;
        }
        StatusPoolBean cachedPool = AccelCacheHelper.readSocksPoolStatus();
        if (cachedPool == null) {
            AppLogger.d("72%->" + tag + "，无缓存，等待轮询结果");
            return;
        }
        isDomainFailed.set(true);  // 先标记，阻止并发onError重复触发
        disposePoolStatusRequest();  // 立即清定时器，阻止并发重复进入
        AppLogger.d("72%->" + tag + "，先用缓存继续，原请求继续轮询");
        mView.onHomeError("72%");
        ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).markSocksPoolStatusConcluded();
        mView.onStatusPool(type, cachedPool);
    }

    /**
     * 追评弹窗
     */
    public void fetchEvaluateInfo() {
        // Asks the server whether the rating dialog should be shown now.
        Observable observable = dataManager.evaluateInfo();
        Observable<EvaluateInfo> messageObservable1 = ClassMappedTransformUtils.mapAs(EvaluateInfo.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<EvaluateInfo> messageObserver = new ApiErrorObserver<EvaluateInfo>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {

            @Override
            public void onNext(EvaluateInfo evaluateInfo) {
                // Only the reply's isEvaluatePop flag comes from the server. The isWeb flag is
                // read from the EvaluateInfo that ServiceLocator holds, not from the reply.
                if (evaluateInfo.isEvaluatePop()) {
                    EvaluateInfo evaluInfo = ServiceLocator.resolve(EvaluateInfo.class);
                    Activity currentAct = ActivityStack.SingletonHolder.getInstance().getActivity(MainActivity.class);
                    // When the web flag is set and an AgentWebActivity is on the stack, the dialog
                    // is shown over that activity instead of MainActivity. The flag is cleared
                    // either way, so the next dialog uses MainActivity again.
                    if (evaluInfo.isWeb()) {
                        boolean check = ActivityStack.SingletonHolder.getInstance().getActivity(AgentWebActivity.class) != null;
                        if (check) {
                            currentAct = ActivityStack.SingletonHolder.getInstance().getActivity(AgentWebActivity.class);
                        }
                        evaluInfo.setWeb(false);
                    }
                    new RateUsDialog(currentAct).show();
                }
            }
        };
        messageObservable1.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void setPopupState(String lineType1) {
        long now = System.currentTimeMillis();
        long lastShown = LocalePrefs.getInstance(MelvaTecApplication.getInstance()).getLastHomeAnimTime();
        if (now - lastShown < 24 * 60 * 60 * 1000) {
            AppLogger.d("首页弹窗不展示限制时间内，不请求接口");
            synchronized (SyncLock.class) {
            }
            return;
        }
        // lineType1 is sent as the first getAd argument and the second is always an empty string.
        Observable observable = dataManager.getAd(lineType1, "");
        Observable<AdBean> messageObservable = ClassMappedTransformUtils.mapAs(AdBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<AdBean> messageObserver = new ApiErrorObserver<AdBean>(mView, MelvaTecApplication.instance.getString(R.string.server_exception)) {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdBean messageData) {
                new Gson().toJson(messageData);
                synchronized (SyncLock.class) {
                }
                mView.onHomeAd(messageData);
            }

        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void cancelUpgrade() {
        Observable observable = dataManager.getUnreadMsgCount("1");
        Observable<MsgCountBean> messageObservable = ClassMappedTransformUtils.mapAs(MsgCountBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<MsgCountBean> messageObserver = new ApiErrorObserver<MsgCountBean>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(MsgCountBean messageBean) {
                mView.onHomeCode(messageBean.getCount());
            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    public void bindMeiQiaClient(String clientId) {
        // The request bean comes from ServiceLocator and only its clientId is set here.
        // setupMeiQiaClient calls this method when the server's user data has no clientId.
        MeiQiaClientRequestBean requestBean = ServiceLocator.resolve(MeiQiaClientRequestBean.class);
        requestBean.setClientId(clientId);
        Observable observable = dataManager.bindClientId(requestBean);
        Observable<MeiQiaClientBean> messageObservable = ClassMappedTransformUtils.mapAs(MeiQiaClientBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<MeiQiaClientBean> messageObserver = new ApiErrorObserver<MeiQiaClientBean>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {
            @Override
            public void onComplete() {

            }


            @Override
            public void onNext(MeiQiaClientBean messageBean) {

            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void loadWallpaper() {
        FreeVersionRequeset freeVersionRequeset = ServiceLocator.resolve(FreeVersionRequeset.class);
        freeVersionRequeset.setDeviceCode(AppUtils.getDeviceIdOrAndroidId());
        Observable observable = dataManager.addFreeRecord(freeVersionRequeset);
        Observable<BaseResponse> messageObservable = PaymentRetryUtils.withRetry(observable);
        ApiErrorObserver<BaseResponse> messageObserver = new ApiErrorObserver<BaseResponse>(mView, MelvaTecApplication.instance.getString(R.string.server_exception)) {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseResponse messageBean) {
                String cacheBaseDir = Constants.cacheBaseDir;
                if (TextUtils.isEmpty(cacheBaseDir)) return;
                File file = new File(cacheBaseDir);
                AppUtils.writeTextFile(file, "TouristInfo", AppUtils.getDeviceIdOrAndroidId());
                mView.onHomeSwitch();
            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void requestWxInfo() {
        WechatSubPayBean wxsubScribeBean = ServiceLocator.resolve(WechatSubPayBean.class);
        String singNo = wxsubScribeBean.getSignNo();
        if (AppUtils.isBlankOrNull(singNo)) {
            return;
        }
        Observable observable = dataManager.requestWxInfoInMain(singNo);
        Observable<WxInfoBean> messageObservable = ClassMappedTransformUtils.mapAs(WxInfoBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<WxInfoBean> messageObserver = new ApiErrorObserver<WxInfoBean>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {
            @Override
            public void onNext(WxInfoBean wxInfoBean) {
                Activity currentAct = ActivityStack.SingletonHolder.getInstance().getActivity(MainActivity.class);

                if (wxInfoBean.getStatus() == 1) {
                    SensorTracker.trackPaymentResultFlow(PayManager.from(currentAct).getPayInfo(), true, null);
                    KochavaTracker.trackPurchaseData(PayManager.from(currentAct).getPayInfo());
                    Intent intent = new Intent(currentAct, BuySuccessNewDialog.class);
                    // The activity is started from inside an RxJava callback;
                    // FLAG_ACTIVITY_NEW_TASK starts it in a new task rather than the caller's.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    currentAct.startActivity(intent);
                    com.zx.a2_melvatec.core.bean.push.PayResultNotifier.send(EventBus.SingletonHolder.getInstance());
                } else {
                    currentAct.startActivity(new Intent(currentAct, ActivationResultDialog.class));
                    SensorTracker.trackPaymentResultFlow(PayManager.from(currentAct).getPayInfo(), false, "微信查询未支付");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Activity currentAct = ActivityStack.SingletonHolder.getInstance().getActivity(MainActivity.class);
                currentAct.startActivity(new Intent(currentAct, ActivationResultDialog.class));
                // The error message is used as the failure reason when present; otherwise a fixed
                // text is tracked.
                SensorTracker.trackPaymentResultFlow(PayManager.from(currentAct).getPayInfo(), false, t.getMessage() != null ? t.getMessage() : "微信查询失败");
            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    /**
     * Length of the fallback free time in seconds, added to the current epoch seconds: 600 s is
     * ten minutes.
     */
    private static final int FREE_TIME_IDLE_TIMEOUT = 600;

    /**
     * 非忙时不覆盖已有倒计时
     */
    public final boolean skipFreeTimeReset(String source) {
        SpeedWaitConfigBean config = ServiceLocator.resolveOrCreate(SpeedWaitConfigBean.class, false);
        if (SpeedLinePresenter.isIdleTime(config)) {
            DataManager dm = dataManager;
            if (dm != null) dm.clearFreeAccelCountdown();
            ServiceLocator.register(FreeTimeExpireBean.class, new FreeTimeExpireBean());
            EventBus.SingletonHolder.getInstance().post(new FreeTimeExpireReady());
            AppLogger.d(source + " 非忙时不覆盖倒计时 isBusyTime=" + (config != null ? config.getIsBusyTime() : null));
            return true;
        }
        return false;
    }

    @Override
    public void onCloseSidebar() {
        if (appUpdateUploading) return;

        // This local shadows the field. The AppUpdateTimes check and the onNext callback below use
        // the DataManager from MelvaTecApplication, while the request itself goes through
        // this.dataManager.
        DataManager dataManager = MelvaTecApplication.getDataManager();
        AppUpdateTimes appUpdateTimes = dataManager.getAppUpdateTimes();
        if (appUpdateTimes == null || appUpdateTimes.getIsUpload() == 1 || appUpdateTimes.getTimeTemp() > System.currentTimeMillis()) {
            return;
        }
        // The flag is set only after all the skip checks have passed, and the observer clears it
        // again in onComplete or onError.
        appUpdateUploading = true;

        List<AppUpdateInfo.Infos> appInfos = dataManager.getAppInfos();
        new Gson().toJson(appInfos);
        synchronized (SyncLock.class) {
        }

        AppUpdateInfo appUpdateInfo = ServiceLocator.resolve(AppUpdateInfo.class);
        appUpdateInfo.setPrograms(appInfos);
        appUpdateInfo.setDeviceCode(AppUtils.getDeviceIdOrAndroidId());
        Observable observable = this.dataManager.insapp(appUpdateInfo);
        Observable<BaseResponse> messageObservable = PaymentRetryUtils.withRetry(observable);
        ApiErrorObserver<BaseResponse> messageObserver = new ApiErrorObserver<BaseResponse>(mView, MelvaTecApplication.instance.getString(R.string.server_exception)) {
            @Override
            public void onComplete() {
                appUpdateUploading = false;
            }

            @Override
            public void onError(Throwable t) {
                appUpdateUploading = false;
                super.onError(t);
            }

            @Override
            public void onNext(BaseResponse messageBean) {
                Objects.toString(messageBean);
                synchronized (SyncLock.class) {
                }
                // After a successful upload, isUpload is set to 1 so later calls stop at the first
                // check, and the stored app list is cleared.
                AppUpdateTimes appUpdateTimes1 = dataManager.getAppUpdateTimes();
                appUpdateTimes1.setIsUpload(1);
                dataManager.setAppUpdateTimes(appUpdateTimes1);
                dataManager.setAppInfos(null);
            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    /**
     * Sends the device or Android id as deviceCode; the local is called pushToken but holds that
     * id. The reply is not used. The Programs event triggers this method.
     */
    public final void requestPrograms() {
        ProgramsRequestBean programsRequestBean = ServiceLocator.resolve(ProgramsRequestBean.class);
        String pushToken = AppUtils.getDeviceIdOrAndroidId();
        programsRequestBean.setDeviceCode(pushToken);
        Observable observable = dataManager.programs(programsRequestBean);
        Observable<BaseResponse> messageObservable = PaymentRetryUtils.withRetry(observable);
        ApiErrorObserver<BaseResponse> messageObserver = new ApiErrorObserver<BaseResponse>(mView, MelvaTecApplication.instance.getString(R.string.server_exception)) {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseResponse messageBean) {

            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void loadPackInfoList() {
        Observable observable = dataManager.getPackInfoList("2");
        Observable<AppInfoList> messageObservable = ClassMappedTransformUtils.mapAs(AppInfoList.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver messageObserver = new ApiErrorObserver<AppInfoList>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AppInfoList entity) {
                List<PackInfoList> all = entity.getList();
                List<PackInfoList> packInfoLists = new ArrayList<>();
                // Only entries with status 1 and isDefaultSpeed 1 are kept.
                for (PackInfoList item : all) {
                    if (item.getStatus() == 1 && item.getIsDefaultSpeed() == 1) {
                        packInfoLists.add(item);
                    }
                }

                // Package names are split on commas and de-duplicated in their first-seen order.
                // For example, the entries "a,b" and "b,c" give [a, b, c]; empty parts such as in
                // "a,,b" are skipped, and entries with an empty name are ignored.
                Set<String> packNames = new LinkedHashSet<>();
                for (PackInfoList item : packInfoLists) {
                    String packName = item.getAndroidPackageName();
                    if (TextUtils.isEmpty(packName)) continue;
                    if (packName.contains(",")) {
                        for (String part : packName.split(",")) {
                            if (!TextUtils.isEmpty(part)) {
                                packNames.add(part);
                            }
                        }
                    } else {
                        packNames.add(packName);
                    }
                }
                List<String> globalAccelerations = new ArrayList<>(packNames);
                
                // 本地视频/全局列表为空且未配置时，用默认加速列表填充
                UserCacheConfigBean cacheConfig = getUserCacheConfig();
                List<String> cachedVideoPackNames = cacheConfig.getVideoPageList();
                List<String> cachedGlobalPackNames = cacheConfig.getGlobalPageList();

                // The video list is filled only when the cached list is null or empty and neither
                // app list type 2 nor type 13 has been configured; the global list uses the same
                // rule with types 3 and 12.
                boolean shouldLoadVideoCache = (cachedVideoPackNames == null || cachedVideoPackNames.isEmpty()) 
                        && !UserCacheHelper.isAppListConfigured(Integer.parseInt("2"))
                        && !UserCacheHelper.isAppListConfigured(Integer.parseInt("13"));
                boolean shouldLoadGlobalCache = (cachedGlobalPackNames == null || cachedGlobalPackNames.isEmpty()) 
                        && !UserCacheHelper.isAppListConfigured(Integer.parseInt("3"))
                        && !UserCacheHelper.isAppListConfigured(Integer.parseInt("12"));

                if (shouldLoadVideoCache || shouldLoadGlobalCache) {
                    DefaultPage defaultPkg = ServiceLocator.resolve(DefaultPage.class);
                    if (shouldLoadVideoCache) {
                        // Each list is copied twice, so the cache config and the DefaultPage bean
                        // get separate ArrayLists and a later change to one does not show in the
                        // other.
                        List<String> videoList = new ArrayList<>(globalAccelerations);
                        cacheConfig.setVideoPageList(videoList);
                        defaultPkg.setVideoPageList(new ArrayList<>(videoList));
                    }
                    if (shouldLoadGlobalCache) {
                        List<String> globalList = new ArrayList<>(globalAccelerations);
                        cacheConfig.setGlobalPageList(globalList);
                        defaultPkg.setGlobalPageList(new ArrayList<>(globalList));
                    }
                    // The cache config is written back only when at least one list was filled.
                    setUserCacheConfig(cacheConfig);
                }
            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);

    }

    @Override
    public void loadBlackList() {
        RequestBlackListBean blackList = ServiceLocator.resolve(RequestBlackListBean.class);
        blackList.setVersionTimestamp(getBlackVersionTimestamp());
        Observable observable = dataManager.getBlack(blackList);
        Observable<BlackBean> messageObservable = ClassMappedTransformUtils.mapAs(BlackBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver messageObserver = new ApiErrorObserver<BlackBean>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BlackBean entity) {
                if (!entity.isLatest()) {
                    setBlackVersionTimestamp(entity.getVersionTimestamp());
                    mView.onBlack(entity);
                }
            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void loadWhitelist() {
        WhitelistRequestBean whitelistRequestBean = ServiceLocator.resolve(WhitelistRequestBean.class);
        whitelistRequestBean.setPlatformType("1");
        whitelistRequestBean.setVersion("3.68.1");
        Observable observable = dataManager.getWhitelistConfig(whitelistRequestBean);
        Observable<WhitelistBean> messageObservable = ClassMappedTransformUtils.mapAs(WhitelistBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver messageObserver = new ApiErrorObserver<WhitelistBean>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(WhitelistBean entity) {

            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void loginByThirdParty(String type, String uid, String account, int isVerifyOnline, Double newDeviceCode) {
        SensorTracker.restartStartTimer();
        ThirdVerificationRequestBean verificationBean = new ThirdVerificationRequestBean();
        verificationBean.setThirdPartyType(type);
        verificationBean.setUnionid(uid);
        verificationBean.setUnionName(account);
        verificationBean.setVersion("3.68.1");
        verificationBean.setDeviceCode(AppUtils.getDeviceIdOrAndroidId());
        verificationBean.setIsVerifyOnline(isVerifyOnline);
        verificationBean.setRealUnionid(dataManager.getRealUnionid());
        verificationBean.setDeviceSystem(AppUtils.getOsDescription());
        verificationBean.setDelTokenId(newDeviceCode);
        verificationBean.setOpenid(dataManager.getOpenId());
        verificationBean.setTokens();
        // The MAC address and uuid are added only when the channel name is not "yingyongbao" and
        // the protocol has not been accepted; in that case Wi-Fi MAC, IMEI and IMSI are sent as
        // empty strings.
        if (!"yingyongbao".equals(AppUtils.getChannelName()) && !AppUtils.isProtocolAccepted()) {
            verificationBean.setMac(AppUtils.getMacAddress());
            verificationBean.setWifiMac("");
            verificationBean.setImei("");
            verificationBean.setImsi("");
            verificationBean.setUuid(AppUtils.getOrCreateUuid());
        }
        verificationBean.setAndroidId(AppUtils.getDeviceIdOrAndroidId());
        verificationBean.setSystemVersion(Build.VERSION.RELEASE);
        verificationBean.setLoginType(1);
        Observable observable = dataManager.thirdVerification(verificationBean);
        Observable<ThirdVerificationBean> messageObservable1 = ClassMappedTransformUtils.mapAs(ThirdVerificationBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<ThirdVerificationBean> messageObserver1 = new ApiErrorObserver<ThirdVerificationBean>(mView, MelvaTecApplication.instance.getString(R.string.server_exception)) {
            @Override
            public void onError(Throwable t) {
                // After the base error handling, onHomeClickStop is called only while a view is
                // attached.
                super.onError(t);
                if (mView != null) {
                    mView.onHomeClickStop();
                }
            }

            @Override
            public void onNext(ThirdVerificationBean thirdVerificationBean) {
                // The reply is merged into the stored user info and written back before anything
                // else, so the online limit branch below also updates the stored flags.
                BaseUserInfo userInfo = dataManager.getUserInfo();
                userInfo.updateAllUserInfo(thirdVerificationBean);
                dataManager.setUserInfo(userInfo);
                AppLogger.d("mainPresenter thirdVerification，是否是免费用户：" + userInfo.isFreeUser() + ", " + "是否是VIP：" + userInfo.isVIP() + ", " + "是否为尊享：" + userInfo.isSvip());
                dataManager.setLoginAreaCode(thirdVerificationBean.getAreaCode());
                // A non-zero isOnlineLimit fills OnlineMessage and MoreDevices for the
                // device-limit dialog, shows the code and returns before the token is saved, so
                // the token from earlier stays in TokenStore.
                if (thirdVerificationBean.getIsOnlineLimit() != 0) {
                    OnlineMessage onlineMessage = ServiceLocator.resolve(OnlineMessage.class);
                    onlineMessage.setOnlineMessage(thirdVerificationBean.getOnlineMessage());
                    MoreDevices moreDevices = ServiceLocator.resolveOrCreate(MoreDevices.class, true);
                    moreDevices.setUserTokenList(thirdVerificationBean.getUserTokenList());
                    moreDevices.setOnlineLimitContent(thirdVerificationBean.getOnlineLimitContent());
                    moreDevices.setOnlineLimitTitle(thirdVerificationBean.getOnlineLimitTitle());
                    moreDevices.setSvip(thirdVerificationBean.isSvip());
                    mView.onHomeClickStop();
                    mView.onHomeErrorCode(thirdVerificationBean.getIsOnlineLimit());
                    return;
                }
                // Gift days open TimeGiftDialog from the application context; the NEW_TASK flag is
                // needed for that, because the application context is not an activity.
                if (thirdVerificationBean.getFreeDay() > 0) {
                    GiftTimeBean giftTimeBean = ServiceLocator.resolve(GiftTimeBean.class);
                    giftTimeBean.setFreeDay(thirdVerificationBean.getFreeDay());
                    giftTimeBean.setFreeType(thirdVerificationBean.getFreeType());
                    Intent codeIntent = new Intent(MelvaTecApplication.instance, TimeGiftDialog.class);
                    codeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MelvaTecApplication.instance.startActivity(codeIntent);
                }
                TokenStore.SingletonHolder.instance.saveToken(thirdVerificationBean.getToken());
                com.zx.a2_melvatec.ui.onboarding.VipBindHelper.handleLoginResult(thirdVerificationBean.getObMerge(), thirdVerificationBean.getObMergeTip());
                dataManager.setBindQQ(thirdVerificationBean.getQq());
                dataManager.setBindWeChat(thirdVerificationBean.getWx());
                dataManager.setBindPhone(thirdVerificationBean.getPhone());
                dataManager.setBindMail(thirdVerificationBean.getEmail());
                dataManager.setBindFaceBook(thirdVerificationBean.getFacebookName());
                dataManager.setBindGoogle(thirdVerificationBean.getGoogleName());
                dataManager.setIsSetPwd(thirdVerificationBean.getIsSetPwd());
                dataManager.setIsEditNickName(thirdVerificationBean.getIsEditNickName());
                AppUtils.saveUserInfo(thirdVerificationBean);
                SensorTracker.reportLoginProfile();
                thirdVerificationBean.getGoogleUnionid();
                synchronized (SyncLock.class) {
                }
                MaxProtocolTimestamp maxProtocolTimestamp = ServiceLocator.resolve(MaxProtocolTimestamp.class);
                maxProtocolTimestamp.setMaxProtocolTimestamp(thirdVerificationBean.getMaxProtocolTimestamp());
                EventBus.SingletonHolder.getInstance().post(new UserInfo());
                // Order after a successful login: post UserInfo, check the VIP upgrade state, post
                // UploadInfo (crash log upload), apply the user config, then give the reply to the
                // view.
                upgradeVipInfo();
                EventBus.SingletonHolder.instance.post(new UploadInfo());
                applyUserInfo(thirdVerificationBean);
                mView.onUserInfo(thirdVerificationBean);
                // Here the CN check runs only when the account exists (isExist 1); loginByAccount
                // runs it for every successful reply.
                if (thirdVerificationBean.getIsExist() == 1) {
                    mView.onThirdVerification(thirdVerificationBean);
                    if (!AppUtils.isBlankOrNull(thirdVerificationBean.getCountry()) && thirdVerificationBean.getCountry().equals("CN")) {
                        FromCN fromCN = ServiceLocator.resolveOrCreate(FromCN.class, true);
                        fromCN.setFromCN(true);
                        mView.onUserLogout();
                    }
                }
                // VIP赠送不展示弹窗
                boolean show = AppUtils.isBlankOrNull(thirdVerificationBean.getVipGiveDay());
                // The update dialog is shown only when there are no VIP gift days, vipExNotice is
                // not 1 and there are no free days, so it never appears on top of the
                // TimeGiftDialog opened above.
                if (show && thirdVerificationBean.getVipExNotice() != 1 && thirdVerificationBean.getFreeDay() <= 0) {
                    mView.onUserUpdate(thirdVerificationBean);
                }
            }
        };
        messageObservable1.subscribe(messageObserver1);
        addSubscribe(messageObserver1);
    }

    @Override
    public void loginWithSavedAccount(int isVerifyOnline, Double newDeviceCode) {
        String deviceCode = AppUtils.getDeviceIdOrAndroidId();
        String identityType = dataManager.getIdentityType();
        String account = dataManager.getLoginAccount();
        String password = dataManager.getLoginPassword();
        loginByAccount(account, dataManager.getLoginAreaCode(), account, password, identityType,
                "android", AppUtils.getDeviceIdOrAndroidId(), "3.68.1", deviceCode,
                Build.MODEL, dataManager.getFireBaseToken(), isVerifyOnline, newDeviceCode);
    }

    @Override
    public void loginByAccount(String phone, String areaCode, String email, String password, String identityType,
                               String platform, String deviceCode, String version, String oldDeviceCode,
                               String deviceInfo, String deviceToken, int isVerifyOnline, Double newDeviceCode) {

        SensorTracker.restartStartTimer();

        LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.setPhone(phone);
        loginRequestBean.setAreaCode(areaCode);
        loginRequestBean.setEmail(email);
        // Only the MD5 hex of the password is put in the request.
        loginRequestBean.setPassword(AppUtils.md5Hex(password));
        loginRequestBean.setIdentityType(identityType);
        loginRequestBean.setPlatform(platform);
        loginRequestBean.setDeviceCode(deviceCode);
        loginRequestBean.setVersion(version);
        loginRequestBean.setOldDeviceCode(oldDeviceCode);
        loginRequestBean.setDeviceInfo(deviceInfo);
        loginRequestBean.setDeviceToken(deviceToken);
        loginRequestBean.setIsVerifyOnline(isVerifyOnline);
        loginRequestBean.setDeviceSystem(AppUtils.getOsDescription());
        loginRequestBean.setDelTokenId(newDeviceCode);

        if (!"yingyongbao".equals(AppUtils.getChannelName()) && !AppUtils.isProtocolAccepted()) {
            loginRequestBean.setMac(AppUtils.getMacAddress());
            loginRequestBean.setWifiMac("");
            loginRequestBean.setImei("");
            loginRequestBean.setImsi("");
            loginRequestBean.setUuid(AppUtils.getOrCreateUuid());
        }
        loginRequestBean.setAndroidId(AppUtils.getDeviceIdOrAndroidId());
        loginRequestBean.setSystemVersion(Build.VERSION.RELEASE);
        loginRequestBean.setTokens();
        // The login flag is set from identityType before the request is sent.
        com.zx.a2_melvatec.ui.onboarding.ApiRequestGuard.setLoginFlag(identityType);
        loginRequestBean.setLoginType(1);
        Observable observable = dataManager.login(loginRequestBean);
        Observable<LoginBean> messageObservable = ClassMappedTransformUtils.mapAs(LoginBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<LoginBean> apiErrorObserver = new ApiErrorObserver<LoginBean>(mView, MelvaTecApplication.instance.getString(R.string.server_exception)) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (mView != null) {
                    mView.onHomeClickStop();
                }
            }

            @Override
            public void onNext(LoginBean messageBean) {
                BaseUserInfo userInfo = dataManager.getUserInfo();
                userInfo.updateAllUserInfo(messageBean);
                dataManager.setUserInfo(userInfo);
                AppLogger.d("mainPresenter getTouristStatus，是否是免费用户：" + userInfo.isFreeUser() + ", " + "是否是VIP：" + userInfo.isVIP() + ", " + "是否为尊享：" + userInfo.isSvip());
                // As in the third-party login, an online limit shows the device dialog and returns
                // before the token is saved.
                if (messageBean.getIsOnlineLimit() != 0) {
                    OnlineMessage onlineMessage = ServiceLocator.resolve(OnlineMessage.class);
                    onlineMessage.setOnlineMessage(messageBean.getOnlineMessage());
                    MoreDevices moreDevices = ServiceLocator.resolveOrCreate(MoreDevices.class, true);
                    moreDevices.setUserTokenList(messageBean.getUserTokenList());
                    moreDevices.setOnlineLimitContent(messageBean.getOnlineLimitContent());
                    moreDevices.setOnlineLimitTitle(messageBean.getOnlineLimitTitle());
                    moreDevices.setSvip(messageBean.isSvip());
                    mView.onHomeClickStop();
                    mView.onHomeErrorCode(messageBean.getIsOnlineLimit());
                    return;
                }
                TokenStore.SingletonHolder.instance.saveToken(messageBean.getToken());
                com.zx.a2_melvatec.ui.onboarding.VipBindHelper.handleLoginResult(messageBean.getObMerge(), messageBean.getObMergeTip());
                // FromCN is taken with resolve here, not resolveOrCreate as in the third-party
                // login, so an instance must already be registered.
                if (!AppUtils.isBlankOrNull(messageBean.getCountry()) && messageBean.getCountry().equals("CN")) {
                    FromCN fromCN = ServiceLocator.resolve(FromCN.class);
                    fromCN.setFromCN(true);
                    mView.onUserLogout();
                }

                dataManager.setIsSetPwd(messageBean.getIsSetPwd());
                dataManager.setLoginAreaCode(messageBean.getAreaCode());
                dataManager.setBindPhone(messageBean.getPhone());
                dataManager.setBindMail(messageBean.getEmail());
                dataManager.setUserName(messageBean.getUsername());
                dataManager.setIsEditNickName(messageBean.getIsEditNickName());
                dataManager.setFormIpAreaCode(messageBean.getAreaCode());
                AppUtils.saveUserInfo(messageBean);
                SensorTracker.reportLoginProfile();
                if (messageBean.getFreeDay() > 0) {                        // 登录获取的赠送天数
                    GiftTimeBean giftTimeBean = ServiceLocator.resolve(GiftTimeBean.class);
                    giftTimeBean.setFreeDay(messageBean.getFreeDay());
                    giftTimeBean.setFreeType(messageBean.getFreeType());
                    Intent codeIntent = new Intent(MelvaTecApplication.instance, TimeGiftDialog.class);
                    codeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MelvaTecApplication.instance.startActivity(codeIntent);
                }
                MaxProtocolTimestamp maxProtocolTimestamp = ServiceLocator.resolve(MaxProtocolTimestamp.class);
                maxProtocolTimestamp.setMaxProtocolTimestamp(messageBean.getMaxProtocolTimestamp());
                EventBus.SingletonHolder.getInstance().post(new UserInfo());
                mView.onUserInfo(messageBean);
                applyUserInfo(messageBean);
                upgradeVipInfo();
                EventBus.SingletonHolder.instance.post(new UploadInfo());
                // VIP赠送不展示弹窗
                boolean show = AppUtils.isBlankOrNull(messageBean.getVipGiveDay());
                if (show && messageBean.getVipExNotice() != 1 && messageBean.getFreeDay() <= 0) {
                    mView.onUserUpdate(messageBean);
                }
            }
        };
        messageObservable.subscribe(apiErrorObserver);
        addSubscribe(apiErrorObserver);
    }

    /**
     * True only when the first value is blank and the second is not. For example ("", "x") gives
     * true, while ("a", "x") and ("", "") give false.
     */
    public final boolean isFirstBlankSecondFilled(String first, String second) {
        return AppUtils.isBlankOrNull(first) && !AppUtils.isBlankOrNull(second);
    }

    @Override
    public void loadMsgCount() {
        if (configLoading) return;
        configLoading = true;
        String version = null != getAppConfig() ? getAppConfig().getVersionTimestamp() : "";
        // First reset case: the stored config says this is not the latest version, but its latest
        // version is not newer than 3.68.1. For example, a stored latest of "3.68.0" compares ≤ 0,
        // so the line config version and the timestamp are both cleared.
        if (null != getAppConfig() && !AppUtils.isBlankOrNull(getAppConfig().getLatestVersion())
                && !getAppConfig().isIsLatestVersion() && AppUtils.compareVersions(getAppConfig().getLatestVersion(), "3.68.1") <= 0) {
            setLineConfigVersion("");
            version = "";
        }
        // Second reset case: the app version stored on the device differs from 3.68.1. The new
        // version is stored, versionChanged is set and the line config version becomes "-1", which
        // makes the socksGroup version check below treat any server version as new.
        if (!"3.68.1".equals(getAppVersion())) {
            setAppVersion("3.68.1");
            versionChanged = true;
            setLineConfigVersion("-1");
            version = "";
        }
        ConfigVersionRequestBean configVersionRequestBean = ServiceLocator.resolve(ConfigVersionRequestBean.class);
        configVersionRequestBean.setVersionTimestamp(version);
        Observable observable = dataManager.getConfigVersion(configVersionRequestBean);
        Observable<ConfigVersionBean> messageObservable = ClassMappedTransformUtils.mapAs(ConfigVersionBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<ConfigVersionBean> messageObserver = new ApiErrorObserver<ConfigVersionBean>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                configLoading = false;
            }

            @Override
            public void onNext(ConfigVersionBean vesrionBean) {
                if (versionChanged) {
                    mView.onConfigVersion(vesrionBean);
                }
                // The update info from every reply goes to the view, whether or not the rest of
                // the config has changed.
                UpdateBean updateBean = ServiceLocator.resolve(UpdateBean.class);
                updateBean.setLatest(vesrionBean.isIsLatest());
                updateBean.setDownloadAddress(vesrionBean.getDownloadAddress());
                updateBean.setIsForceUpdate(String.valueOf(vesrionBean.getIsForceUpdate()));
                updateBean.setUpdateInfo(vesrionBean.getUpdateInfo());
                updateBean.setLatestVersion(vesrionBean.getLatestVersion());
                updateBean.setIsLatestVersion(vesrionBean.isIsLatestVersion());
                mView.onHomeUpdateInfo(updateBean);
                LineConfigVersionBean fileVersionBean = ServiceLocator.resolveOrCreate(LineConfigVersionBean.class, true);
                fileVersionBean.setSdkVersion(vesrionBean.getKeepConfig().getSocksGroup().getVersion());
                // When the reply is not marked latest, it replaces the whole stored config. An
                // adScale such as "3:2" becomes the list [3, 2]; only the first two parts are
                // used, and a value without ":" leaves the stored scale list as it is.
                if (!vesrionBean.isIsLatest()) {
                    setAppConfig(vesrionBean);
                    RegexUtils.phoneRegex = vesrionBean.getPhoneRegex();
                    String adScale = vesrionBean.getAdScale();
                    if (!AppUtils.isBlankOrNull(adScale)) {
                        if (adScale.contains(":")) {
                            String[] types = adScale.split(":");
                            List<Integer> lineList = new ArrayList<>();
                            lineList.add(Integer.parseInt(types[0]));
                            lineList.add(Integer.parseInt(types[1]));
                            setDefaultScaleList(lineList);
                        }
                    }
                    vesrionBean.getGiveSwitchContent();
                    synchronized (SyncLock.class) {
                    }
                } else {
                    // When the reply is marked latest, the stored config is kept and only the
                    // fields copied below are taken from the reply. This branch expects a config
                    // to be stored already.
                    ConfigVersionBean oldVersionBean = getAppConfig();
                    RegexUtils.phoneRegex = oldVersionBean.getPhoneRegex();
                    oldVersionBean.setAuthMode(vesrionBean.getAuthMode());
                    // 启动页广告
                    oldVersionBean.getKeepConfig().setStartAd(vesrionBean.getKeepConfig().getStartAd());
                    oldVersionBean.getKeepConfig().setAreaCode(vesrionBean.getKeepConfig().getAreaCode());

                    oldVersionBean.getKeepConfig().setSpeedWords(vesrionBean.getKeepConfig().getSpeedWords());
                    // HTTPDNS 地区配置
                    oldVersionBean.getKeepConfig().setHttpDnsRegion(vesrionBean.getKeepConfig().getHttpDnsRegion());
                    // 开屏广告跳转链接
                    oldVersionBean.setStartAdJump(vesrionBean.getStartAdJump());
                    oldVersionBean.setShareTitle(vesrionBean.getShareTitle());
                    oldVersionBean.setShareDesc(vesrionBean.getShareDesc());
                    oldVersionBean.setShareUrl(vesrionBean.getShareUrl());
                    oldVersionBean.setBannerNonVipSubtitle(vesrionBean.getBannerNonVipSubtitle());
                    oldVersionBean.setBannerVipTitle(vesrionBean.getBannerVipTitle());
                    oldVersionBean.setBannerNonVipTitle(vesrionBean.getBannerNonVipTitle());
                    oldVersionBean.setShareRewardDto(vesrionBean.getShareRewardDto());
                    vesrionBean.getKeepConfig().getShowSocialConfig();
                    synchronized (SyncLock.class) {
                    }
                    oldVersionBean.getKeepConfig().setShowSocialConfig(vesrionBean.getKeepConfig().getShowSocialConfig());

                    oldVersionBean.setLogoType(vesrionBean.getLogoType());
                    oldVersionBean.setGiveSwitchContent(vesrionBean.getGiveSwitchContent());
                    oldVersionBean.setSpeedReport(vesrionBean.getSpeedReport());
                    oldVersionBean.setSpeedDelay(vesrionBean.getSpeedDelay());
                    oldVersionBean.setDomainServer(vesrionBean.getDomainServer());
                    setAppConfig(oldVersionBean);
                    oldVersionBean.getGiveSwitchContent();
                    synchronized (SyncLock.class) {
                    }
                }

                // The config is read again after setAppConfig, so the ad id and the domain list
                // come from whichever branch ran.
                ConfigVersionBean config = getAppConfig();
                String interstitialId = config.getInterstitialAdId();
                synchronized (SyncLock.class) {
                }
                // Only the first entry of the domain list is resolved and stored as the secondary
                // address.
                if (null != config.getDomainServer() && null != config.getDomainServer().getDomainList() && config.getDomainServer().getDomainList().size() > 0) {
                    String url = config.getDomainServer().getDomainList().get(0);
                    DnsResolver.resolveAndStoreSecondary(url);
                    Objects.toString(config.getDomainServer());
                    synchronized (SyncLock.class) {
                    }
                }

                // This fixed host is resolved on every config reply, whether or not the config
                // changed.
                DnsResolver.resolveAndStore("api.service.example");

                // The keep config is replaced and pushed to the view only when the server's
                // socksGroup version differs from the stored line config version. For example,
                // after an app update the stored value is "-1", so any other server version counts
                // as new; when the versions match and equal Constants.versionText, onConfigVersion
                // runs instead.
                if (!vesrionBean.getKeepConfig().getSocksGroup().getVersion().equals(getLineConfigVersion())) {
                    // 服务器上新的Keep
                    config.setKeepConfig(vesrionBean.getKeepConfig());
                    mView.onConfigUpdate(config);
                } else {
                    if (getLineConfigVersion().equals(Constants.versionText)) {
                        mView.onConfigVersion(vesrionBean);
                    }
                }

                if (null != vesrionBean.getKeepConfig()) {
                    LocalePrefs.getInstance(MelvaTecApplication.getInstance()).setHttpDnsRegion(vesrionBean.getKeepConfig().getHttpDnsRegion());
                }

                // In net mode "13", a live config with liveModeSwitch other than 1 switches the
                // mode to "2", unless ObKeepLivingMode is set. ClickSpeedButton is posted only
                // when no acceleration is running.
                if (getNetMode().equals("13")){
                    if (vesrionBean.getLiveConfig() != null && vesrionBean.getLiveConfig().getLiveModeSwitch() != 1) {
                        if (dataManager.isObKeepLivingMode()) {
                            AppLogger.d("引导选择追剧看直播，直播入口关闭时仍保留直播模式");
                        } else {
                            dataManager.setNetMode("2");
                            com.zx.a2_melvatec.core.bean.SatusSpeed satusSpeed = ServiceLocator.resolveOrCreate(SatusSpeed.class, true);
                            if (satusSpeed.isInSpeeding()) {
                                AppLogger.d("直播模式关闭时正在加速，不发送 ClickSpeedButton");
                            } else {
                                EventBus.SingletonHolder.getInstance().post(new ClickSpeedButton());
                            }
                        }
                    }
                }
                // The in-flight guard is released only here, as the last step of a successful
                // reply.
                configLoading = false;
            }

        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void loadBlack() {
        ReceiveVipPlanRequestBean receiveVipPlanRequestBean = ServiceLocator.resolve(ReceiveVipPlanRequestBean.class);
        ReceiveVipPlanBean receiveVipPlanBean = ServiceLocator.resolveOrCreate(ReceiveVipPlanBean.class, true);
        receiveVipPlanRequestBean.setId(receiveVipPlanBean.getVipGivePlanId());
        Observable observable = dataManager.receiveVipPlan(receiveVipPlanRequestBean);
        Observable<ReceiveVipPlanBean> messageObservable = ClassMappedTransformUtils.mapAs(ReceiveVipPlanBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<ReceiveVipPlanBean> messageObserver = new ApiErrorObserver<ReceiveVipPlanBean>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {

            @Override
            public void onNext(ReceiveVipPlanBean entity) {
                entity.setModeType(1);
                ServiceLocator.register(ReceiveVipPlanBean.class, entity);
                Activity currentAct = ActivityStack.SingletonHolder.getInstance().getActivity(MainActivity.class);
                if (currentAct != null) {
                    VIPMemberDialog vipMemberDialog = new VIPMemberDialog(currentAct);
                    vipMemberDialog.show();
                }
            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void upgradeVipInfo() {
        Observable observable = dataManager.upgradeVipInfo();
        Observable<UpgradeVipInfoBean> messageObservable = ClassMappedTransformUtils.mapAs(UpgradeVipInfoBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<UpgradeVipInfoBean> messageObserver = new ApiErrorObserver<UpgradeVipInfoBean>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(UpgradeVipInfoBean messageBean) {
                if (messageBean.getStatus() == 1) {
                    mView.onHomeHint();
                }
            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void updateUpgradeVip() {
        Observable observable = dataManager.updateUpgradeVip();
        Observable<BaseResponse> messageObservable = PaymentRetryUtils.withRetry(observable);
        ApiErrorObserver<BaseResponse> messageObserver = new ApiErrorObserver<BaseResponse>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseResponse messageBean) {
                String cacheBaseDir = Constants.cacheBaseDir;
                if (TextUtils.isEmpty(cacheBaseDir)) return;
                File file = new File(cacheBaseDir);
                AppUtils.writeTextFile(file, "USERCONFIG", AppUtils.getDeviceIdOrAndroidId());
            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void countFreeVersion() {
        FreeVersionRequeset freeVersionRequeset = ServiceLocator.resolve(FreeVersionRequeset.class);
        freeVersionRequeset.setDeviceCode(AppUtils.getDeviceIdOrAndroidId());
        Observable observable = dataManager.countFree(freeVersionRequeset);
        Observable<FreeVersionBean> messageObservable = ClassMappedTransformUtils.mapAs(FreeVersionBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<FreeVersionBean> messageObserver = new ApiErrorObserver<FreeVersionBean>(mView, MelvaTecApplication.instance.getString(R.string.server_exception)) {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(FreeVersionBean freeVersionBean) {
                mView.onHomeSwitch();
            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void addPromotion(Map headerParams) {
        Observable observable = dataManager.addPromotion(headerParams);
        Observable<BaseResponse> messageObservable = PaymentRetryUtils.withRetry(observable);
        ApiErrorObserver<BaseResponse> messageObserver = new ApiErrorObserver<BaseResponse>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseResponse messageBean) {
            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void addUserChannel(String platformType, String deviceCode, String version, String channelCode) {
        UserChannelBean userChannelBean = ServiceLocator.resolve(UserChannelBean.class);
        userChannelBean.setPlatformType(platformType);
        userChannelBean.setDeviceCode(deviceCode);
        userChannelBean.setVersion(version);
        userChannelBean.setChannelCode(channelCode);
        Observable observable = dataManager.addUserChannel(userChannelBean);
        Observable<BaseResponse> messageObservable = PaymentRetryUtils.withRetry(observable);
        ApiErrorObserver<BaseResponse> messageObserver = new ApiErrorObserver<BaseResponse>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseResponse messageBean) {

            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void loadForeignPopup() {
        ForeignPopupRequestBean foreignPopupRequestBean = new ForeignPopupRequestBean();
        foreignPopupRequestBean.setDeviceCode(AppUtils.getDeviceIdOrAndroidId());
        String deviceCode = foreignPopupRequestBean.getDeviceCode();
        synchronized (SyncLock.class) {
        }
        Observable observable = dataManager.foreignPopup(foreignPopupRequestBean);
        Observable<ForeignPopupBean> messageObservable = ClassMappedTransformUtils.mapAs(ForeignPopupBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<ForeignPopupBean> messageObserver = new ApiErrorObserver<ForeignPopupBean>(mView, MelvaTecApplication.instance.getString(R.string.server_exception), false) {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                android.util.Log.w("ForeignPopup", "请求失败不弹 onError=" + e);
            }

            @Override
            public void onNext(ForeignPopupBean messageData) {
                new Gson().toJson(messageData);
                synchronized (SyncLock.class) {
                }
                // A successful reply goes to onForeignPopup; loadForeignPopupForCertifyJump sends
                // the same request but hands the reply to onHomePopup.
                mView.onForeignPopup(messageData);
            }

        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void loadForeignPopupForCertifyJump() {
        ForeignPopupRequestBean requestBean = new ForeignPopupRequestBean();
        requestBean.setDeviceCode(AppUtils.getDeviceIdOrAndroidId());
        String deviceCode = requestBean.getDeviceCode();
        synchronized (SyncLock.class) {
        }
        Observable observable = dataManager.foreignPopup(requestBean);
        Observable<ForeignPopupBean> messageObservable = ClassMappedTransformUtils.mapAs(ForeignPopupBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<ForeignPopupBean> messageObserver = new ApiErrorObserver<ForeignPopupBean>(mView, MelvaTecApplication.instance.getString(R.string.server_exception), false) {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                android.util.Log.w("ForeignPopup", "foreignPopupForCertifyJump 失败不跳 onError=" + e);
            }

            @Override
            public void onNext(ForeignPopupBean messageData) {
                new Gson().toJson(messageData);
                synchronized (SyncLock.class) {
                }
                mView.onHomePopup(messageData);
            }

        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void getProxyStatus() {

    }

    /**
     * Reports the evaluation update. ResponseParser turns each raw reply into a NoRespBean, and
     * the result is not used.
     */
    public void uploadEvaluateUpdate() {
        Observable observable = dataManager.evaluateUpdate();
        Observable<NoRespBean> messageObservable = PaymentRetryUtils.withRetry(observable);
        messageObservable = messageObservable.flatMap(observableTobean -> ResponseParser.toObservableFromClass(NoRespBean.class, observableTobean));
        ApiErrorObserver<NoRespBean> messageObserver = new ApiErrorObserver<NoRespBean>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {

            @Override
            public void onNext(NoRespBean messageBean) {
            }

        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    /**
     * Applies the user parameters from a login or config reply. uid and userId are copied into the
     * UserParamBean before it is saved, the Crashlytics user id is set, the MeiQia client id is
     * set up, and the socks user config is updated when the server has a newer one.
     */
    public final void applyUserInfo(BaseUserInfo thirdVerificationBean) {
        BaseUserInfo.UserParamBean userParamBean = thirdVerificationBean.getUserParam();
        userParamBean.setUid(thirdVerificationBean.getUid());
        userParamBean.setUserId(thirdVerificationBean.getUserId());
        setUserConfig(userParamBean);
        try {
            // If Crashlytics cannot be used, the exception is only logged and the rest of the user
            // setup still runs.
            FirebaseCrashlytics.getInstance().setUserId(thirdVerificationBean.getUid());
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("firebase 未能成功初始化："));
        }
        setupMeiQiaClient(thirdVerificationBean.getUserParam().getClientId());
        // With socksUser isExist 1, the socks user config is saved and pushed to the view only
        // when its version differs from the stored one. For example, stored "5" and received "6"
        // triggers onSocksUser, while equal versions do nothing. The stored version must not be
        // null, since equals is called on it.
        if (thirdVerificationBean.getSocksUser().getIsExist() == 1) {
            setIsExist(1);
            String version = getUserVersionTimestamp();
            if (!version.equals(thirdVerificationBean.getSocksUser().getUserVersion())) {
                setSocksUserConfig(thirdVerificationBean.getSocksUser());
                mView.onSocksUser(thirdVerificationBean.getSocksUser());
            }
        } else {
            setIsExist(0);
        }
    }

    /**
     * A blank server client id means the locally registered MeiQia id is stored and then bound on
     * the server. A server id is stored only when none is stored yet, so an existing id is never
     * overwritten here.
     */
    public final void setupMeiQiaClient(String clientId) {
        if (AppUtils.isBlankOrNull(clientId)) {
            MeiQiaClientId meiQiaClientId = ServiceLocator.resolve(MeiQiaClientId.class);
            setMeiQiaClientId(meiQiaClientId.getMeiQiaClientId());
            bindMeiQiaClient(meiQiaClientId.getMeiQiaClientId());
        } else {
            if (AppUtils.isBlankOrNull(getMeiQiaClientId())) {
                setMeiQiaClientId(clientId);
            }
        }
    }

    /**
     * Checks each stored default line with the server and updates its state. An empty or missing
     * map sends no request. The map is keyed by line type id, and each request item carries that
     * type plus the pool and pool type ids.
     */
    public void syncDefaultLines() {
        UserCacheConfigBean configBean = getUserCacheConfig();
        Map defaultLines = configBean.getDefaultLines();
        if (defaultLines == null || defaultLines.size() == 0) {
            return;
        }
        List<SocksServerStatusBean> lineSelectStatusList = new ArrayList<>();
        for (Map.Entry select : (Set<Map.Entry>) defaultLines.entrySet()) {
            Integer typeId = (Integer) select.getKey();
            LineSelectStatusBean lineSelectStatus = (LineSelectStatusBean) select.getValue();
            if (lineSelectStatus != null) {
                SocksServerStatusBean bean = new SocksServerStatusBean();
                lineSelectStatusList.add(bean);
                bean.setLinePoolId(lineSelectStatus.getLinePoolId());
                bean.setLineTypeId(typeId);
                bean.setLinePoolTypeId(lineSelectStatus.getLinePoolTypeId());
            }
        }
        RequestStatusBean lineBean = ServiceLocator.resolve(RequestStatusBean.class);
        lineBean.setList(lineSelectStatusList);
        new Gson().toJson(lineBean);
        synchronized (SyncLock.class) {
        }
        Observable observable = dataManager.socksServerStatus(lineBean);
        Observable<StatusBean> messageObservable = ClassMappedTransformUtils.mapAs(StatusBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<StatusBean> messageObserver = new ApiErrorObserver<StatusBean>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {

            @Override
            public void onNext(StatusBean statusBean) {
                new Gson().toJson(statusBean);
                synchronized (SyncLock.class) {
                }
                // For each reply item: isExist 0 marks the stored line deleted, and 2 marks it
                // offline, but only if its pool id matches; 1 replaces the map entry with the
                // server's linePoolDto, keeping the stored region id when the pool ids match. For
                // example, type 3 with pool 7 stored and a reply of isExist 1 for pool 7 keeps the
                // old region on the new entry.
                for (StatusBean.SocksServerStatus statusBean1 : statusBean.getList()) {
                    LineSelectStatusBean status = (LineSelectStatusBean) defaultLines.get(statusBean1.getLineTypeId());
                    if (statusBean1.isExist() == 0) {
                        if (status != null) {
                            if (status.getLinePoolId() == statusBean1.getLinePoolId()) {
                                status.setDelete(true);
                            }
                        }
                    } else if (statusBean1.isExist() == 1) {
                        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean newBean = statusBean1.getLinePoolDto();
                        if (status != null) {
                            if (status.getLinePoolId() == statusBean1.getLinePoolId()) {
                                status.setDelete(false);
                                newBean.setLineRegionId(status.getLineRegionId());
                            }
                        }
                        newBean.setTypeId(statusBean1.getLineTypeId());
                        defaultLines.put(statusBean1.getLineTypeId(), newBean);
                    } else if (statusBean1.isExist() == 2) {
                        if (status != null) {
                            if (status.getLinePoolId() == statusBean1.getLinePoolId()) {
                                status.setOffline(true);
                            }
                        }
                    }
                }
                // The updated map is saved and IsDeleteResult is posted, so listeners can read the
                // new delete and offline flags.
                configBean.setDefaultLines(defaultLines);   // 刷新同步最新的状态
                setUserCacheConfig(configBean);
                EventBus.SingletonHolder.getInstance().post(new IsDeleteResult());
            }

            @Override
            public void onComplete() {

            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    /**
     * Sends the MaxProtocolTimestamp that the last login stored; the reply is ignored.
     */
    public void updateProtocolAgreeVersion() {
        MaxProtocolTimestamp maxProtocolTimestamp = ServiceLocator.resolve(MaxProtocolTimestamp.class);
        Observable observable = dataManager.updateProtocolAgreeVersion(maxProtocolTimestamp.getMaxProtocolTimestamp());
        Observable<BaseResponse> messageObservable = PaymentRetryUtils.withRetry(observable);
        ApiErrorObserver<BaseResponse> messageObserver = new ApiErrorObserver<BaseResponse>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseResponse messageBean) {

            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);

    }

    /**
     * 压缩日志并上传，成功后清理本地日志
     */
    public void uploadLogFile(String url, String path) {
        // Returns without a request when no zip path is configured or no zip file could be made.
        if (TextUtils.isEmpty(Constants.zipLogPath)) return;
        File zipFile = AppUtils.createZipLogFile();
        if (zipFile == null) {
            synchronized (SyncLock.class) {
            }
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        JsonElement params = new JsonObject();
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), zipFile);
        builder.addFormDataPart("file", "zip_log.zip", requestFile);
        // An empty JsonObject is sent as the params part, so it carries "{}".
        builder.addFormDataPart("params", params.toString());
        builder.setType(MultipartBody.FORM);
        Observable observable = dataManager.uploadFile(url, builder.build());
        Observable<BaseResponse> messageObservable = PaymentRetryUtils.withRetry(observable);
        ApiErrorObserver<BaseResponse> messageObserver = new ApiErrorObserver<BaseResponse>(mView, MelvaTecApplication.instance.getString(R.string.server_exception)) {
            @Override
            public void onNext(BaseResponse response) {
                // After a successful upload, the zip, the file at zipLogPath and its ".tmp" file
                // are deleted. Files in path are then deleted as well; when path is the XCrash log
                // directory, only files whose name contains "java.xcrash" are removed.
                zipFile.delete();
                String zipLogPath = Constants.zipLogPath;
                new File(zipLogPath).delete();
                new File(zipLogPath + ".tmp").delete();
                if (!TextUtils.isEmpty(path)) {
                    File logDirectory = new File(path);
                    if (logDirectory.length() > 0) {
                        File[] files = logDirectory.listFiles();
                        for (File file : files) {
                            if (path.equals(xcrash.XCrash.getLogDir())) {
                                if (file.getName().contains("java.xcrash"))
                                    file.delete();
                            } else file.delete();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // On failure only the zip is deleted and the log files are kept, so a later upload
                // can send them again.
                zipFile.delete();
                super.onError(t);
            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void uploadNewDeviceInfo() {
        NewDeviceInfoRequestBean requestBean = new NewDeviceInfoRequestBean();
        requestBean.setDeviceToken(getFireBaseToken());
        requestBean.setDeviceBrand(Build.BRAND);
        requestBean.setDeviceModel(Build.MODEL);
        requestBean.setTokens();
        Observable observable = dataManager.newDeviceInfo(requestBean);
        Observable<NewDeviceInfoBean> messageObservable = ClassMappedTransformUtils.mapAs(NewDeviceInfoBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<NewDeviceInfoBean> messageObserver = new ApiErrorObserver<NewDeviceInfoBean>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(NewDeviceInfoBean infoBean) {
                AnalyticsTracker.SingletonHolder.instance.init(MelvaTecApplication.getInstance(), "newDeviceInfo",
                        "上传成功");
                setPushInit(true);
            }

        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    public void handlePushClick(PushClick event) {
        Observable observable = dataManager.pushClick(event);
        Observable<ReceivePushBean> messageObservable1 = ClassMappedTransformUtils.mapAs(ReceivePushBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<ReceivePushBean> messageObserver = new ApiErrorObserver<ReceivePushBean>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(ReceivePushBean receiveVipPlanBean) {
                Activity currentAct = ActivityStack.SingletonHolder.getInstance().getActivity(MainActivity.class);
                ReceivePushBean.ReceivePush receivePush = receiveVipPlanBean.getConfig();
                // openType "1" opens the notice article; any other type jumps to the link from the
                // reply, but only while MainActivity is on the stack.
                if ("1".equals(receivePush.getOpenType())) {
                    IntentNavigator.openArticleWithLink(currentAct, "消息中心", "notice");
                } else {
                    if (null != currentAct) {
                        JumpHelper.jumpWithPath(currentAct, receivePush.getLinkUrl(), receivePush.getJumpType(), receivePush.getOriginalId(), receivePush.getInnerLink(), 0, "推送");
                    }
                }
            }
        };
        messageObservable1.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    /**
     * Reports the VIP popup notice; the reply is not used.
     */
    public void requestVipPopupNotice() {
        Observable observable = dataManager.vipPopupNotice();
        Observable<BaseResponse> messageObservable = PaymentRetryUtils.withRetry(observable);
        ApiErrorObserver<BaseResponse> messageObserver = new ApiErrorObserver<BaseResponse>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseResponse messageBean) {
                synchronized (SyncLock.class) {
                }
            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    /**
     * Refreshes the user info and merges it with updateBaseInfo, not updateAllUserInfo. The view
     * then gets onHomeCode(1), UserInfo is posted with the isSore flag, and IsDeleteLine is
     * posted, which starts syncDefaultLines.
     */
    public void requestUserInfoInMain(boolean isSore) {
        Observable observable = dataManager.requestUserInfo();
        Observable<LoginBean> messageObservable = ClassMappedTransformUtils.mapAs(LoginBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<LoginBean> messageObserver = new ApiErrorObserver<LoginBean>(mView, MelvaTecApplication.getInstance().getString(R.string.server_exception)) {

            @Override
            public void onNext(LoginBean messageBean) {
                BaseUserInfo userInfo = getUserInfo();
                userInfo.updateBaseInfo(messageBean);
                dataManager.setUserInfo(userInfo);
                SensorTracker.reportMembershipProfile();
                AppLogger.d("requestUserInfoInMain，是否是免费用户：" + userInfo.isFreeUser() + ", " + "是否是VIP：" + userInfo.isVIP() + ", " + "是否为尊享：" + userInfo.isSvip());
                mView.onHomeCode(1);
                EventBus.SingletonHolder.getInstance().post(new UserInfo(isSore));
                EventBus.SingletonHolder.getInstance().post(new IsDeleteLine());
            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    @Override
    public void onOpenSidebar() {
        ReceiveFreeTimeBean receiveFreeTimeBean = new ReceiveFreeTimeBean();
        final long startMs = System.currentTimeMillis();
        AppLogger.d("receiveFreeTime 发起");
        Observable observable = dataManager.receiveFreeTime(receiveFreeTimeBean);
        Observable<FreeTimeExpireBean> messageObservable = ClassMappedTransformUtils.mapAs(FreeTimeExpireBean.class, PaymentRetryUtils.withRetry(observable));
        ApiErrorObserver<FreeTimeExpireBean> messageObserver = new ApiErrorObserver<FreeTimeExpireBean>(mView, false) {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // In idle time skipFreeTimeReset has already posted the ready event, so the
                // fallback is skipped.
                if (skipFreeTimeReset("receiveFreeTime onError")) return;
                AppLogger.d("receiveFreeTime 失败，兜底 " + FREE_TIME_IDLE_TIMEOUT + "s, 耗时=" + (System.currentTimeMillis() - startMs) + "ms: " + e);
                applyFallbackFreeTime();
                Objects.toString(e);
                synchronized (SyncLock.class) {
                }
            }

            @Override
            public void onNext(FreeTimeExpireBean bean) {
                if (skipFreeTimeReset("receiveFreeTime onNext")) return;
                if (bean == null) {
                    AppLogger.d("receiveFreeTime 成功但 data 为空，兜底 " + FREE_TIME_IDLE_TIMEOUT + "s, 耗时=" + (System.currentTimeMillis() - startMs) + "ms");
                    applyFallbackFreeTime();
                    return;
                }
                long ts = bean.getExpireTimestamp();
                // The expiry is in epoch seconds. When the server sends only a duration, it is
                // derived: for example, a current time of 1,000,000 s and expireSeconds 300 give
                // 1,000,300. If both values are 0 or less, ts stays 0 or less and both save calls
                // do nothing, but the bean is still registered and the event still posted.
                if (ts <= 0 && bean.getExpireSeconds() > 0) {
                    ts = System.currentTimeMillis() / 1000 + bean.getExpireSeconds();
                    bean.setExpireTimestamp(ts);
                }
                AppLogger.d("receiveFreeTime 成功 expireTimestamp=" + ts + " remaining=" + (ts - System.currentTimeMillis() / 1000) + "s, 耗时=" + (System.currentTimeMillis() - startMs) + "ms");
                saveFreeAccelExpire(ts);
                saveFreeFlagToCache(ts);
                ServiceLocator.register(FreeTimeExpireBean.class, bean);
                EventBus.SingletonHolder.getInstance().post(new FreeTimeExpireReady());
                bean.getExpireSeconds();
                synchronized (SyncLock.class) {
                }
            }
        };
        messageObservable.subscribe(messageObserver);
        addSubscribe(messageObserver);
    }

    /**
     * 领取免费时间失败或无数据时兜底10分钟
     */
    public final void applyFallbackFreeTime() {
        if (skipFreeTimeReset("receiveFreeTime fallback")) return;
        FreeTimeExpireBean fallback = new FreeTimeExpireBean();
        long expire = System.currentTimeMillis() / 1000 + FREE_TIME_IDLE_TIMEOUT;
        fallback.setExpireSeconds(FREE_TIME_IDLE_TIMEOUT);
        fallback.setExpireTimestamp(expire);
        saveFreeAccelExpire(expire);
        saveFreeFlagToCache(expire);
        ServiceLocator.register(FreeTimeExpireBean.class, fallback);
        EventBus.SingletonHolder.getInstance().post(new FreeTimeExpireReady());
    }

    /**
     * Expiries of 0 or less are never stored.
     */
    public final void saveFreeAccelExpire(long expireTimestamp) {
        if (expireTimestamp <= 0) return;
        dataManager.setFreeAccelExpireTimestamp(expireTimestamp);
    }

    /**
     * Runs on the Handler taken from ServiceLocator: it closes the loading dialog and pushes the
     * stored socks user config to the view again.
     */
    public final void postRetryCustomerConfig() {
        ServiceLocator.resolve(android.os.Handler.class).post(() -> {
            Activity currentAct = ActivityStack.SingletonHolder.getInstance().getActivity(MainActivity.class);
            LoadingDialogManager.getInstance().dismiss();
            BaseUserInfo.SocksUserBean socksUserBean = getSocksUserConfig();
            mView.onSocksUser(socksUserBean);
        });
    }

    /**
     * Runs on the Handler taken from ServiceLocator: it resets isExist to 0, closes the loading
     * dialog and pushes the stored app config to the view again.
     */
    public final void postConfigSetup() {
        ServiceLocator.resolve(android.os.Handler.class).post(() -> {
            setIsExist(0);
            Activity currentAct = ActivityStack.SingletonHolder.getInstance().getActivity(MainActivity.class);
            LoadingDialogManager.getInstance().dismiss();
            ConfigVersionBean config = getAppConfig();
            mView.onConfigUpdate(config);
        });
    }

    public final void onPickDomainResult(PickDomainRes event) throws Exception {
        mView.onDomainPicked(event);
    }

    /**
     * Runs on a new thread and does two uploads. First, if the XCrash log directory has a file
     * whose name contains "java.xcrash", the whole Constants.logDir is zipped and, if the zip is
     * valid, uploaded with the XCrash directory as the cleanup path; the break stops after the
     * first match, so only one upload is made. Then the info directory is zipped with the token
     * and sent to the monitor log endpoint. Both steps run only when XCrash reports a log
     * directory.
     */
    public final void zipAndUploadCrashLogs() {
        new Thread(() -> {
            if (!TextUtils.isEmpty(xcrash.XCrash.getLogDir())) {
                File logDirFile = new File(xcrash.XCrash.getLogDir());
                if (logDirFile.length() > 0) {
                    String[] list = logDirFile.list();
                    for (String logList : list) {
                        if (logList.contains("java.xcrash")) {
                            String logDir = Constants.logDir;
                            if (!TextUtils.isEmpty(logDir)) {
                                String zipLogPath = Constants.zipLogPath;
                                if (!TextUtils.isEmpty(zipLogPath)) {
                                    AppUtils.zipDirectory(logDir, zipLogPath, null);
                                    if (AppUtils.isValidZip(zipLogPath)) {
                                        uploadLogFile(GeeksApis.HOST + "/socks/log/uploadLog", xcrash.XCrash.getLogDir());
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                String logDir = Constants.infoDir;
                if (!TextUtils.isEmpty(logDir)) {
                    String zipLogPath = Constants.zipInfoPath;
                    // This return ends the background thread when no info zip path is configured.
                    if (TextUtils.isEmpty(zipLogPath)) return;
                    String token = TokenStore.SingletonHolder.instance.getToken();
                    File result = ZipUtils.zipFolder(new File(logDir), zipLogPath, token);
                    if (result != null) {
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        JsonElement params = new JsonObject();
                        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), new File(zipLogPath));
                        builder.addFormDataPart("file", "info_log.zip", requestFile);
                        builder.addFormDataPart("params", params.toString());
                        builder.setType(MultipartBody.FORM);
                        Observable observable = dataManager.uploadFile(GeeksApis.HOST + "/socks/log/uploadMonitorLog", builder.build());
                        Observable messageObservable = PaymentRetryUtils.withRetry(observable);
                        // The monitor log upload uses LogUploadSubscriber, which gets this
                        // presenter and the view, instead of an inline ApiErrorObserver.
                        LogUploadSubscriber messageObserver = new LogUploadSubscriber(this, mView,
                                MelvaTecApplication.instance.getString(R.string.server_exception));
                        messageObservable.subscribe(messageObserver);
                        addSubscribe(messageObserver);
                    }
                }
            }
        }).start();
    }

    /**
     * Asks LogUploader to prepare the logs. When that completes, Constants.logDir is uploaded and,
     * after a successful upload, all of its files are deleted unless it is the XCrash directory.
     * On failure, the server error message is shown while a view is attached.
     */
    public final void preUploadLogs() {
        LogUploader.prepareUpload(MelvaTecApplication.getInstance(), new IndexCallback() {
            @Override
            public void onIndexSelected(int index) {
            }
        }, new PreUploadCallback() {
            @Override
            public void onCompleted() {
                uploadLogFile(GeeksApis.HOST + "/socks/log/uploadLog", Constants.logDir);
            }

            @Override
            public void onFailed(String errorMsg) {
                synchronized (SyncLock.class) {
                }
                if (mView != null) {
                    mView.showErrorMsg(MelvaTecApplication.getInstance().getString(R.string.server_exception));
                }
            }
        });
    }

    /**
     * In accel mode 1 the game acceleration variant of StopSpeed is built; otherwise the plain
     * one.
     */
    public final StopSpeed buildStopSpeed() {
        return isGameAccelMode() ? StopSpeed.forGameAccel() : new StopSpeed();
    }

    /**
     * Same mode choice as buildStopSpeed, but it carries the reason and the business error flag,
     * which are used on the socksPoolStatus failure paths.
     */
    public final StopSpeed buildStopSpeedWithReason(String reason, boolean bizError) {
        return isGameAccelMode() ? StopSpeed.forGameAccel(reason, bizError) : new StopSpeed(reason, bizError);
    }

    /**
     * Accel mode 1 is the same test that requestSocksPoolStatus uses to add the appId.
     */
    public final boolean isGameAccelMode() {
        return AppUtils.getAccelMode() == Integer.parseInt("1");
    }

    /**
     * Writes the free flag and expiry into the cached ad config of the current net mode. It skips
     * an expiry of 0 or less, an empty mode or mode "1", a missing or local fallback cache, a
     * cache without busy time, and a cache saved for another mode. For example, current mode "2"
     * with a cache line type of "13" is skipped; a cache with no line type is accepted.
     */
    public final void saveFreeFlagToCache(long ts) {
        if (ts <= 0) return;
        String cacheLineType = getNetMode();
        if (TextUtils.isEmpty(cacheLineType) || "1".equals(cacheLineType)) return;
        SpeedWaitConfigBean cached = ServiceLocator.resolveOrCreate(SpeedWaitConfigBean.class, false);
        if (cached == null || cached.isLocalFallback() || cached.getIsBusyTime() == null) {
            AppLogger.d("领取免费时长，没有可写的广告缓存，跳过 freeFlag");
            return;
        }
        if (!TextUtils.isEmpty(cached.getCacheLineType()) && !cacheLineType.equals(cached.getCacheLineType())) {
            AppLogger.d("领取免费时长，广告缓存模式=" + cached.getCacheLineType() + " 与当前模式=" + cacheLineType + " 不一致，跳过");
            return;
        }
        cached.setFreeFlag(1);
        cached.setExpireTimestamp(ts);
        AccelCacheHelper.persistSpeedConfig(cacheLineType, cached);
        AppLogger.d("领取免费时长，写回模式 " + cacheLineType + " 广告缓存 freeFlag=1 expireTimestamp=" + ts);
    }


    /** A start marked as the first launch sets FirstOpen, as MainActivity's consent branch does. */
    public void markFirstLaunch() {
        ServiceLocator.resolveOrCreate(com.zx.a2_melvatec.core.bean.meiqia.FirstOpen.class, true).setIs(true);
    }

    /** Logins save their token in TokenStore; the screens read it through getToken(). */
    public void initLoginState() {
        dataManager.setToken(TokenStore.getInstance().getToken());
    }

    /**
     * Same as initLoginState; call it again after a later login to copy the new token into
     * DataManager.
     */
    public void refreshLoginState() {
        initLoginState();
    }

    /** Drops the session token from both stores. */
    public void resetUserSession() {
        TokenStore.getInstance().saveToken("");
        dataManager.setToken("");
    }

    /** Start-up app sync: config version (its reply ends the loading shown by initData), white domains, black list. */
    public void refreshAppState() {
        // If an earlier config request is still pending, loadMsgCount returns at once, because
        // configLoading stays true until that reply or error arrives.
        loadMsgCount();
        loadWhitelist();
        loadBlackList();
    }

    /** Start-up user sync: unread message badge and the installed-app report. */
    public void refreshUserState() {
        cancelUpgrade();
        // The installed-app report is sent only while AppUpdateTimes is not yet marked uploaded
        // and its timeTemp has passed, so most calls return without a request.
        onCloseSidebar();
    }
}
