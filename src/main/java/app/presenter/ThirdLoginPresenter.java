/*
 * Runs third-party sign-in and registration. facebookInfo and googleInfo trade an access token for
 * a profile and go straight into loginByPhone. getQQInfo and getWXInfo only pass their profile to
 * the view. loginByPhone fills the shared ThirdVerificationRequestBean, blanks the stored
 * third-party identity and posts the request. On acceptance it stores the user, token and binding
 * fields, fires analytics and broadcasts config events; an unregistered identity opens a
 * bind-or-register dialog instead. The flags isLoginInProgress, isLogoutPending and isBindMode
 * choose which sensor events fire. attachView must run first, since it sets the view every
 * observer uses and registers the EventBus listeners.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.UserConfigUpdate;
import com.zx.a2_melvatec.core.bean.info.BindInfoBean;
import com.zx.a2_melvatec.core.bean.info.FacebookInfoBean;
import com.zx.a2_melvatec.core.bean.info.ReciveWXInfo;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoBean;
import com.zx.a2_melvatec.core.bean.login.MoreDevices;
import com.zx.a2_melvatec.core.bean.login.OnlineMessage;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.thirdverification.AppsFlyerSupportBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;
import com.zx.a2_melvatec.core.bean.umeng.GiftTimeBean;
import com.zx.a2_melvatec.core.event.AgreeProtocol;
import com.zx.a2_melvatec.core.event.AppConfigData;
import com.zx.a2_melvatec.core.event.FromCN;
import com.zx.a2_melvatec.core.event.LogInagainWithLogout;
import com.zx.a2_melvatec.core.event.PickDomainRes;
import com.zx.a2_melvatec.core.event.Programs;
import com.zx.a2_melvatec.core.event.UploadInfo;
import com.zx.a2_melvatec.core.event.VerifyOnline;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.dialog.BindOrRegisterDialog;
import com.zx.a2_melvatec.ui.main.dialog.SpeedWaitDialog;
import com.zx.a2_melvatec.ui.main.dialog.TimeGiftDialog;
import com.zx.a2_melvatec.ui.onboarding.VipBindHelper;

import app.analytics.AnalyticsTracker;
import app.analytics.ApiErrorObserver;
import app.contract.ThirdLoginContract;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.TokenStore;
import base.BasePresenter2;
import event.ActivityStack;
import event.EventBus;

public class ThirdLoginPresenter extends BasePresenter2<ThirdLoginContract.ThirdLoginView>
        implements ThirdLoginContract.ThirdLoginPresenter {

    /**
     * Source of the API observables and of the persisted third-party identity; loginByPhone blanks
     * the identity fields before each request and writes them back only after an accepted,
     * unlimited response.
     */
    public DataManager dataManager;
    /**
     * Set once a fresh attempt has tracked its submit event, so later calls in the same attempt
     * track no second submit; only resetLoginState and enterBindMode clear it.
     */
    public boolean isLoginInProgress;
    /**
     * One-shot marker from markLogoutPending; the next loginByPhone consumes it, skips the submit
     * event, restarts the timer and leaves isVerifyLogout as the caller set it instead of forcing
     * 0.
     */
    public boolean isLogoutPending;
    /**
     * Switches the submit, success and failure sensor events from login style to register style;
     * set by enterBindMode, cleared by resetLoginState.
     */
    public boolean isBindMode;

    /**
     * Only stores the DataManager; no listeners are registered until attachView runs.
     */
    @javax.inject.Inject
    public ThirdLoginPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /**
     * Each subscription goes through addSubscribe so the base class owns its disposal; every
     * attachView call registers another full set of these listeners.
     */
    private void subscribeEvents() {
        // Any ReciveWXInfo event, whatever its content, ends the login on the view.
        addSubscribe(EventBus.Holder.getInstance().ofType(ReciveWXInfo.class)
                .subscribe(reciveWXInfo -> view.onLoginFinish())
        );

        EventBus eventBus = EventBus.Holder.INSTANCE;
        // Only VerifyOnline events accepted by OnlineStatePredicate reach the view as a retry
        // request.
        addSubscribe(eventBus.ofType(VerifyOnline.class)
                .filter(new OnlineStatePredicate(0))
                .subscribe(verifyOnline -> view.onRetry())
        );

        addSubscribe(eventBus.ofType(AgreeProtocol.class)
                .subscribe(agreeProtocol -> view.onLoginStart())
        );

        // LogoutConsumer is handed this presenter, so whatever it does acts on this instance's
        // flags and view.
        addSubscribe(eventBus.ofType(LogInagainWithLogout.class)
                .filter(new ThirdPartyLogoutPredicate(0))
                .subscribe(new LogoutConsumer(this))
        );

        // A PickDomainRes event is reported to the view as a bind success.
        addSubscribe(eventBus.ofType(PickDomainRes.class).subscribe(
                pickDomainRes -> view.onBindSuccess()
        ));
    }

    /**
     * Serves every third-party platform despite its name; thirdPartyType is a numeric string such
     * as "6" from facebookInfo or "7" from googleInfo, and results reach the caller only through
     * the view and EventBus.
     */
    @Override
    public void loginByPhone(String thirdPartyType, String unionid, String username,
                             String realUnionId, String token, int isVerifyOnline, final String openid, Double delTokenId) {
        // Snapshot taken before the flag is cleared, so further down the request keeps the
        // caller's isVerifyLogout only on the logout re-login path.
        final boolean verifyLogout = isLogoutPending;
        // A pending logout wins over a fresh attempt; when neither holds, for example a second
        // call while isLoginInProgress is true, no submit event is tracked at all.
        if (isLogoutPending) {
            // Logout re-login: skip submit event and restart timer
            isLogoutPending = false;
            SensorTracker.restartStartTimer();
        } else if (!isLoginInProgress) {
            // New attempt starts: track submit + set flag
            if (isBindMode) {
                SensorTracker.trackRegisterRequestSubmit(getPlatformName(thirdPartyType));
            } else {
                SensorTracker.trackLoginRequestSubmit(getPlatformName(thirdPartyType));
            }
            isLoginInProgress = true;
        }

        // The request bean comes from ServiceLocator, not new; reLoginWithVerify reads the
        // previous identity back from what resolve returns, so the fields written here are what a
        // later re-login resubmits when resolve hands back the same object.
        final ThirdVerificationRequestBean requestBean =
                ServiceLocator.resolve(ThirdVerificationRequestBean.class);
        requestBean.setIsVerifyOnline(isVerifyOnline);
        // On a normal attempt the logout flag is forced to 0 so a 1 left on this bean by an
        // earlier reLoginWithVerify is not sent again.
        if (!verifyLogout) {
            requestBean.setIsVerifyLogout(0);
        }
        requestBean.setThirdPartyType(thirdPartyType);
        requestBean.setUnionid(unionid);
        requestBean.setUnionName(username);
        requestBean.setRealUnionid(realUnionId);
        requestBean.setVersion("3.68.1");
        requestBean.setToken(token);
        requestBean.setPlatform("android");
        requestBean.setDeviceCode(AppUtils.getDeviceIdOrAndroidId());
        requestBean.setOpenid(openid);
        requestBean.setDeviceSystem(AppUtils.getOsDescription());
        requestBean.setDelTokenId(delTokenId);
        // Hardware identifiers are written only when the channel name differs from this one value;
        // for that channel mac, uuid and the blanked wifiMac, imei and imsi keep whatever the bean
        // already held.
        if (!"yingyongbao".equals(AppUtils.getChannelName())) {
            requestBean.setMac(AppUtils.getMacAddress());
            requestBean.setWifiMac("");
            requestBean.setImei("");
            requestBean.setImsi("");
            requestBean.setUuid(AppUtils.getOrCreateUuid());
        }
        requestBean.setAndroidId(AppUtils.getDeviceIdOrAndroidId());
        requestBean.setSystemVersion(Build.VERSION.RELEASE);
        requestBean.setTokens();

        // Attribution fields are copied from the shared AppsFlyerSupportBean, followed by
        // promotion channel, attribution channel and invitation code from DataManager.
        AppsFlyerSupportBean appsFlyerSupportBean =
                ServiceLocator.resolveOrCreate(AppsFlyerSupportBean.class, true);
        requestBean.setAppflyerChannel(appsFlyerSupportBean.getAppflyerChannel());
        requestBean.setAppflyerChannelState(appsFlyerSupportBean.getAppflyerChannelState());
        requestBean.setAppflyerFirflag(appsFlyerSupportBean.getAppflyerFirflag());
        // 网页传递到APP渠道的传递
        requestBean.setChannelPromotion(dataManager.getPromotion());
        // 归因渠道
        requestBean.setAfChannel(dataManager.getAfChannel());
        // 邀请码
        requestBean.setInvitationCode(dataManager.getInvitationCode());
        requestBean.toString();
        synchronized (SyncLock.class) {
        }
        // Stored identity is blanked before the call and restored only near the end of onNext, so
        // a failed, online-limited or unregistered attempt leaves all five fields empty.
        dataManager.setThirdPartyType("");
        dataManager.setunionid("");
        dataManager.setUnionName("");
        dataManager.setRealUnionid("");
        dataManager.setOpenId("");
        // The raw API call is wrapped by PaymentRetryUtils.withRetry and its result cast to
        // ThirdVerificationBean through mapAs before the observer sees it.
        io.reactivex.Observable<ThirdVerificationBean> observable =
                ClassMappedTransformUtils.mapAs(ThirdVerificationBean.class,
                        PaymentRetryUtils.withRetry(dataManager.thirdVerification(requestBean)));

        // Every onError override below calls super first, so ApiErrorObserver's own handling with
        // the data_exception message runs before the extra tracking.
        ApiErrorObserver<ThirdVerificationBean> subscriber =
                new ApiErrorObserver<ThirdVerificationBean>(
                        view, MelvaTecApplication.instance.getString(R.string.data_exception)) {
                    @Override
                    public void onNext(ThirdVerificationBean thirdVerificationBean) {
                        // Register type 0 stops the login here: the request is stashed in
                        // BindInfoBean for the BindOrRegisterDialog opened over LoginActivity, and
                        // no user data, token or identity is stored.
                        if (thirdVerificationBean.getThirdPartyRegisterType() == 0) {
                            BindInfoBean bindInfoBean = ServiceLocator.resolve(BindInfoBean.class);
                            bindInfoBean.setThirdVerificationBean(requestBean);
                            Activity activity = ActivityStack.Holder.getInstance().findActivity(LoginActivity.class);
                            new BindOrRegisterDialog(activity).show();
                            return;
                        }
                        // Before merging, the user config is replaced by a fresh UserParamBean
                        // holding only the uid; then the cached BaseUserInfo is filled from the
                        // response and stored back.
                        BaseUserInfo.UserParamBean userParamBean = new BaseUserInfo.UserParamBean();
                        userParamBean.setUid(thirdVerificationBean.getUid());
                        dataManager.setUserConfig(userParamBean);
                        BaseUserInfo userInfo = dataManager.getUserInfo();
                        // 封装数据到userInfo
                        userInfo.updateAllUserInfo(thirdVerificationBean);
                        // 将封装数据的userInfo对象put到DataManager中
                        dataManager.setUserInfo(userInfo);
                        AppLogger.log("thirdLoginPresenter thirdVerification，是否是免费用户：" +
                                userInfo.isFreeUser() + ", 是否是VIP：" + userInfo.isVIP() + ", 是否为尊享："
                                + userInfo.isSvip());
                        // Any nonzero isOnlineLimit aborts the login after user info was already
                        // stored: the online message and device list are parked in ServiceLocator
                        // beans and the code goes to the view, e.g. isOnlineLimit 2 gives
                        // onErrorCode(2), with no token or identity saved.
                        if (thirdVerificationBean.getIsOnlineLimit() != 0) {
                            ServiceLocator.resolve(OnlineMessage.class)
                                    .setOnlineMessage(thirdVerificationBean.getOnlineMessage());
                            MoreDevices moreDevices = ServiceLocator.resolveOrCreate(MoreDevices.class, true);
                            moreDevices.setUserTokenList(thirdVerificationBean.getUserTokenList());
                            moreDevices.setOnlineLimitContent(thirdVerificationBean.getOnlineLimitContent());
                            moreDevices.setOnlineLimitTitle(thirdVerificationBean.getOnlineLimitTitle());
                            moreDevices.setSvip(thirdVerificationBean.isSvip());
                            ThirdLoginPresenter.this.view.onErrorCode(thirdVerificationBean.getIsOnlineLimit());
                            return;
                        }
                        thirdVerificationBean.setThirdPartyType(thirdPartyType);
                        thirdVerificationBean.toString();
                        synchronized (SyncLock.class) {
                        }
                        setIsSetPwd(thirdVerificationBean.getIsSetPwd());
                        // A blank type maps to 0; a non-blank, non-numeric type such as "abc"
                        // makes parseInt throw inside onNext.
                        int type = AppUtils.isBlankOrNull(thirdPartyType) ? 0 : Integer.parseInt(thirdPartyType);
                        int isExist = thirdVerificationBean.getIsExist();
                        // isExist 0 is treated below as a new registration and any other value as
                        // a login to an existing account; only the latter fires the generic
                        // login-success event.
                        if (isExist != 0) {
                            // 登录页面登录成功
                            AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                    "APP_LogInSuccess_PV", "登录页登录成功");
                        }
                        setLoginMethod(thirdPartyType);
                        // Types 3, 6, 7 and 4 fire a pair of register events, the platform one
                        // plus eventRegisterSuccess, when isExist is 0, and one login event
                        // otherwise; 0, 1 and any other value fire none.
                        if (type == 0 || type == 1) {
                            // 0、1 不上报事件
                        } else if (type == 3) {// 微信登录
                            if (isExist == 0) { // 注册
                                AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                        "APP_RegisterWeChatSuccess_PV", "微信注册");
                                AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                        "eventRegisterSuccess", "微信注册");
                            } else {
                                AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                        "APP_LogInWeChatSuccess_PV", "微信登录");
                            }
                        } else if (type == 6) { // facebook登录
                            if (isExist == 0) {
                                AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                        "APP_RegisterFaceBookSuccess_PV", "Facebook注册");
                                AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                        "eventRegisterSuccess", "Facebook注册");
                            } else {
                                AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                        "APP_LogInFaceBookSuccess_PV", "Facebook登录");
                            }
                        } else if (type == 7) { // google登录
                            if (isExist == 0) {
                                AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                        "APP_RegisterGoogleSuccess_PV", "Google注册");
                                AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                        "eventRegisterSuccess", "Google注册");
                            } else {
                                AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                        "APP_LogInGoogleSuccess_PV", "Google登录");
                            }
                        } else if (type == 4) { // QQ登录
                            if (isExist == 0) {
                                AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                        "APP_RegisterQQSuccess_PV", "QQ注册");
                                AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                        "eventRegisterSuccess", "QQ注册");
                            } else {
                                AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                        "APP_LogInQQSuccess_PV", "QQ登录");
                            }
                        }
                        // The sensor outcome depends on isBindMode as well as isExist;
                        // showLoginResult holds the case table.
                        String method = getPlatformName(thirdPartyType);
                        showLoginResult(method, isExist);
                        // 是否新增用户的判断
                        if (isExist == 0) {
                            AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                    "open", "打开");
                        }
                        // Identity is saved from this call's parameters rather than from the
                        // response, now that the server accepted the login.
                        dataManager.setLoginAreaCode(thirdVerificationBean.getAreaCode());
                        dataManager.setThirdPartyType(thirdPartyType);
                        dataManager.setunionid(unionid);
                        dataManager.setUnionName(username);
                        dataManager.setRealUnionid(realUnionId);
                        dataManager.setOpenId(openid);
                        AppUtils.saveUserInfo(thirdVerificationBean);
                        dataManager.setIsEditNickName(thirdVerificationBean.getIsEditNickName());
                        // The session token is saved only on this path, after the unregistered and
                        // online-limit exits.
                        TokenStore.Holder.INSTANCE.saveToken(thirdVerificationBean.getToken());
                        VipBindHelper.handleLoginResult(
                                thirdVerificationBean.getObMerge(),
                                thirdVerificationBean.getObMergeTip());
                        // 赠送时长
                        if (thirdVerificationBean.getFreeDay() > 0) {
                            GiftTimeBean giftTimeBean = ServiceLocator.resolve(GiftTimeBean.class);
                            giftTimeBean.setFreeDay(thirdVerificationBean.getFreeDay());
                            giftTimeBean.setFreeType(thirdVerificationBean.getFreeType());
                            Intent intent = new Intent(MelvaTecApplication.instance, TimeGiftDialog.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MelvaTecApplication.instance.startActivity(intent);
                        }
                        // 判断是否是尊享用户
                        if (thirdVerificationBean.getVipExNotice() == 1) {
                            SpeedWaitConfigBean speedWaitConfigBean =
                                    ServiceLocator.resolve(SpeedWaitConfigBean.class);
                            // 从Main开启入口
                            speedWaitConfigBean.setFromWait(3);
                            speedWaitConfigBean.setImage(thirdVerificationBean.getVipExImage());
                            speedWaitConfigBean.setVipExInfo(thirdVerificationBean.getVipExInfo());
                            Activity activity = ActivityStack.Holder.getInstance().findActivity(MainActivity.class);
                            if (activity != null) {
                                new SpeedWaitDialog(activity).show();
                            }
                        }
                        // The whole response is handed to UserConfigUpdate before the
                        // config-changed and upload events are posted.
                        ServiceLocator.resolve(UserConfigUpdate.class).setBaseUserInfo(thirdVerificationBean);
                        // 发送配置更新消息
                        EventBus.Holder.getInstance().post(new AppConfigData());
                        EventBus eventBus = EventBus.Holder.INSTANCE;
                        // 开启数据上传
                        eventBus.post(new UploadInfo());
                        // 活动入口
                        if (thirdVerificationBean.getProgramList() == 1) {
                            eventBus.post(new Programs());
                        }

                        // Only an exact "CN" country sets FromCN to true and posts it; any other
                        // country leaves an earlier FromCN value unchanged.
                        if (!AppUtils.isBlankOrNull(thirdVerificationBean.getCountry()) &&
                                thirdVerificationBean.getCountry().equals("CN")) {
                            ServiceLocator.resolveOrCreate(FromCN.class, true).setFromCN(true);
                            eventBus.post(ServiceLocator.resolveOrCreate(FromCN.class, true));
                        }
                        // Bound account names from the response overwrite the stored ones,
                        // including empty values.
                        dataManager.setBindQQ(thirdVerificationBean.getQq());
                        dataManager.setBindWeChat(thirdVerificationBean.getWx());
                        dataManager.setBindPhone(thirdVerificationBean.getPhone());
                        dataManager.setBindMail(thirdVerificationBean.getEmail());
                        dataManager.setBindFaceBook(thirdVerificationBean.getFacebookName());
                        dataManager.setBindGoogle(thirdVerificationBean.getGoogleName());
                        // The view gets the result before the deciding check, so it is notified
                        // even when the broadcast below is withheld.
                        ThirdLoginPresenter.this.view.onVerifyResult(thirdVerificationBean);
                        // The final broadcast is withheld while a gift or VIP notice is pending: a
                        // non-blank vipGiveDay, vipExNotice 1 or freeDay above 0; e.g. freeDay 3
                        // has already started TimeGiftDialog and returns here without posting.
                        if (!AppUtils.isBlankOrNull(thirdVerificationBean.getVipGiveDay()) ||
                                thirdVerificationBean.getVipExNotice() == 1 ||
                                thirdVerificationBean.getFreeDay() > 0) {
                            return;
                        }
                        eventBus.post(thirdVerificationBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The generic failure event fires for every error; a blank type then
                        // returns before any platform event or sensor failure is tracked.
                        super.onError(throwable);
                        // 登录页面登录失败
                        AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.getInstance(),
                                "APP_LogInFail_PV", "登录失败");
                        if (AppUtils.isBlankOrNull(thirdPartyType)) {
                            return;
                        }
                        // Same parse as in onNext, so a non-numeric type throws here too.
                        int type = Integer.parseInt(thirdPartyType);
                        if (type == 0 || type == 1) {
                            // 0、1 不上报事件
                        } else if (type == 3) { // 微信
                            AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                    "APP_LogInWeChatFail_PV", "微信登录失败");
                        } else if (type == 6) { // facebook
                            AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                    "APP_LogInFaceBookFail_PV", "Facebook登录失败");
                        } else if (type == 7) {
                            AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                    "APP_LogInGoogleFail_PV", "Google登录失败");
                        } else if (type == 4) { // QQ
                            AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.instance,
                                    "APP_LogInQQFail_PV", "QQ登录失败");
                        }
                        String message = throwable.getMessage();
                        // Failure is reported as a registration result in bind mode and as a login
                        // result otherwise, carrying the throwable's message.
                        if (isBindMode) {
                            SensorTracker.trackRegisterResult(getPlatformName(thirdPartyType),
                                    false, message);
                        } else {
                            SensorTracker.trackLoginResult(getPlatformName(thirdPartyType),
                                    false, "登录", null, message);
                        }
                    }
                };
        // The observer is subscribed and then registered with addSubscribe so the base class can
        // dispose the request.
        observable.subscribe(subscriber);
        addSubscribe(subscriber);
    }

    /**
     * The Facebook profile feeds loginByPhone directly as type "6", using the same access token as
     * the login token, with empty realUnionId and openid and a null delTokenId.
     */
    @Override
    public void facebookInfo(final String accessToken) {
        SensorTracker.ensureStartTime();
        io.reactivex.Observable<FacebookInfoBean> observable =
                ClassMappedTransformUtils.mapAs(FacebookInfoBean.class,
                        PaymentRetryUtils.withRetry(dataManager.facebookInfo(accessToken)));
        ApiErrorObserver<FacebookInfoBean> subscriber =
                new ApiErrorObserver<FacebookInfoBean>(
                        view, MelvaTecApplication.getInstance().getString(R.string.data_exception)) {
                    @Override
                    public void onNext(FacebookInfoBean facebookInfoBean) {
                        // facebook unionId,用户名，第三方登录令牌
                        int isVerifyOnline = getIsVerifyOnline() >= 0 ? getIsVerifyOnline() : 1;
                        loginByPhone("6", facebookInfoBean.getUnionid(), facebookInfoBean.getNickname(),
                                "", accessToken, isVerifyOnline, "", null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        SensorTracker.trackLoginResult("Facebook", false, "登录",
                                null, throwable.getMessage());
                    }

                    // Nothing happens on completion; the login continues from onNext.
                    @Override
                    public void onComplete() {

                    }
                };
        observable.subscribe(subscriber);
        addSubscribe(subscriber);
    }

    @Override
    public void getQQInfo(final String accessToken, final String openId) {
        SensorTracker.ensureStartTime();
        io.reactivex.Observable<ThirdInfoBean> observable =
                ClassMappedTransformUtils.mapAs(ThirdInfoBean.class,
                        PaymentRetryUtils.withRetry(dataManager.getQQInfo(accessToken, openId)));
        ApiErrorObserver<ThirdInfoBean> subscriber =
                new ApiErrorObserver<ThirdInfoBean>(
                        view, MelvaTecApplication.getInstance().getString(R.string.data_exception)) {
                    @Override
                    public void onNext(ThirdInfoBean thirdInfoBean) {
                        AppLogger.log("openId = " +
                                openId + "," + "\n" + "getQQInfo " + thirdInfoBean.toString());
                        ThirdLoginPresenter.this.view.onThirdInfo("4", thirdInfoBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A profile fetch failure is tracked as a failed QQ login both in sensor
                        // and analytics events.
                        SensorTracker.trackLoginResult("QQ", false, "登录",
                                null, throwable.getMessage());
                        AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.getInstance(),
                                "APP_LogInQQFail_PV", "QQ登录失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                };
        observable.subscribe(subscriber);
        addSubscribe(subscriber);
    }

    @Override
    public void getWXInfo(final String accessToken, final String openId) {
        SensorTracker.ensureStartTime();
        io.reactivex.Observable<ThirdInfoBean> observable =
                ClassMappedTransformUtils.mapAs(ThirdInfoBean.class,
                        PaymentRetryUtils.withRetry(dataManager.getWXInfo(accessToken, openId)));
        ApiErrorObserver<ThirdInfoBean> subscriber =
                new ApiErrorObserver<ThirdInfoBean>(
                        view, MelvaTecApplication.getInstance().getString(R.string.data_exception)) {
                    @Override
                    public void onNext(ThirdInfoBean thirdInfoBean) {
                        ThirdLoginPresenter.this.view.onThirdInfo("3", thirdInfoBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        SensorTracker.trackLoginResult("微信", false, "登录",
                                null, throwable.getMessage());
                        AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.getInstance(),
                                "APP_LogInWeChatFail_PV", "微信登录失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                };
        observable.subscribe(subscriber);
        addSubscribe(subscriber);
    }

    @Override
    public void googleInfo(String accessToken) {
        SensorTracker.ensureStartTime();
        io.reactivex.Observable<FacebookInfoBean> observable =
                ClassMappedTransformUtils.mapAs(FacebookInfoBean.class,
                        PaymentRetryUtils.withRetry(dataManager.googleInfo(accessToken)));
        ApiErrorObserver<FacebookInfoBean> subscriber =
                new ApiErrorObserver<FacebookInfoBean>(
                        view, MelvaTecApplication.getInstance().getString(R.string.data_exception)) {
                    @Override
                    public void onNext(FacebookInfoBean googleinfoBean) {
                        // google unionId,用户个人信息,第三方登录令牌
                        int isVerifyOnline = getIsVerifyOnline() >= 0 ? getIsVerifyOnline() : 1;
                        loginByPhone("7", googleinfoBean.getUnionid(), googleinfoBean.getNickname(),
                                "", accessToken, isVerifyOnline, "", null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        SensorTracker.trackLoginResult("Google", false, "登录",
                                null, throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                };
        observable.subscribe(subscriber);
        addSubscribe(subscriber);
    }

    @Override
    public void attachView(ThirdLoginContract.ThirdLoginView thirdLoginView) {
        this.view = thirdLoginView;
        subscribeEvents();
    }

    /**
     * Cases: bind mode with isExist 0 gives a register success, otherwise a login success; outside
     * bind mode isExist 0 gives a register submit, a register success and a login success labelled
     * 注册, and any other value a login success labelled 登录.
     */
    public final void showLoginResult(String method, int isExist) {
        boolean isNewUser = (isExist == 0);
        if (isBindMode) {
            if (isNewUser) {
                SensorTracker.trackRegisterResult(method, true, null);
            } else {
                SensorTracker.trackLoginResult(method, true, "登录", null, null);
            }
        } else {
            if (isNewUser) {
                SensorTracker.trackRegisterRequestSubmit(method);
                SensorTracker.trackRegisterResult(method, true, null);
                SensorTracker.trackLoginResult(method, true, "注册", null, null);
            } else {
                SensorTracker.trackLoginResult(method, true, "登录", null, null);
            }
        }
    }

    /**
     * Resubmits the previous identity with isVerifyLogout 1; markLogoutPending must come before
     * loginByPhone so the 1 is kept and no submit event fires. delTokenId is passed as null.
     */
    public final void reLoginWithVerify() {
        // 带上 isVerifyLogout 标记，重新提交上一次的第三方登录请求
        ThirdVerificationRequestBean requestBean = ServiceLocator.resolve(ThirdVerificationRequestBean.class);
        requestBean.setIsVerifyLogout(1);
        markLogoutPending();
        loginByPhone(requestBean.getThirdPartyType(), requestBean.getUnionid(),
                requestBean.getUnionName(), requestBean.getRealUnionid(),
                requestBean.getToken(), requestBean.getIsVerifyOnline(), requestBean.getOpenid(), null);
    }

    /**
     * Clears all three flags and restarts the sensor timer, so the next loginByPhone counts as a
     * fresh attempt.
     */
    public void resetLoginState() {
        isLoginInProgress = false;
        isLogoutPending = false;
        isBindMode = false;
        SensorTracker.restartStartTimer();
    }

    /**
     * Unlike resetLoginState, it leaves the sensor timer running.
     */
    public void enterBindMode() {
        isLoginInProgress = false;
        isLogoutPending = false;
        isBindMode = true;
    }

    public void markLogoutPending() {
        isLogoutPending = true;
    }

    /**
     * True when the event is not marked automatic.
     */
    public static boolean isManualVerify(VerifyOnline verifyOnline) {
        return !verifyOnline.isAuto();
    }

    /**
     * The event's contents are not read; the last request is simply resubmitted.
     */
    public static void handleLogInAgain(ThirdLoginPresenter presenter, LogInagainWithLogout event) {
        presenter.reLoginWithVerify();
    }

    /**
     * Maps the numeric type codes to display names; e.g. "6" gives "Facebook", an unmapped "5" is
     * returned as "5", and null gives an empty string.
     */
    public static String getPlatformName(String thirdPartyType) {
        if ("3".equals(thirdPartyType)) return "微信";
        if ("4".equals(thirdPartyType)) return "QQ";
        if ("6".equals(thirdPartyType)) return "Facebook";
        if ("7".equals(thirdPartyType)) return "Google";
        return thirdPartyType == null ? "" : thirdPartyType;
    }
}
