/*
 * Drives the speed-up screen: it relays event-bus events to the view on the main thread, fetches
 * ads, the speed-wait config, line lists and server status through DataManager, and builds the
 * lineConnect payload. The speed-wait config and the line-list requests follow one pattern. Each
 * snapshots the session generation when it starts and arms a timeout. Then either the timeout or a
 * domain-failure callback may fall back to local cache once, after which a late response only
 * refreshes the cache. Type "12" ad requests pass a single-flight gate built from the requesting
 * and pendingRequest fields. The last built lineConnect JSON is kept in Constants.cachedNameA for
 * reportLastLineConnect, and clearSpeedCache empties it.
 */
package app.presenter2;

import app.util.AccelCacheHelper;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LineSelector;
import app.util.LoadingDialogManager;
import app.util.ResponseParser;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import app.contract.SpeedLineContract;
import event.EventBus;
import json.JsonParser2;
import app.log2.OnceCallback;
import logging.Logger;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.ad.RequestStatusBean;
import com.zx.a2_melvatec.core.bean.ad.SocksServerStatusBean;
import com.zx.a2_melvatec.core.bean.ad.StatusBean;
import com.zx.a2_melvatec.core.bean.alisaf.AliSafRequestBean;
import com.zx.a2_melvatec.core.bean.checkmode.FreeTimeExpireBean;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.connect.PublicTestNet;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.freeversion.IsDeleteResult;
import com.zx.a2_melvatec.core.bean.info.ReStartSpeed;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset.LineIds;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListRequestBean;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigRequest;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;
import com.zx.a2_melvatec.core.event.AccelStartRetry;
import com.zx.a2_melvatec.core.event.AccelTaskSession;
import com.zx.a2_melvatec.core.event.BusyConfigGate;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.DetectIPCN;
import com.zx.a2_melvatec.core.event.EnterStage89;
import com.zx.a2_melvatec.core.event.FakeResume;
import com.zx.a2_melvatec.core.event.FreeTimeExpireReady;
import com.zx.a2_melvatec.core.event.ResumeAnimation;
import com.zx.a2_melvatec.core.event.StartSpeed;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.sensortrack.speed.AccelerateFailClassifier;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Presenter bound to SpeedLineContract.View; the view field it uses is set in attachView, and most
 * callbacks call into it without a null check.
 */
public class SpeedLinePresenter extends BasePresenter2<SpeedLineContract.View>
        implements SpeedLineContract.Presenter {
    /**
     * Used for every network call and for reading and writing stored user info and the free-speed
     * expiry.
     */
    public DataManager dataManager;
    /**
     * Set once by the first subscribeEvents call; nothing in this class sets it back to false, so
     * later attachView calls add no duplicate bus subscriptions.
     */
    public boolean subscribed;
    /**
     * True while a type "12" ad request is in flight; set by requestAdOnce and cleared by
     * finishRequest.
     */
    public boolean requesting;
    /**
     * Records that at least one more type "12" request arrived while one was in flight; any number
     * of such arrivals collapse into a single follow-up request.
     */
    public boolean pendingRequest;
    /**
     * Counts type "12" requests that actually went out through the gate.
     */
    public int adRequestCount;
    /**
     * Counts type "12" requests that were held back because one was already in flight.
     */
    public int queuedRequestCount;
    /**
     * Counts UserInfo and CleanUserInfo events that reached the debounce stage, including ones the
     * debounce later drops.
     */
    public int userInfoUpdates;

    /**
     * Injected constructor; the same DataManager is handed to the base class and kept in the
     * field.
     */
    @Inject
    public SpeedLinePresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /**
     * Registers all bus listeners. Each one switches to the main thread before touching the view,
     * and each subscription is handed to addDisposable. An error ends only that one subscription,
     * after it is logged.
     */
    private void subscribeEvents() {
        // On any call after the first, returns without subscribing again.
        if (subscribed) {
            synchronized (SyncLock.class) {
            }
            return;
        }
        // Marked before the subscriptions are made, so the flag is already set when any event
        // arrives.
        subscribed = true;
        // 停止加速
        addDisposable(
                EventBus.getInstance().observe(StopSpeed.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::handleStopSpeed,
                                error -> ErrorLogger.logError("StopSpeed ", error)
                        )
        );
        // In the merged stream further down, a UserInfo event passes only when isNeedRefresh is
        // true, while CleanUserInfo always passes. Both are counted and then debounced by 400 ms,
        // so a burst yields one requestAdOnce call. Example: three UserInfo events 100 ms apart
        // give one ad request about 400 ms after the last one.
        EventBus bus = EventBus.getInstance();
        // 删除结果
        addDisposable(
                bus.observe(IsDeleteResult.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> view.onLineNameChanged(),
                                error -> ErrorLogger.logError("IsDeleteResult ", error)
                        )
        );
        // 开始加速动画
        addDisposable(
                bus.observe(StartSpeed.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> view.startSpeed(true),
                                error -> ErrorLogger.logError("StartSpeed ", error)
                        )
        );
        // 恢复加速动画
        addDisposable(
                bus.observe(ResumeAnimation.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                event -> view.onSpeedWaitFinished(event.isComplete()),
                                error -> ErrorLogger.logError("ResumeAnimation ", error)
                        )
        );
        // 进入89阶段
        addDisposable(
                bus.observe(EnterStage89.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                event -> view.onVpnPrepReady(),
                                error -> ErrorLogger.logError("EnterStage89 ", error)
                        )
        );
        // 加速启动重试
        addDisposable(
                bus.observe(AccelStartRetry.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                event -> view.onRetryScene(event.getScene()),
                                error -> ErrorLogger.logError("AccelStartRetry ", error)
                        )
        );
        // 假恢复
        addDisposable(
                bus.observe(FakeResume.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                event -> view.onSpeedWaitDialogResult(),
                                error -> ErrorLogger.logError("FakeResume ", error)
                        )
        );
        // 用户信息变化 / 清除 → 重新获取广告（400ms 防抖）
        addDisposable(
                Flowable.merge(
                                bus.observe(UserInfo.class)
                                        .doOnNext(SpeedLinePresenter::checkUserInfoRefresh)
                                        .filter(UserInfo::isNeedRefresh)
                                        .ofType(Object.class),
                                bus.observe(CleanUserInfo.class)
                                        .ofType(Object.class)
                        )
                        .doOnNext(e -> countUserInfoUpdate(this, e))
                        .debounce(400, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                e -> onUserInfoEvent(this, e),
                                error -> ErrorLogger.logError("ad12 ", error)
                        )
        );
        // 重新加速
        addDisposable(
                bus.observe(ReStartSpeed.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> view.onSwitchLine(),
                                error -> ErrorLogger.logError("ReStartSpeed ", error)
                        )
        );
    }

    /**
     * Runs for every UserInfo event before the refresh filter; it neither changes nor drops the
     * event.
     */
    public static void checkUserInfoRefresh(UserInfo event) {
        if (!event.isNeedRefresh()) {
            synchronized (SyncLock.class) {
            }
        }
    }

    /**
     * Runs before the debounce on the thread that emitted the event, so the counter grows once per
     * event and not once per ad request.
     */
    public static void countUserInfoUpdate(SpeedLinePresenter presenter, Object event) {
        presenter.userInfoUpdates++;
        synchronized (SyncLock.class) {
        }
    }

    /**
     * Runs on the main thread after the debounce; it goes through the single-flight gate, so an
     * event during an in-flight request only queues one follow-up.
     */
    public static void onUserInfoEvent(SpeedLinePresenter presenter, Object e) {
        synchronized (SyncLock.class) {
        }
        presenter.requestAdOnce();
    }

    /**
     * Static entry point used by the background thread started in startAliSafReport.
     */
    public static void runAliSafReport(SpeedLinePresenter presenter) {
        presenter.reportAliSaf();
    }

    /** 忙时配置：isBusyTime 存在且不为 0 */
    public static boolean isBusyTime(SpeedWaitConfigBean bean) {
        // True only for a non-null bean whose isBusyTime is non-null and not zero, such as 1. A
        // null bean or a null field makes both this and isIdleTime false.
        return bean != null && bean.getIsBusyTime() != null && bean.getIsBusyTime().doubleValue() != 0.0;
    }

    /** 空闲配置：isBusyTime 存在且为 0 */
    public static boolean isIdleTime(SpeedWaitConfigBean bean) {
        // True only when isBusyTime is present and exactly zero; a null field counts as neither
        // idle nor busy.
        return bean != null && bean.getIsBusyTime() != null && bean.getIsBusyTime().doubleValue() == 0.0;
    }

    /** 根据广告配置清除或设置免费加速到期时间，并通知到期信息已就绪 */
    public static void applyFreeTimeExpire(DataManager manager, SpeedWaitConfigBean bean) {
        // A null manager or bean does nothing. Idle time clears the countdown, registers an empty
        // FreeTimeExpireBean and posts FreeTimeExpireReady. Busy time with freeFlag 1 and a
        // positive expiry stores that expiry. Every other case posts nothing: busy with freeFlag
        // 0, an expiry of 0, or a null isBusyTime.
        if (manager != null && bean != null) {
            if (isIdleTime(bean)) {
                manager.clearFreeAccelCountdown();
                ServiceLocator.register(FreeTimeExpireBean.class, new FreeTimeExpireBean());
                EventBus.getInstance().post(new FreeTimeExpireReady());
                return;
            }
            // Example: isBusyTime 1, freeFlag 1 and expireTimestamp 0 pass this check but fail the
            // positive-expiry check below, so nothing is stored or posted.
            if (bean.getFreeFlag() == 1 && isBusyTime(bean)) {
                long expireTimestamp = bean.getExpireTimestamp();
                if (expireTimestamp > 0L) {
                    manager.setFreeAccelExpireTimestamp(expireTimestamp);
                    FreeTimeExpireBean expireBean = new FreeTimeExpireBean();
                    expireBean.setExpireTimestamp(expireTimestamp);
                    ServiceLocator.register(FreeTimeExpireBean.class, expireBean);
                    EventBus.getInstance().post(new FreeTimeExpireReady());
                }
            }
        }
    }

    /** 广告配置请求未返回时，若会话仍有效且有缓存，先用缓存继续 */
    public static void tryApplyCachedSpeedConfig(SpeedLinePresenter presenter, AtomicBoolean responded,
            AtomicBoolean timeout, int gen, int configGate, String line, String[] reasonHolder,
            Disposable[] timeoutTask) {
        // Falls back only while no response has arrived and no fallback has happened yet, a view
        // is attached, and neither the session generation nor the busy-config gate has moved since
        // the request started.
        if (!responded.get() && !timeout.get() && presenter.view != null
                && ServiceLocator.resolve(AccelTaskSession.class).isCurrent(gen)
                && ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).isCurrent(configGate)) {
            // The cache is keyed by the net-mode code as a string, the same key that a successful
            // response writes.
            SpeedWaitConfigBean cached = AccelCacheHelper.readSpeedConfig(line);
            // With no cache, the timeout flag stays false, so the real response is still handled
            // in full when it arrives.
            if (cached == null) {
                AppLogger.log("speedAdConfig->" + reasonHolder[0]
                        + "\uff0c\u65e0\u7f13\u5b58\uff0c\u7b49\u5f85\u8f6e\u8be2\u7ed3\u679c");
                return;
            }
            // compareAndSet lets only one of the two triggers (the timer or the domain-failure
            // callback) apply the cache. It also switches later responses into refresh-cache-only
            // mode.
            if (timeout.compareAndSet(false, true)) {
                // The timer is no longer needed once the fallback has run; disposing it keeps it
                // from firing a second check.
                AccelCacheHelper.disposeQuietly(timeoutTask[0]);
                AppLogger.log("speedAdConfig->" + reasonHolder[0]
                        + "\uff0c\u5148\u7528\u7f13\u5b58\u7ee7\u7eed\uff0c\u539f\u8bf7\u6c42\u7ee7\u7eed\u8f6e\u8be2");
                presenter.view.onUseCache("speedAdConfig");
                presenter.view.onSpeedWaitConfig(cached);
            }
        }
    }

    /** 线路列表请求未返回时，若会话仍有效且有缓存，先用缓存继续 */
    public static void tryApplyCachedLineList(SpeedLinePresenter presenter, AtomicBoolean responded,
            AtomicBoolean timeout, int gen, String netMode, String[] reasonHolder, Disposable[] timeoutTask) {
        // Same rules as the speed-config fallback, but only the session generation is checked,
        // because this flow has no config gate.
        if (!responded.get() && !timeout.get() && presenter.view != null
                && ServiceLocator.resolve(AccelTaskSession.class).isCurrent(gen)) {
            // Keyed by the net mode captured when the request started, not the current one.
            SocksDefaultListBean cached = AccelCacheHelper.readLineZoneData(netMode);
            if (cached == null) {
                AppLogger.log("32%->" + reasonHolder[0] + "\uff0c\u65e0\u7f13\u5b58\uff0c\u7b49\u5f85\u8f6e\u8be2\u7ed3\u679c");
                return;
            }
            // Only the first trigger wins; after that, onNext only saves the fresh list to cache.
            if (timeout.compareAndSet(false, true)) {
                AccelCacheHelper.disposeQuietly(timeoutTask[0]);
                AppLogger.log("32%->" + reasonHolder[0]
                        + "\uff0c\u5148\u7528\u7f13\u5b58\u7ee7\u7eed\uff0c\u539f\u8bf7\u6c42\u7ee7\u7eed\u8f6e\u8be2");
                presenter.view.onUseCache("32%");
                // The line pool is marked as coming from cache before it is applied, so anything
                // that reads the session flag while handling the list sees the right source.
                ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).setLinePoolFromCache(true);
                // False skips the user-info update, which only comes from network data.
                presenter.applyLineListData(cached, false);
            }
        }
    }

    /**
     * The view must be set before subscribeEvents, because the event handlers call into it.
     */
    @Override
    public void attachView(SpeedLineContract.View view) {
        this.view = view;
        subscribeEvents();
    }

    @Override
    public void requestAd(String type) {
        // Only type "12" goes through the single-flight gate; any other type is fetched directly
        // and may run alongside others.
        if ("12".equals(type)) {
            synchronized (SyncLock.class) {
            }
            requestAdOnce();
        } else {
            fetchAd(type);
        }
    }

    /**
     * 请求广告；type=12 时请求结束后释放并发门禁。
     */
    public final void fetchAd(String type) {
        // The raw response is retried by PaymentRetryUtils and then mapped to AdBean.
        Observable<AdBean> adObservable = ClassMappedTransformUtils.mapAs(AdBean.class, PaymentRetryUtils.withRetry(dataManager.getAd(type, "")));
        // The network error string is handed to ApiErrorObserver; onError is overridden below and
        // does not call super.
        ApiErrorObserver<AdBean> adObserver = new ApiErrorObserver<AdBean>(view, MelvaTecApplication.getInstance().getString(R.string.error_network)) {
            @Override
            public void onNext(AdBean adBean) {
                new Gson().toJson(adBean);
                synchronized (SyncLock.class) {
                }
                // Every successful ad type is handed to the banner callback, not only "12".
                SpeedLinePresenter.this.view.onAdBannerLoaded(adBean);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.log("getAd type=" + type + " 请求失败，不影响加速：" + e);
                // Server code 10064 also sets the detected-IP flag through DetectIPCN before the
                // type-specific handling.
                if (e instanceof ServerException && ((ServerException) e).getCode() == 10064) {
                    Logger.error(e.toString());
                    ServiceLocator.resolve(DetectIPCN.class).setCNAndPost(true);
                }
                // For type "12", the view gets an empty AdBean on failure so it still receives a
                // result, and then the gate is released.
                if ("12".equals(type)) {
                    if (view != null) {
                        SpeedLinePresenter.this.view.onAdBannerLoaded(new AdBean());
                    }
                    finishRequest();
                }
            }

            @Override
            public void onComplete() {
                // In RxJava, onError and onComplete are exclusive, so finishRequest runs once per
                // type "12" request on either path. Other types never took the gate and do not
                // release it.
                super.onComplete();
                if ("12".equals(type)) {
                    finishRequest();
                }
            }
        };
        // Subscribing starts the request, and addDisposable keeps the observer with the
        // presenter's other subscriptions.
        adObservable.subscribe(adObserver);
        addDisposable(adObserver);
    }

    /** 广告请求并发门禁：请求进行中时排队，结束后再补发一次 */
    public final void requestAdOnce() {
        // Example: calls A, B and C arrive while A is in flight. B and C only set pendingRequest
        // and raise queuedRequestCount to 2. When A ends, one request D is sent, so adRequestCount
        // goes up by 2 in total.
        if (requesting) {
            pendingRequest = true;
            queuedRequestCount++;
            synchronized (SyncLock.class) {
            }
            return;
        }
        // The flag is set before fetchAd, so another call made while the request is being set up
        // is queued rather than sent twice.
        requesting = true;
        adRequestCount++;
        synchronized (SyncLock.class) {
        }
        fetchAd("12");
    }

    public final void finishRequest() {
        // Cleared before pendingRequest is checked, so the follow-up call below passes the gate
        // instead of queuing itself again.
        requesting = false;
        synchronized (SyncLock.class) {
        }
        if (pendingRequest) {
            // Cleared before the follow-up is sent; anything that arrives during the follow-up
            // queues again and yields one more request.
            pendingRequest = false;
            synchronized (SyncLock.class) {
            }
            requestAdOnce();
        }
    }


    /**
     * Empty; nothing is released here beyond what the base class does.
     */
    @Override
    public void onPresenterDestroy() {
    }

    /**
     * Line selection is cancelled even when no view is attached; only the view calls depend on the
     * null check.
     */
    private void handleStopSpeed(StopSpeed event) {
        synchronized (SyncLock.class) {
        }
        LineSelector.getInstance().cancelAll();
        if (view == null) return;
        // isNeedHint picks between stopping with a reason shown and a plain stop.
        if (event.isNeedHint()) {
            view.stopSpeedWithReason(event.getReason());
        } else {
            view.stopSpeed();
        }
    }


    /**
     * 获取加速等待（广告）配置，超时或网络失败时使用缓存。
     */
    @Override
    public void requestSpeedWaitConfig() {
        // The request bean is shared through ServiceLocator and changed on each call.
        SpeedWaitConfigRequest request = ServiceLocator.resolve(SpeedWaitConfigRequest.class);
        // This string is both the cache key and the value sent as lineType, so cache reads and
        // writes in this flow use the same mode.
        String line = String.valueOf(AppUtils.getNetModeCode());
        request.setLineType(AppUtils.getNetModeCode());
        AppLogger.log("speedAdConfig->广告请求");
        // The start time and API host are captured now for the failure details passed to
        // onAccelFailDetail.
        long t = System.currentTimeMillis();
        String apiDomain = AccelerateFailClassifier.defaultApiHost();
        /** 发起时刻的会话快照，回调时校验 */
        final int gen = ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).getGeneration();
        /** 发起时刻的广告配置门禁快照，回调时校验 */
        final int configGate = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).getGeneration();
        // timeout becomes true once the flow has fallen back to cache. responded becomes true on
        // the first onNext or onError. Together they decide whether a result drives the view or
        // only refreshes the cache.
        final AtomicBoolean timeout = new AtomicBoolean(false);
        final AtomicBoolean responded = new AtomicBoolean(false);
        // One-element arrays let the lambdas below read the timer handle and the latest failure
        // reason, even though both are set after the lambdas are created.
        final Disposable[] timeoutTask = new Disposable[1];
        final String[] reasonHolder = new String[1];

        // Shared by the domain-failure callback and the timer, so both triggers use the same
        // guarded fallback.
        Runnable tryUseCache = () -> tryApplyCachedSpeedConfig(this, responded, timeout, gen, configGate, line, reasonHolder, timeoutTask);

        /** 域名失败时：更新错误来源，检查超时标记 */
        OnceCallback callback = new OnceCallback(reason -> {
            // The reason is recorded and the fallback is checked on the main thread, whatever
            // thread reports the domain failure.
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                reasonHolder[0] = "当前域名失败--->" + reason;
                tryUseCache.run();
            });
        });

        /** 超时检测：10 秒未响应时尝试用缓存 */
        timeoutTask[0] = AccelCacheHelper.scheduleIfNotCancelled(responded, timeout, () -> {
            // The reason is set just before the check, so the log shows whether the timer or a
            // domain failure caused the fallback.
            reasonHolder[0] = "请求10000ms未返回";
            tryUseCache.run();
        });

        // doFinally passes both flags to logCancelledRequest after the stream ends in any way,
        // including disposal.
        Observable<SpeedWaitConfigBean> observable = ClassMappedTransformUtils.mapAs(SpeedWaitConfigBean.class, PaymentRetryUtils.withRetry(dataManager.getSpeedWaitConfig(request, callback))).doFinally(() -> AccelCacheHelper.logCancelledRequest("speedAdConfig", timeout, responded));
        ApiErrorObserver<SpeedWaitConfigBean> observer = new ApiErrorObserver<SpeedWaitConfigBean>(view, MelvaTecApplication.instance.getString(R.string.error_network)) {
            @Override
            public void onNext(SpeedWaitConfigBean data) {
                // The first result marks the request as answered and stops the timer, so no
                // fallback can start afterwards.
                responded.set(true);
                AccelCacheHelper.disposeQuietly(timeoutTask[0]);
                // The cache was already applied, so the fresh config only replaces it and the
                // speed-up flow is not started a second time.
                if (timeout.get()) {
                    AccelCacheHelper.persistSpeedConfig(line, data);
                    AppLogger.log("speedAdConfig->轮询成功，刷新缓存，不重复触发加速流程");
                    return;
                }
                AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
                BusyConfigGate configGateObj = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);
                // A newer session or config gate means this answer is stale; it is dropped without
                // being cached.
                if (!session.isCurrent(gen) || !configGateObj.isCurrent(configGate)) {
                    return;
                }
                AppLogger.log("speedAdConfig->请求成功");
                // Only a fresh response reaches applySpeedWaitConfig. Configs from cache or the
                // default go to the view without touching the free-speed expiry.
                AccelCacheHelper.persistSpeedConfig(line, data);
                applySpeedWaitConfig(data);
                SpeedLinePresenter.this.view.onSpeedWaitConfig(data);
            }

            @Override
            public void onError(Throwable e) {
                responded.set(true);
                AccelCacheHelper.disposeQuietly(timeoutTask[0]);
                if (timeout.get()) {
                    AppLogger.log("speedAdConfig->轮询失败，保留本地缓存");
                    return;
                }
                AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
                BusyConfigGate configGateObj = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);
                if (!session.isCurrent(gen) || !configGateObj.isCurrent(configGate)) {
                    return;
                }
                // A token-invalid error runs the base error handling and reports failure with no
                // cache. It then shows failure details and posts StopSpeed, which handleStopSpeed
                // turns into line-selection cancel and a view stop.
                if (AccelCacheHelper.isTokenInvalid(e)) {
                    super.onError(e);
                    AppLogger.log("speedAdConfig->业务失败");
                    AccelCacheHelper.reportFailure(false, 1, e);
                    SpeedLinePresenter.this.view.onAccelFailDetail("广告请求失败", e, apiDomain, t);
                    EventBus.getInstance().post(new StopSpeed());
                    return;
                }
                // Any other error keeps the flow going: with the cached config if one exists,
                // otherwise with createDefaultSpeedWaitConfig. reportFailure gets the cache flag
                // and step code 1; the line-list flow uses 2.
                SpeedWaitConfigBean cached = AccelCacheHelper.readSpeedConfig(line);
                boolean hasCache = cached != null;
                AccelCacheHelper.reportFailure(hasCache, 1, e);
                if (hasCache) {
                    AppLogger.log("speedAdConfig->网络失败，使用缓存继续");
                    SpeedLinePresenter.this.view.onUseCache("speedAdConfig");
                    SpeedLinePresenter.this.view.onSpeedWaitConfig(cached);
                } else {
                    AppLogger.log("speedAdConfig->网络失败无缓存，按忙时处理，弹广告播放本地视频");
                    SpeedLinePresenter.this.view.onSpeedWaitConfig(AccelCacheHelper.createDefaultSpeedWaitConfig());
                }
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * 根据广告配置更新免费加速到期时间。
     */
    public final void applySpeedWaitConfig(SpeedWaitConfigBean res) {
        // Thin wrapper so the instance code passes its own DataManager to the static helper.
        applyFreeTimeExpire(dataManager, res);
    }

    @Override
    public void requestGlobalLineList() {
        // Uses fixed type 1 and line type "3" on the shared request bean; this request has no
        // timeout, cache fallback or session check.
        SocksDefaultListRequestBean bean = ServiceLocator.resolve(SocksDefaultListRequestBean.class);
        bean.setType(1);
        bean.setLineTypeId("3");
        long t = System.currentTimeMillis();
        String apiDomain = AccelerateFailClassifier.defaultApiHost();
        Observable<SocksDefaultListBean> observable = ClassMappedTransformUtils.mapAs(SocksDefaultListBean.class, PaymentRetryUtils.withRetry(dataManager.getGlobalServerlist(bean)));
        ApiErrorObserver<SocksDefaultListBean> observer = new ApiErrorObserver<SocksDefaultListBean>(view, MelvaTecApplication.getInstance().getString(R.string.error_network)) {
            @Override
            public void onNext(SocksDefaultListBean result) {
                // The list goes straight to the view without applyLineListData, so user info, the
                // public test IP and the interstitial settings are left unchanged.
                SpeedLinePresenter.this.view.onLineListLoaded(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AppLogger.log("32%->Global线路列表获取失败");
                LoadingDialogManager.getInstance().dismiss();
                // After the base error handling and closing the loading dialog, the view gets the
                // failure detail; no StopSpeed event is posted here.
                SpeedLinePresenter.this.view.onAccelFailDetail("线路列表获取失败", e, apiDomain, t);
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * 组装 pingDto 并缓存 lineConnect 上报数据。
     */
    @Override
    public void onLineListAssembled(Integer linePoolId, List<LineInfoListBean> pingList,
                                    ArrayList<LineConfigRequeset.LineIds> lineIds) {
        // Builds and stores the payload with operate state "default" and an empty DNS; no request
        // is sent and the view is not told.
        AppLogger.log("72%->assemble pingDto / lineConnect 上报");
        buildLineConfigRequest(linePoolId, "default", "", pingList, lineIds);
    }

    @Override
    public void requestLineList() {
        // Snapshots the current session generation; the first argument only appears in the log as
        // the retry count.
        fetchLineList(0, ServiceLocator.resolve(AccelTaskSession.class).getGeneration());
    }

    /**
     * 32%lineList：获取线路列表。
     */
    private void fetchLineList(int total, int gen) {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        // A request started for an older session stops here before any network call.
        if (!session.isCurrent(gen)) return;

        // Unlike requestGlobalLineList, this uses resolveOrCreate and sets the line type from the
        // current net mode.
        SocksDefaultListRequestBean bean = ServiceLocator.resolveOrCreate(SocksDefaultListRequestBean.class, true);
        bean.setLineTypeId(getNetMode());
        AppLogger.log("32%->开始获取线路列表 retry=" + total);
        long t = System.currentTimeMillis();
        String apiDomain = AccelerateFailClassifier.defaultApiHost();
        // Captured once, so the cache read on fallback and the cache write on success use the mode
        // the request was made for.
        String netMode = getNetMode();
        /** 是否已超时 */
        final AtomicBoolean timeout = new AtomicBoolean(false);
        /** 请求是否已响应 */
        final AtomicBoolean responded = new AtomicBoolean(false);
        final Disposable[] timeoutTask = new Disposable[1];
        final String[] reasonHolder = new String[1];

        /** 域名失败时：更新错误来源，检查超时标记 */
        OnceCallback callback = new OnceCallback(reason -> {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                reasonHolder[0] = "当前域名失败--->" + reason;
                tryApplyCachedLineList(this, responded, timeout, gen, netMode, reasonHolder, timeoutTask);
            });
        });

        /** 超时检测：10 秒未响应时尝试用缓存 */
        timeoutTask[0] = AccelCacheHelper.scheduleIfNotCancelled(responded, timeout, () -> {
            reasonHolder[0] = "请求10000ms未返回";
            tryApplyCachedLineList(this, responded, timeout, gen, netMode, reasonHolder, timeoutTask);
        });

        // doFinally reports the flags to logCancelledRequest however the stream ends.
        Observable<SocksDefaultListBean> observable = ClassMappedTransformUtils.mapAs(SocksDefaultListBean.class, PaymentRetryUtils.withRetry(dataManager.socksDefaultList(bean, callback))).doFinally(() -> AccelCacheHelper.logCancelledRequest("32%", timeout, responded));
        ApiErrorObserver<SocksDefaultListBean> observer = new ApiErrorObserver<SocksDefaultListBean>(view, MelvaTecApplication.instance.getString(R.string.error_network)) {
            @Override
            public void onNext(SocksDefaultListBean data) {
                // Marks the request answered and stops the timer before deciding whether this
                // result drives the view.
                responded.set(true);
                AccelCacheHelper.disposeQuietly(timeoutTask[0]);
                // After a cache fallback, the fresh list only refreshes the cache for this net
                // mode.
                if (timeout.get()) {
                    AccelCacheHelper.saveLineZoneData(netMode, data);
                    AppLogger.log("32%->轮询成功，刷新缓存，不重复触发加速流程");
                    return;
                }
                AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
                // A result for a stale session is dropped without being cached.
                if (!session.isCurrent(gen)) return;
                AccelCacheHelper.saveLineZoneData(netMode, data);
                // The pool is flagged as coming from the network before it is applied, undoing any
                // earlier cache flag.
                ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).setLinePoolFromCache(false);
                applyLineListData(data, true);
            }

            @Override
            public void onError(Throwable e) {
                // Marks the request answered and stops the timer, so a late fallback cannot race
                // this error.
                responded.set(true);
                AccelCacheHelper.disposeQuietly(timeoutTask[0]);
                // After a cache fallback, an error keeps the cache as it is and does nothing else.
                if (timeout.get()) {
                    AppLogger.log("32%->轮询失败，保留本地缓存");
                    return;
                }
                AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
                if (!session.isCurrent(gen)) return;
                // A token-invalid error always stops the speed-up, even when a cached list exists.
                if (AccelCacheHelper.isTokenInvalid(e)) {
                    super.onError(e);
                    AppLogger.log("32%->线路列表业务失败，error = " + e.toString());
                    LoadingDialogManager.getInstance().dismiss();
                    AccelCacheHelper.reportFailure(false, 2, e);
                    EventBus.getInstance().post(new StopSpeed());
                    SpeedLinePresenter.this.view.onAccelFailDetail("线路列表获取失败", e, apiDomain, t);
                    return;
                }
                // On a network error the cached list for this mode keeps the flow going;
                // reportFailure gets the cache flag and step code 2.
                SocksDefaultListBean cached = AccelCacheHelper.readLineZoneData(netMode);
                boolean hasCache = cached != null;
                AccelCacheHelper.reportFailure(hasCache, 2, e);
                if (hasCache) {
                    AppLogger.log("32%->线路列表网络失败，使用本模式缓存继续");
                    SpeedLinePresenter.this.view.onUseCache("32%");
                    ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).setLinePoolFromCache(true);
                    applyLineListData(cached, false);
                    return;
                }
                // With no cache, the flow ends: base error handling, the dialog is closed,
                // StopSpeed is posted and the failure details reach the view.
                super.onError(e);
                AppLogger.log("32%->线路列表获取失败，error = " + e.toString());
                LoadingDialogManager.getInstance().dismiss();
                EventBus.getInstance().post(new StopSpeed());
                SpeedLinePresenter.this.view.onAccelFailDetail("线路列表获取失败", e, apiDomain, t);
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Entry for lists known to come from the network, so user info is updated as well.
     */
    public final void applyLineList(SocksDefaultListBean data) {
        applyLineListData(data, true);
    }

    /**
     * Order matters: settings are stored first and the view is told last, so the view reads
     * up-to-date public IP and interstitial settings.
     */
    public final void applyLineListData(SocksDefaultListBean data, boolean isFromNet) {
        // 用户信息（仅网络请求成功才更新，缓存恢复时跳过）
        if (isFromNet) {
            // Cached lists skip this, so stored user info is never replaced by stale cache data.
            updateUserInfo(data.getUserInfo());
        }
        // 公网测 IP
        PublicTestNet publicTestNet = ServiceLocator.resolve(PublicTestNet.class);
        // The public test IP is set from both network and cached lists.
        publicTestNet.setPingIp(data.getPublicTestIp());
        // Stored settings change only when the id is non-empty and differs, or when the switch
        // differs. Example: stored switch 0, new switch 1, empty id gives switch 1, the old id
        // kept and one setAppConfig call.
        if (data.getInterstitialADConfig() != null) {
            String interstitialAdId = data.getInterstitialADConfig().getInterstitialAdId();
            int interstitialAdSwitch = data.getInterstitialADConfig().getInterstitialAdSwitch();
            boolean needToUpdate = false;
            ConfigVersionBean appConfigVersion = getAppConfig();
            if (!TextUtils.isEmpty(interstitialAdId) && !interstitialAdId.equals(appConfigVersion.getInterstitialAdId())) {
                appConfigVersion.setInterstitialAdId(interstitialAdId);
                needToUpdate = true;
            }
            if (interstitialAdSwitch != appConfigVersion.getInterstitialAdSwitch()) {
                appConfigVersion.setInterstitialAdSwitch(interstitialAdSwitch);
                needToUpdate = true;
            }
            AppLogger.log("32%->线路列表，interstitialAdId = " + interstitialAdId + ", interstitialAdSwitch = " + interstitialAdSwitch);
            if (needToUpdate) {
                setAppConfig(appConfigVersion);
            }
        }
        // 交给 View 处理
        view.onLineListLoaded(data);
    }

    // ====== lineConnect（线路配置上报） ======
    /**
     * 60%lineConnect：构建线路配置上报 JSON 并通知 View。
     */
    @Override
    public void reportLineConnect(Integer linePoolId, String operateState, String dns,
                                  List<LineInfoListBean> pingList, ArrayList<LineIds> lineIds) {
        // Builds and stores the lineConnect payload, then reports success to the view right away,
        // with no network call in this method.
        AppLogger.log("60%->lineConnect 开始处理线路配置");
        buildLineConfigRequest(linePoolId, operateState, dns, pingList, lineIds);
        view.lineConnectSucc(null);
    }

    public final void buildLineConfigRequest(Integer linePoolId, String operateState, String dns,
                                        List<LineInfoListBean> pingList, ArrayList<LineIds> lineIds) {
        // The request bean is shared, so pingDto is cleared first and earlier builds do not carry
        // entries over. One PingDtoBean is created per pingList entry and passed to setPingDto
        // before its fields are set.
        LineConfigRequeset lineConfigRequeset = ServiceLocator.resolve(LineConfigRequeset.class);
        // 组装 pingDto 列表
        lineConfigRequeset.getPingDto().clear();
        for (LineInfoListBean item : pingList) {
            LineConfigRequeset.PingDtoBean pingDtoBean = new LineConfigRequeset.PingDtoBean();
            lineConfigRequeset.setPingDto(pingDtoBean);
            pingDtoBean.setPingIp(item.getEndpointIp());
            // Index 0 of getLocaldelay is read as the total packet count and index 1 as the
            // received count, so each entry needs at least two elements.
            pingDtoBean.setTotalPackage(item.getLocaldelay()[0]);
            pingDtoBean.setReceivePackage(item.getLocaldelay()[1]);
            // Unavailable lines send a null time. Otherwise the link delay is rounded to a whole
            // number: 37.6 ms gives "38", and 37.4 ms gives "37".
            if (item.isUnavailable()) {
                pingDtoBean.setTime(null);
            } else {
                pingDtoBean.setTime(String.valueOf((int) Math.round(item.getLinkMs())));
            }
            pingDtoBean.setLinePoolId(item.getLinePoolId());
            pingDtoBean.setLineId(item.getLineId());
            pingDtoBean.setLinePoolConnectServerId(item.getLineConfigId());
            pingDtoBean.setLinePoolTypeId(item.getLinePoolTypeId());
            pingDtoBean.setLossRate(item.getLossRate());
            pingDtoBean.setPathDelayMs(item.getPathAgg());
            // The same rounding as the time string, but sent as an int.
            pingDtoBean.setLinkDelayMs((int) Math.round(item.getLinkMs()));
            pingDtoBean.setUserCount(item.getUserAgg());
            // Scores go through finiteOrZero before they are sent.
            pingDtoBean.setScore(app.latency.LineSelector.finiteOrZero(item.getScore()));
            pingDtoBean.setPhase(item.getPhase());
            pingDtoBean.setTcpProbeIp(app.latency.LineSelector.resolveAddress(item, getNetMode()));
        }
        // Fixed values for this report: type "2" and connect type 2, together with the given DNS,
        // pool id and operate state.
        lineConfigRequeset.setType("2");
        lineConfigRequeset.setDns(dns);
        lineConfigRequeset.setLinePoolId(linePoolId);
        lineConfigRequeset.setOperating(operateState);
        lineConfigRequeset.setConnectType(2);
        // Only net mode "3" sends the default line id; every other mode sends null.
        if ("3".equals(getNetMode())) {
            lineConfigRequeset.setLineId(ServiceLocator.resolveOrCreate(DefaultlineBean.class, true).getLineId());
        } else {
            lineConfigRequeset.setLineId(null);
        }
        // The line type is the numeric net-mode code, the same key used for the cached default
        // lines below.
        lineConfigRequeset.setLineTypeId(AppUtils.getNetModeCode());
        lineConfigRequeset.getLineTypeId();
        synchronized (SyncLock.class) {
        }
        AppUtils.getNetModeCode();
        synchronized (SyncLock.class) {
        }
        lineConfigRequeset.setLineIds(lineIds);
        // 本地缓存中当前模式的默认线路
        UserCacheConfigBean userCacheConfig = getUserCacheConfig();
        if (userCacheConfig.getDefaultLines() != null) {
            LineSelectStatusBean localSelect = userCacheConfig.getDefaultLines().get(AppUtils.getNetModeCode());
            if (localSelect != null && !localSelect.isOffline() && localSelect.getLinePoolId() > 0) {
                lineConfigRequeset.setLocalLinePoolId(localSelect.getLinePoolId());
                synchronized (SyncLock.class) {
                }
            }
        }
        lineConfigRequeset.getLocalLinePoolId();
        synchronized (SyncLock.class) {
        }
        Gson gson = new Gson();
        gson.toJson(lineConfigRequeset);
        synchronized (SyncLock.class) {
        }
        // The JSON kept here is what reportLastLineConnect later parses and sends again.
        Constants.cachedNameA = gson.toJson(lineConfigRequeset);
        // The shared bean forgets the local pool id once the JSON is stored, so the next build
        // adds it only if its own check passes.
        lineConfigRequeset.setLocalLinePoolId(null);
    }

    // ====== defaultLine ======
    @Override
    public void defaultLine() {
        // The raw response is retried and then parsed into a list; the TypeToken subclass keeps
        // the generic element type at runtime for parsing.
        Observable<BaseResponse> stringObservable = PaymentRetryUtils.withRetry(dataManager.defaultLine());
        Type type = new TypeToken<List<DefaultlineBean>>() {
        }.getType();
        Observable<List<DefaultlineBean>> defaultlineBeanObservable = stringObservable.flatMap(response -> ResponseParser.toObservableFromType(type, response));
        ApiErrorObserver<List<DefaultlineBean>> objectApiErrorObserver = new ApiErrorObserver<List<DefaultlineBean>>(view, MelvaTecApplication.getInstance().getString(R.string.error_network)) {
            @Override
            public void onNext(List<DefaultlineBean> data) {
                data.toString();
                synchronized (SyncLock.class) {
                }
            }
        };
        defaultlineBeanObservable.subscribe(objectApiErrorObserver);
        addDisposable(objectApiErrorObserver);
    }

    /**
     * Runs the report on the caller's thread, unlike startAliSafReport.
     */
    public final void sendAliSafReport() {
        reportAliSaf();
    }

    @Override
    public void startAliSafReport() {
        // Each call starts a new thread, which builds the request and subscribes from there.
        new Thread(() -> runAliSafReport(this)).start();
    }

    /**
     * aliyun/saf 上报
     */
    private void reportAliSaf() {
        // Uses the shared request bean, with the device id (or Android id) as device code and a
        // null device token.
        AliSafRequestBean aliSafRequestBean = ServiceLocator.resolve(AliSafRequestBean.class);
        aliSafRequestBean.setDeviceCode(AppUtils.getDeviceIdOrAndroidId());
        aliSafRequestBean.setDeviceToken(null);
        Observable<BaseResponse<Object>> observable = PaymentRetryUtils.withRetry(dataManager.aliSaf(aliSafRequestBean));
        // Every callback is silent; onError is overridden without calling super, so a failure is
        // only logged and never shown.
        ApiErrorObserver<BaseResponse<Object>> observer = new ApiErrorObserver<BaseResponse<Object>>(view, MelvaTecApplication.instance.getString(R.string.error_network)) {
            @Override
            public void onNext(BaseResponse<Object> data) {
                // 静默成功
            }

            public void handleResponse(BaseResponse<Object> data) {
                // 静默成功
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.log("aliyun/saf 上报失败，不影响加速：" + e);
            }

            @Override
            public void onComplete() {
                // 静默
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * 线路连不上时，把最后一次缓存的 lineConnect 请求数据补报；上报成功后清除缓存。
     */
    @Override
    public void reportLastLineConnect() {
        // Returns when there is no stored payload or no view; the log says nothing is available to
        // report again.
        if (AppUtils.isBlankOrNull(Constants.cachedNameA) || view == null) {
            AppLogger.log("线路连不上，没有可补报的线路数据");
            return;
        }
        // The exact JSON is kept so that success clears the stored payload only if no newer one
        // was saved while this request was in flight.
        final String timestampKey = Constants.cachedNameA;
        LineConfigRequeset param = JsonParser2.fromJson(timestampKey, LineConfigRequeset.class);
        // A payload that JsonParser2 cannot parse is left in place and nothing is sent.
        if (param == null) {
            AppLogger.log("线路连不上，线路数据无法解析");
            return;
        }
        AppLogger.log("线路连不上，补报最后一条 linePoolId=" + param.getLinePoolId());

        Observable<DefaultlineBean> observable = ClassMappedTransformUtils.mapAs(DefaultlineBean.class, PaymentRetryUtils.withRetry(dataManager.lineConnect(param)));
        ApiErrorObserver<DefaultlineBean> observer = new ApiErrorObserver<DefaultlineBean>(view, MelvaTecApplication.instance.getString(R.string.error_network)) {
            @Override
            public void onNext(DefaultlineBean data) {
                // Example: the stored payload was replaced by a new build before this response
                // arrived. The strings no longer match, so the newer payload stays for a later
                // report.
                if (timestampKey.equals(Constants.cachedNameA)) {
                    Constants.cachedNameA = "";
                }
                AppLogger.log("线路连不上-线路数据上报成功 linePoolId=" + param.getLinePoolId());
            }

            @Override
            public void onError(Throwable e) {
                // The stored payload is kept on failure, so a later call can try again.
                AppLogger.log("线路连不上-线路数据上报失败：" + e.getMessage());
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void getVipInfo(String token, String userId) {
        // Merges the VIP fields into stored user info, saves it and then posts UserInfo. Whether
        // that event starts an ad refresh depends on its isNeedRefresh value.
        Observable<LoginBean> loginBeanObservable = ClassMappedTransformUtils.mapAs(LoginBean.class, PaymentRetryUtils.withRetry(dataManager.getVipInfo(token, userId)));
        ApiErrorObserver<LoginBean> loginBeanApiErrorObserver = new ApiErrorObserver<LoginBean>(view, MelvaTecApplication.getInstance().getString(R.string.error_network)) {
            @Override
            public void onNext(LoginBean data) {
                BaseUserInfo userInfo = dataManager.getUserInfo();
                userInfo.setVipInfo(data.getVipInfo());
                userInfo.setVipDay(data.getVipDay());
                dataManager.setUserInfo(userInfo);
                AppLogger.log("speedLinePresenter getvipInfo，是否是免费用户：" + userInfo.isFreeUser() + ", 是否是VIP：" + userInfo.isVIP() + ", 是否为尊享：" + userInfo.isSvip());
                EventBus.getInstance().post(new UserInfo());
            }
        };
        loginBeanObservable.subscribe(loginBeanApiErrorObserver);
        addDisposable(loginBeanApiErrorObserver);
    }

    /**
     * 查询默认线路（类型 3）的 socks 服务状态。
     */
    @Override
    public void requestSocksServerStatus() {
        // Reads the cached default line for line type 3. With no cached lines or no entry, a toast
        // is shown and no request is made.
        LineSelectStatusBean bean = getUserCacheConfig().getDefaultLines() == null ? null
                : getUserCacheConfig().getDefaultLines().get(Integer.parseInt("3"));
        if (bean == null) {
            AppUtils.showToastSafe("线路临时下架,请重新选择线路");
            return;
        }
        // Sends one status entry for line type 3 with the cached pool id and pool type.
        ArrayList<SocksServerStatusBean> ls = new ArrayList<>();
        SocksServerStatusBean lstBean = new SocksServerStatusBean();
        ls.add(lstBean);
        lstBean.setLineTypeId(3);
        lstBean.setLinePoolId(bean.getLinePoolId());
        lstBean.setLinePoolTypeId(bean.getLinePoolTypeId());
        RequestStatusBean requestStatusBean = ServiceLocator.resolve(RequestStatusBean.class);
        requestStatusBean.setList(ls);
        Observable<StatusBean> observable = ClassMappedTransformUtils.mapAs(StatusBean.class, PaymentRetryUtils.withRetry(dataManager.socksServerStatus(requestStatusBean)));
        ApiErrorObserver<StatusBean> observer = new ApiErrorObserver<StatusBean>(view, MelvaTecApplication.getInstance().getString(R.string.error_network)) {
            @Override
            public void onNext(StatusBean data) {
                List<StatusBean.SocksServerStatus> list = data.getList();
                StatusBean.SocksServerStatus currentLine = new StatusBean.SocksServerStatus();
                // Takes the first entry with line type 3; if none matches, a fresh
                // SocksServerStatus is used and its default isExist decides the result.
                for (StatusBean.SocksServerStatus status : list) {
                    if (status.getLineTypeId() == Integer.parseInt("3")) {
                        currentLine = status;
                        break;
                    }
                }
                SpeedLinePresenter.this.view.onGlobalLineChecked(currentLine.isExist());
            }

            @Override
            public void onError(Throwable e) {
                // After the base error handling, the view is stopped directly instead of through a
                // StopSpeed event, so line selection is not cancelled here.
                super.onError(e);
                e.toString();
                synchronized (SyncLock.class) {
                }
                SpeedLinePresenter.this.view.stopSpeed();
            }
        };
        observable.subscribe(observer);
        addDisposable(observer);
    }

    // ====== values SpeedModeFragment reads ======

    /** Users on the overseas service (isForeignStudent 1) are not domestic. */
    public boolean isDomesticUser() {
        // A missing user counts as domestic; only isForeignStudent 1 returns false.
        BaseUserInfo userInfo = getUserInfo();
        return userInfo == null || userInfo.getIsForeignStudent() != 1;
    }

    /** The full-screen ad comes after the speed-up (interstitial after speed), with its prompt. */
    public boolean isPostSpeedPromptEnabled() {
        // A missing app config counts as disabled.
        ConfigVersionBean config = getAppConfig();
        return config != null && config.isAdAfterSpeed();
    }

    /** A new run starts without the lineConnect payload kept from the previous one. */
    public void clearSpeedCache() {
        // Empties the stored lineConnect JSON, so reportLastLineConnect finds nothing until the
        // next build.
        Constants.cachedNameA = "";
    }

    /**
     * Pass-through to DataManager, like the two getters below.
     */
    public String getRegionName() {
        return dataManager.getRegionName();
    }

    public LineConfigInfo getTikTokLineConfig() {
        return dataManager.getTikTokLineConfig();
    }

    public boolean getOnclickStatus() {
        return dataManager.getOnclickStatus();
    }
}
