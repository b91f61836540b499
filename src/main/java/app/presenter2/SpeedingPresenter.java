/*
 * Presenter behind the home view that reacts to event-bus events and runs the home screen's
 * network requests. attachView stores the view and subscribes to event-bus events, sending each
 * one to a view call or a data reload. Each request (state check, VIP claim, bottom notice,
 * integral-pay cancel, auth mode, banner list) is wrapped by PaymentRetryUtils.withRetry, mapped
 * to a bean and handled by an ApiErrorObserver that is registered with addDisposable. Per-request
 * boolean flags keep one call of each kind in flight. bannerPending queues a single extra banner
 * reload when the login state changes mid-load, and retryBannerLoad runs it once the current load
 * ends. Results other screens need are shared through ServiceLocator.
 */
package app.presenter2;

import app.analytics.ApiErrorObserver;
import contract.HomeContract;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.CooldownTimer;
import app.util.LoginState;
import app.util.ResponseParser;
import app.util.ServiceLocator;
import app.util.TokenStore;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import base.BasePresenter2;
import event.ActivityStack;
import event.EventBus;

import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;
import com.zx.a2_melvatec.core.bean.canceltobuy.CancelToBuyBean;
import com.zx.a2_melvatec.core.bean.canceltobuy.CancelToBuyRequestBean;
import com.zx.a2_melvatec.core.bean.channel.ReceiveVipBean;
import com.zx.a2_melvatec.core.bean.checkmode.CheckMode;
import com.zx.a2_melvatec.core.bean.vercode.NoRespBean;
import com.zx.a2_melvatec.core.bean.vipbottomnotice.VipBottomNoticeBean;
import com.zx.a2_melvatec.core.bean.whitelist.ReceiveVipRequest;
import com.zx.a2_melvatec.core.event.CancelFreeAccelCountdown;
import com.zx.a2_melvatec.core.event.CancelIntegralPay;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.CleanUserInfoFirst;
import com.zx.a2_melvatec.core.event.ClickSpeedButton;
import com.zx.a2_melvatec.core.event.CloseBannerView;
import com.zx.a2_melvatec.core.event.DissNetError;
import com.zx.a2_melvatec.core.event.FreeTimeExpireReady;
import com.zx.a2_melvatec.core.event.FromCN;
import com.zx.a2_melvatec.core.event.H5Cancel;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;
import com.zx.a2_melvatec.core.interfaces.SpeedIngAdNotice;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.dialog.NewTimeGiftDialog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;

public class SpeedingPresenter extends BasePresenter2<HomeContract.HomeView> implements HomeContract.Presenter, SpeedIngAdNotice {

    /**
     * Thirty seconds in milliseconds, compared in checkState against differences of
     * SystemClock.elapsedRealtime values.
     */
    public static final long CHECK_INTERVAL = 30 * 1000;

    /**
     * True while a banner request is running; refreshHomeData returns early while it is set.
     */
    public boolean bannerLoading;
    /**
     * Set by onLoginStateChanged when a reload is asked for during a load; retryBannerLoad
     * consumes it, so at most one reload is queued.
     */
    public boolean bannerPending;
    public boolean vipNoticeLoading;
    public boolean stateChecking;
    /**
     * Elapsed-realtime stamp of the last started state check; 0 means no check yet, which skips
     * the interval test.
     */
    public long lastStateCheckTime;
    /**
     * Boxed so that null can mean no login state seen yet, which makes the first
     * onLoginStateChanged call count as a change.
     */
    public Boolean loginStatus;

    public DataManager dataManager;

    @javax.inject.Inject
    public SpeedingPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public String getUid() {
        // Returns null when no user config is present.
        return dataManager.getUserConfig() == null ? null : dataManager.getUserConfig().getUid();
    }

    @Override
    public void checkState() {
        if (CooldownTimer.isCoolingDown()) {
            return;
        }
        if (stateChecking) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (lastStateCheckTime != 0 && now - lastStateCheckTime < CHECK_INTERVAL) {
            return;
        }
        // Flag and stamp are set before subscribing, so a failed request still counts toward the
        // throttle window.
        stateChecking = true;
        lastStateCheckTime = now;
        // The parsed NoRespBean is never used; success only clears the in-flight flag.
        Observable<NoRespBean> observable = PaymentRetryUtils.withRetry(dataManager.checkState())
                .flatMap(response -> ResponseParser.toObservableFromClass(NoRespBean.class, response));
        ApiErrorObserver<NoRespBean> disposable = new ApiErrorObserver<NoRespBean>(view, MelvaTecApplication.getInstance().getString(R.string
                .system_busy_please_try_later)) {

            @Override
            public void onNext(NoRespBean value) {
                stateChecking = false;
            }

            @Override
            public void onComplete() {
                stateChecking = false;
            }

            @Override
            public void onError(Throwable e) {
                // Cleared first so every error branch below allows a later check.
                stateChecking = false;
                // An invalid token posts three events in this order: clear-first, clear user info,
                // then stop the game acceleration line. super.onError is not called anywhere in
                // this method, so the base observer's handling is skipped for this request.
                if (e instanceof TokenInvalidationException) {
                    EventBus.Holder.getInstance().post(new CleanUserInfoFirst());
                    EventBus.Holder.getInstance().post(new CleanUserInfo());
                    EventBus.Holder.getInstance().post(StopRunningLine.forGameAccel());
                } else if (e instanceof ServerException && ((ServerException) e).getCode() == 429) {
                    CooldownTimer.startCooldown();
                    final String msg = e.getMessage();
                    AppLogger.log("checkStatus 命中限流，进入冷却窗口：" + msg);
                } else if (e instanceof IOException) {
                    final String msg2 = e.getMessage();
                    AppLogger.log("checkStatus IOException：" + msg2);
                } else {
                    AppLogger.log("checkStatus 其他异常：" + e);
                }
            }
        };
        observable.subscribe(disposable);
        // Registered after subscribing so the base presenter can dispose of the request with the
        // rest.
        addDisposable(disposable);
    }

    @Override
    public void getReceiveVip(int advertiseId) {
        ReceiveVipRequest request = new ReceiveVipRequest();
        request.setId(advertiseId);
        Observable<ReceiveVipBean> observable = ClassMappedTransformUtils.mapAs(ReceiveVipBean.class,
                PaymentRetryUtils.withRetry(dataManager.getReceiveVip(request)));
        ApiErrorObserver<ReceiveVipBean> disposable = new ApiErrorObserver<ReceiveVipBean>(view, MelvaTecApplication.getInstance().getString
                (R
                        .string
                        .system_busy_please_try_later)) {
            @Override
            public void onNext(ReceiveVipBean value) {
                if (value != null) {
                    ServiceLocator.register(ReceiveVipBean.class, value);
                    Activity sMainActivity = ActivityStack.Holder.getInstance().findActivity(MainActivity.class);
                    Intent intent = new Intent(sMainActivity, NewTimeGiftDialog.class);
                    sMainActivity.startActivity(intent);
                    final boolean sIsFreeUser = getUserInfo().isFreeUser();
                    if (sIsFreeUser) {
                        EventBus.Holder.getInstance().post(StopRunningLine.forGameAccel());
                    }

                }
            }
        };
        observable.subscribe(disposable);
        addDisposable(disposable);

    }

    @Override
    public void getVipBottomNotice() {
        // Returns early if a fetch is in flight, if not currently speeding, if there is no token,
        // or if the network mode code equals 1. The SatusSpeed instance must already be registered
        // in ServiceLocator.
        if (vipNoticeLoading) {
            return;
        }
        SatusSpeed satusSpeed = ServiceLocator.resolve(SatusSpeed.class);
        //未加速 则不去拉取数据
        if (!satusSpeed.isSpeedStatus()) {
            return;
        }
        String token = TokenStore.Holder.INSTANCE.getToken();
        if (AppUtils.isBlankOrNull(token)) {
            return;
        }
        if (AppUtils.getNetModeCode() == Integer.parseInt("1")) {
            return;
        }
        // Set only after every guard has passed, so an early return never leaves the flag stuck.
        vipNoticeLoading = true;
        Observable<VipBottomNoticeBean> observable = ClassMappedTransformUtils.mapAs(VipBottomNoticeBean.class,
                PaymentRetryUtils.withRetry(dataManager.getVipBottomNotice()));
        ApiErrorObserver<VipBottomNoticeBean> apiErrorObserver = new ApiErrorObserver<VipBottomNoticeBean>(view, MelvaTecApplication
                .instance.getString(R.string.system_busy_please_try_later)) {
            @Override
            public void onNext(VipBottomNoticeBean value) {
                if (SpeedingPresenter.this.view != null) {
                    // The result goes to the view with 0 as the second argument.
                    SpeedingPresenter.this.view.showVipBottomNotice(value, 0);
                }
                vipNoticeLoading = false;
            }

            @Override
            public void onComplete() {
                vipNoticeLoading = false;
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the flag is cleared so a later event
                // can fetch again.
                super.onError(e);
                vipNoticeLoading = false;
            }
        };
        observable.subscribe(apiErrorObserver);
        addDisposable(apiErrorObserver);

    }

    @Override
    public void attachView(HomeContract.HomeView homeView) {
        // The view is stored before any subscription exists; several handlers below use it without
        // a null check.
        this.view = homeView;
        // Every bus subscription is added to the disposables so it is released together with the
        // requests.
        addDisposable(EventBus.Holder.getInstance().ofType(CancelIntegralPay.class).subscribe(new CancelIntegralPayConsumer(this)));

        addDisposable(EventBus.Holder.INSTANCE.ofType(DissNetError.class).subscribe(dissNetError -> view.hideNetErrorWarning()));

        addDisposable(EventBus.Holder.INSTANCE.ofType(CloseBannerView.class)
                .subscribe(closeBannerView -> view.hideSpeedingBottom()));

        // Both UserInfo and CleanUserInfo go through onLoginStateChanged, which either reloads
        // banners at once or queues the reload.
        addDisposable(EventBus.Holder.INSTANCE.ofType(UserInfo.class)
                .subscribe(userInfo -> onLoginStateChanged()));

        addDisposable(EventBus.Holder.INSTANCE.ofType(BannerListBean.class)
                .subscribe(bannerListBean -> view.requestBannerReload()));

        addDisposable(EventBus.Holder.INSTANCE.ofType(CleanUserInfo.class)
                .subscribe(cleanUserInfo -> onLoginStateChanged()));

        // A VipBottomNoticeBean event triggers a new fetch, subject to the guards in
        // getVipBottomNotice.
        addDisposable(EventBus.Holder.INSTANCE.ofType(VipBottomNoticeBean.class)
                .subscribe(bottomNoticeBean -> getVipBottomNotice()));

        addDisposable(EventBus.Holder.INSTANCE.ofType(FreeTimeExpireReady.class)
                .subscribe(freeTimeExpireReady -> {
                    if (view != null) {
                        view.refreshFreeCountdown();
                    }
                }));

        addDisposable(EventBus.Holder.INSTANCE.ofType(StopRunningLine.class)
                .subscribe(stopRunningLine -> {
                    if (view != null) {
                        view.resetHomeState();
                    }
                }));
        addDisposable(EventBus.Holder.INSTANCE.ofType(CancelFreeAccelCountdown.class)
                .subscribe(cancelFreeAccelCountdown -> {
                    if (view != null) {
                        view.resetHomeState();
                    }
                }));
        // Only this subscription supplies an error consumer, so a failure here is logged; the
        // other subscriptions pass none.
        addDisposable(EventBus.Holder.INSTANCE.ofType(ClickSpeedButton.class)
                .subscribe(clickSpeedButton -> {
                    if (view != null) {
                        view.requestNotificationPermission();
                    }
                }, throwable -> {
                    AppLogger.log("ClickSpeedButton 处理异常：" + throwable);
                }));
        addDisposable(EventBus.Holder.INSTANCE.ofType(FromCN.class)
                .subscribe(fromCN -> view.showCNWarning()));
    }


    @Override
    public void cancelIntegralPay() {
        // The request bean is read from ServiceLocator and must already be registered there.
        CancelToBuyRequestBean cancelToBuy = ServiceLocator.resolve(CancelToBuyRequestBean.class);
        Observable<CancelToBuyBean> observable = ClassMappedTransformUtils.mapAs(CancelToBuyBean.class,
                PaymentRetryUtils.withRetry(dataManager.cancelIntegralPay(cancelToBuy)));
        ApiErrorObserver<CancelToBuyBean> apiErrorObserver = new ApiErrorObserver<CancelToBuyBean>(view, MelvaTecApplication.getInstance()
                .getString(R.string.system_busy_please_try_later)) {
            @Override
            public void onNext(CancelToBuyBean value) {
                // Clearing goodsId on the shared request bean keeps the next purchase from reusing
                // this one.
                cancelToBuy.setGoodsId(null);
                Objects.toString(value);
                // The result replaces the registered CancelToBuyBean, and H5Cancel tells listeners
                // the cancel finished.
                ServiceLocator.register(CancelToBuyBean.class, value);
                EventBus.Holder.getInstance().post(new H5Cancel());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the goods id is still cleared and remainingIntegral is set to -1 on
                // whichever CancelToBuyBean is already registered, which must exist. H5Cancel is
                // posted here too, so listeners hear of both outcomes.
                cancelToBuy.setGoodsId(null);
                CancelToBuyBean cancelToBuyBean = ServiceLocator.resolve(CancelToBuyBean.class);
                cancelToBuyBean.setRemainingIntegral(-1);
                EventBus.Holder.getInstance().post(new H5Cancel());
            }
        };
        observable.subscribe(apiErrorObserver);
        addDisposable(apiErrorObserver);
    }

    @Override
    public void checkAuthMode(String authVersion, String protocolVersion) {
        Observable<CheckMode> observable = ClassMappedTransformUtils.mapAs(CheckMode.class,
                PaymentRetryUtils.withRetry(dataManager.getAuthMode(authVersion, protocolVersion)));
        ApiErrorObserver<CheckMode> apiErrorObserver = new ApiErrorObserver<CheckMode>(view, MelvaTecApplication.getInstance()
                .getString(R.string.system_busy_please_try_later)) {
            @Override
            public void onNext(CheckMode checkMode) {
                Objects.toString(checkMode);
                // The QQ group is saved to DataManager and the whole CheckMode is shared through
                // ServiceLocator.
                dataManager.setqqGroup(checkMode.getQqGroup());
                ServiceLocator.register(CheckMode.class, checkMode);
                // A domesticMode of exactly 1 marks speeding as unsupported; any other value, such
                // as 0 or 2, counts as supported.
                if (checkMode.getDomesticMode() == 1) {
                    SpeedingPresenter.this.view.onSpeedNotSupported();
                } else {
                    SpeedingPresenter.this.view.onSpeedSupported();
                }
            }

            // Empty override, so completion does nothing beyond the base class.
            @Override
            public void onComplete() {
            }
        };
        observable.subscribe(apiErrorObserver);
        addDisposable(apiErrorObserver);
    }

    @Override
    public void refreshHomeData() {
        // Only one banner load runs at a time; calls made during a load are dropped unless they
        // come through onLoginStateChanged, which queues one.
        if (bannerLoading) {
            return;
        }
        bannerLoading = true;
        // TypeToken keeps the List element type, which a plain class literal loses to erasure, so
        // the parser can build a List of BannerListBean.
        Type type = new TypeToken<List<BannerListBean>>() {
        }.getType();
        Observable<List<BannerListBean>> observable = PaymentRetryUtils.withRetry(dataManager.appNoticeList())
                .flatMap(response -> ResponseParser.toObservableFromType(type, response));
        ApiErrorObserver<List<BannerListBean>> disposable = new ApiErrorObserver<List<BannerListBean>>(view, MelvaTecApplication.getInstance()
                .getString(R.string.system_busy_please_try_later)) {
            @Override
            public void onNext(List<BannerListBean> bannerListBeans) {
                if (SpeedingPresenter.this.view != null) {
                    SpeedingPresenter.this.view.showBannerList(bannerListBeans);
                }
            }

            // Completion and error both go through retryBannerLoad, so bannerLoading is cleared on
            // either path.
            @Override
            public void onComplete() {
                retryBannerLoad();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                retryBannerLoad();
            }
        };
        observable.subscribe(disposable);
        addDisposable(disposable);
    }

    /**
     * Clears the loading flag, then runs one queued reload if there is one. Example: a UserInfo
     * event arrives mid-load and sets bannerPending; on completion both flags are cleared, the
     * countdown is cancelled and refreshHomeData starts again.
     */
    public final void retryBannerLoad() {
        bannerLoading = false;
        if (!bannerPending) {
            return;
        }
        bannerPending = false;
        if (view != null) {
            view.cancelCountdown();
        }
        refreshHomeData();
    }

    public final void onLoginStateChanged() {
        boolean isLogin = LoginState.isLoggedIn();
        // isLogin is primitive, so the boxed loginStatus is unboxed and compared by value.
        // Example: stored true and now false counts as a change; stored true and now true does
        // not, but banners still reload.
        boolean changed = loginStatus == null || loginStatus != isLogin;
        loginStatus = isLogin;
        if (changed && view != null) {
            view.cancelCountdown();
        }
        // If a load is running the reload is queued instead, so the login change is not lost.
        if (bannerLoading) {
            bannerPending = true;
            return;
        }
        refreshHomeData();
    }

    /**
     * Logs a speed-event error under the prefix "SpeedEvent ".
     */
    public static void onSpeedEventError(Throwable error) { ErrorLogger.logError("SpeedEvent ", error); }
}
