/*
 * Login presenter that assembles a LoginRequestBean from credentials and device details, sends it
 * through dataManager.login wrapped by PaymentRetryUtils.withRetry, and maps the reply to
 * LoginBean. On success, an online-limit reply is handed to the view and ends the flow. Any other
 * reply stores the session, remembered credentials and account bindings, posts EventBus events,
 * and ends with onLoginSuccess and GotoMainPage. attachView subscribes to VerifyOnline events,
 * whose consumer calls relogin, and to LogInagainWithLogout events not from a third party, which
 * show a login-again prompt. relogin sets verifyPending before calling login, and login consumes
 * that flag once.
 */
package app.presenter2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import app.analytics.AnalyticsTracker;
import app.analytics.ApiErrorObserver;

import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;

import io.reactivex.Observable;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.TokenStore;

import base.BasePresenter2;

import app.contract.LoginContract;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.UserConfigUpdate;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPendingJump;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.login.LoginRequestBean;
import com.zx.a2_melvatec.core.bean.login.MoreDevices;
import com.zx.a2_melvatec.core.bean.login.OnlineMessage;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.umeng.GiftTimeBean;
import com.zx.a2_melvatec.core.bean.wechat.Pwd;
import com.zx.a2_melvatec.core.event.AppConfigData;
import com.zx.a2_melvatec.core.event.FromCN;
import com.zx.a2_melvatec.core.event.GotoMainPage;
import com.zx.a2_melvatec.core.event.LogInagainWithLogout;
import com.zx.a2_melvatec.core.event.Programs;
import com.zx.a2_melvatec.core.event.UploadInfo;
import com.zx.a2_melvatec.core.event.VerifyOnline;
import com.zx.a2_melvatec.core.event.isUpgradeVipInfo;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.dialog.SpeedWaitDialog;
import com.zx.a2_melvatec.ui.main.dialog.TimeGiftDialog;
import com.zx.a2_melvatec.ui.onboarding.ApiRequestGuard;
import com.zx.a2_melvatec.ui.onboarding.VipBindHelper;

import event.ActivityStack;
import event.EventBus;

import java.util.Map;

public class LoginPresenter extends BasePresenter2<LoginContract.View> implements LoginContract.Presenter
{

    /**
     * Kept here as well as passed to the base constructor; the login callbacks read and write user
     * state through it.
     */
    public DataManager dataManager;
    /**
     * Set by setVerifyPending, then read and cleared at the start of the next login call. While it
     * is true, that call restarts the sensor timer and leaves the request's isVerifyLogout
     * untouched.
     */
    public boolean verifyPending;

    @Inject
    public LoginPresenter(DataManager dataManager)
    {

        super(dataManager);
        this.dataManager = dataManager;
    }

    /**
     * 使用指定帐号登陆
     */
    @Override
    public void login(final String phone,
                      final String areaCode,
                      final String email,
                      final String password2,
                      final String identityType,
                      String platform,
                      String deviceCode,
                      String version,
                      String oldDeviceCode,
                      String model,
                      String deviceToken,
                      int isVerifyOnline,
                      Double delTokenId)
    {

        // 重新登录时重启计时，否则上报本次登录请求的提交
        final boolean verifyLogout = verifyPending;
        // Only one login call sees the flag: it is cleared here, while verifyLogout keeps the old
        // value for building the request below.
        if (verifyPending)
        {
            verifyPending = false;
            SensorTracker.restartStartTimer();
        }
        else if (isLoginPageValid())
        {
            // isLoginPageValid can call LoginActivity.tryBeginLogin, so it runs only when no
            // relogin is pending. The tracked label is the email one when phone is empty and the
            // phone one otherwise.
            SensorTracker.trackLoginRequestSubmit(TextUtils.isEmpty(phone) ? "邮箱" : "手机");
        }

        // A relogin leaves isVerifyLogout as the resolved bean already has it; every other call
        // sets it to 0.
        LoginRequestBean request = ServiceLocator.resolve(LoginRequestBean.class);
        if (!verifyLogout)
        {
            request.setIsVerifyLogout(0);
        }
        request.setPhone(phone);
        request.setAreaCode(areaCode);
        request.setEmail(email);
        // Only the MD5 hex of password2 goes into the request. The unhashed value is kept for the
        // remembered-password cache and for setLoginPassword.
        request.setPassword(AppUtils.md5Hex(password2));
        request.setIdentityType(identityType);
        request.setPlatform(platform);

        request.setDeviceCode(deviceCode);
        request.setVersion(version);
        request.setOldDeviceCode(oldDeviceCode);
        request.setDeviceInfo(model);
        request.setDeviceToken(deviceToken);
        request.setIsVerifyOnline(isVerifyOnline);
        request.setDeviceSystem(AppUtils.getOsDescription());
        request.setDelTokenId(delTokenId);
        request.toString();
        synchronized (SyncLock.class) {}
        // Devices on one named channel skip this block entirely. All other channels send a MAC
        // address and a UUID, along with blank WiFi MAC, IMEI and IMSI values.
        if (!"yingyongbao".equals(AppUtils.getChannelName()))
        {
            request.setMac(AppUtils.getMacAddress());
            request.setWifiMac("");
            MelvaTecApplication imeiApp = MelvaTecApplication.instance;
            request.setImei("");
            MelvaTecApplication imsiApp = MelvaTecApplication.instance;
            request.setImsi("");
            request.setUuid(AppUtils.getOrCreateUuid());
        }
        // The Android id and the OS release are sent for every channel.
        request.setAndroidId(AppUtils.getDeviceIdOrAndroidId());
        request.setSystemVersion(Build.VERSION.RELEASE);

        request.setTokens();
        ApiRequestGuard.setLoginFlag(identityType);
        request.toString();
        synchronized (SyncLock.class) {}
        // dataManager.login is wrapped for retry, and its items are then mapped to LoginBean
        // before the observer subscribes.
        Observable responseBeanObservable = PaymentRetryUtils.withRetry(dataManager.login(request));
        Observable<LoginBean> objectObservable = ClassMappedTransformUtils.mapAs(LoginBean.class, responseBeanObservable);
        // ApiErrorObserver receives the view and an error text loaded from the app's string
        // resources.
        ApiErrorObserver<LoginBean> loginObserver = new ApiErrorObserver<LoginBean>(view, MelvaTecApplication.instance.getString(2131821789))
        {
            @Override
            public void onNext(LoginBean loginBean)
            {

                // The loading dialog is dismissed first in both onNext and onError, so it closes
                // whichever way the call ends.
                LoadingDialogManager.getInstance().dismiss();
                // The stored user info is updated from the reply and written back before any
                // branch runs, including the online-limit one.
                BaseUserInfo baseUserInfo = dataManager.getUserInfo();
                baseUserInfo.updateAllUserInfo(loginBean);
                dataManager.setUserInfo(baseUserInfo);
                AppLogger.log("LoginPresenter Login，是否是免费用户：" + baseUserInfo.isFreeUser() + ", 是否是VIP：" + baseUserInfo.isVIP() + ", 是否为尊享：" + baseUserInfo.isSvip());
                loginBean.getIsOnlineLimit();
                synchronized (SyncLock.class) {}
                // A non-zero online limit ends this callback early. The request's password is set
                // back to the unhashed password2, the limit details go to OnlineMessage and
                // MoreDevices, the view shows the prompt, and a failed result is tracked. No token
                // is saved on this path.
                if (loginBean.getIsOnlineLimit() != 0)
                {
                    request.setPassword(password2);
                    OnlineMessage onlineMessage = ServiceLocator.resolve(OnlineMessage.class);
                    onlineMessage.setOnlineMessage(loginBean.getOnlineMessage());

                    MoreDevices moreDeviceData = ServiceLocator.resolveOrCreate(MoreDevices.class, true);
                    moreDeviceData.setUserTokenList(loginBean.getUserTokenList());
                    moreDeviceData.setOnlineLimitContent(loginBean.getOnlineLimitContent());
                    moreDeviceData.setOnlineLimitTitle(loginBean.getOnlineLimitTitle());
                    moreDeviceData.setSvip(loginBean.isSvip());
                    LoginPresenter.this.view.showOnlineLimit(loginBean.getIsOnlineLimit());
                    SensorTracker.trackLoginResult(TextUtils.isEmpty(phone) ? "邮箱" : "手机", false, "登录", null, "alart");
                    return;
                }
                else if (loginBean.getFreeDay() > 0)
                {
                    GiftTimeBean giftTimeBean = ServiceLocator.resolve(GiftTimeBean.class);
                    giftTimeBean.setFreeDay(loginBean.getFreeDay());
                    giftTimeBean.setFreeType(loginBean.getFreeType());

                    // The gift dialog is an activity started from the application context, which
                    // Android allows only with FLAG_ACTIVITY_NEW_TASK.
                    Intent in = new Intent(MelvaTecApplication.instance, TimeGiftDialog.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MelvaTecApplication.instance.startActivity(in);
                }
                AnalyticsTracker tracker = AnalyticsTracker.Holder.INSTANCE;
                tracker.init(MelvaTecApplication.instance, "APP_LogInSuccess_PV", "登录页登录成功");
                loginBean.toString();
                synchronized (SyncLock.class) {}
                TokenStore.Holder.INSTANCE.saveToken(loginBean.getToken());
                VipBindHelper.handleLoginResult(loginBean.getObMerge(), loginBean.getObMergeTip());
                // Remembered values go under fixed keys. For email logins, 1 and 11 hold the
                // password and email. For phone logins, 0, 10 and 12 hold the password, phone and
                // area code. Each value is blanked when remembering is off.
                Map<Integer, String> cachePwdMap = getCachePwd();
                if (AppUtils.isEmpty(phone))
                {
                    dataManager.setLoginAccount(email);
                    tracker.init(MelvaTecApplication.instance, "APP_LogInEmailSuccess_PV", "邮箱登录成功");
                    Boolean mRemember = ServiceLocator.resolve(Pwd.class).isRemember(1);
                    cachePwdMap.put(1, mRemember ? password2 : "");
                    cachePwdMap.put(11, mRemember ? email : "");
                }
                else
                {
                    dataManager.setLoginAccount(phone);
                    tracker.init(MelvaTecApplication.instance, "APP_LogInPhoneSuccess_PV", "手机登录成功");
                    dataManager.setFormIpAreaCode(loginBean.getAreaCode());
                    Boolean mRemember = ServiceLocator.resolve(Pwd.class).isRemember(0);

                    cachePwdMap.put(0, mRemember ? password2 : "");
                    cachePwdMap.put(10, mRemember ? phone : "");
                    // A null area code becomes empty and a single leading plus is dropped, so +86
                    // is cached as 86.
                    String mLoginAreaCode = areaCode != null ? areaCode : "";
                    mLoginAreaCode = mLoginAreaCode.startsWith("+") ? mLoginAreaCode.substring(1) : mLoginAreaCode;
                    cachePwdMap.put(12, mRemember ? mLoginAreaCode : "");
                }
                setCachePwd(cachePwdMap);           // 在缓存记录登录的密码等信息
                dataManager.setLoginAreaCode(loginBean.getAreaCode());
                dataManager.setIsSetPwd("1");
                dataManager.setIsEditNickName(loginBean.getIsEditNickName());
                dataManager.setIdentityType(identityType);
                dataManager.setLoginPassword(password2);


                // A country of exactly CN marks the user as FromCN and posts that bean on the
                // EventBus.
                if (!AppUtils.isEmpty(loginBean.getCountry()) && loginBean.getCountry().equals("CN"))
                {
                    ServiceLocator.resolve(FromCN.class).setFromCN(true);
                    EventBus.Holder.get().post(ServiceLocator.resolveOrCreate(FromCN.class, true));
                }
                dataManager.setBindQQ(loginBean.getQq());
                dataManager.setBindWeChat(loginBean.getWx());
                dataManager.setBindPhone(loginBean.getPhone());
                dataManager.setBindMail(loginBean.getEmail());
                dataManager.setBindFaceBook(loginBean.getFacebookName());
                dataManager.setBindGoogle(loginBean.getGoogleName());
                dataManager.setUserName(loginBean.getUsername());
                AppUtils.saveUserInfo(loginBean);


                // The wait config is filled even when MainActivity is absent; only showing the
                // dialog depends on it.
                if (loginBean.getVipExNotice() == 1)
                {
                    SpeedWaitConfigBean speedWaitConfigBean = ServiceLocator.resolve(SpeedWaitConfigBean.class);
                    speedWaitConfigBean.setFromWait(3);
                    speedWaitConfigBean.setImage(loginBean.getVipExImage());
                    speedWaitConfigBean.setVipExInfo(loginBean.getVipExInfo());
                    Activity activity = ActivityStack.Holder.get().findActivity(MainActivity.class);
                    if (activity != null)//保证MainActivity已经被创建了
                    {
                        SpeedWaitDialog waitDialog = new SpeedWaitDialog(activity);
                        waitDialog.show();
                    }
                }


                ServiceLocator.resolve(UserConfigUpdate.class).setBaseUserInfo(loginBean);
                EventBus.Holder.get().post(new AppConfigData());
                EventBus eventBus = EventBus.Holder.INSTANCE;
                eventBus.post(new UploadInfo());

                // Programs is posted only when programList equals 1.
                if (loginBean.getProgramList() == 1)
                {
                    eventBus.post(new Programs());
                }

                AppUtils.showVipGiftDialog(loginBean);

                setLoginMethod("-1");

                eventBus.post(new isUpgradeVipInfo());
                // The LoginBean itself is posted only when none of the VIP give days, the VIP
                // expiry notice or the free days apply.
                if (AppUtils.isEmpty(loginBean.getVipGiveDay())
                        && loginBean.getVipExNotice() != 1
                        && loginBean.getFreeDay() <= 0)
                {
                    eventBus.post(loginBean);
                }
                // 是否需要触发海外引导设备认证
                if (loginBean.getForeignCertifyRedirect() == 1)
                {
                    Activity activity = ActivityStack.Holder.get().findActivity(MainActivity.class);
                    // The instanceof check also covers a null result, so the popup is requested
                    // only when a MainActivity is on the stack.
                    if (activity instanceof MainActivity)
                    {
                        ((MainActivity) activity).requestForeignPopup();
                    }
                }
                else
                {
                    // Without the redirect flag, any pending foreign jump is cleared.
                    ForeignPendingJump.clear();
                }

                // The view is told first, and GotoMainPage is then posted as the final step of a
                // successful login.
                LoginPresenter.this.view.onLoginSuccess();
                eventBus.post(new GotoMainPage());
            }

            @Override
            public void onError(Throwable e)
            {

                // The base handler runs before the dialog is dismissed. After that, a generic
                // failure and an email- or phone-specific failure are tracked.
                super.onError(e);
                LoadingDialogManager.getInstance().dismiss();
                AnalyticsTracker tracker = AnalyticsTracker.Holder.INSTANCE;
                tracker.init(MelvaTecApplication.getInstance(), "APP_LogInFail_PV", "登录失败");

                if (AppUtils.isEmpty(phone))
                {
                    tracker.init(MelvaTecApplication.instance, "APP_LogInEmailFail_PV", "邮箱登录失败");
                }
                else
                {
                    tracker.init(MelvaTecApplication.instance, "APP_LogInPhoneFail_PV", "手机登录失败");
                }
            }
        };
        // The observer is registered with addSubscribe after subscribing, like the event
        // subscriptions in attachView.
        objectObservable.subscribe(loginObserver);
        addSubscribe(loginObserver);
    }

    @Override
    public void attachView(LoginContract.View loginContractView)
    {

        // view is assigned before subscribing, because the login-again handler reads it.
        view = loginContractView;

        // VerifyOnline events that pass VerifyOnlineFilter reach VerifyOnlineConsumer, which calls
        // relogin.
        addSubscribe(
                EventBus.Holder.get().toObservable(VerifyOnline.class)
                        .filter(new VerifyOnlineFilter(0))
                        .subscribe(new VerifyOnlineConsumer(this))
        );


        // LogoutPredicate keeps only the events whose isFormThird is false.
        addSubscribe(
                EventBus.Holder.INSTANCE.toObservable(LogInagainWithLogout.class)
                        .filter(new LogoutPredicate(0))
                        .subscribe((e) -> {
                            view.showLoginAgain();
                        })
        );
    }

    /**
     * Called through LogoutPredicate for each LogInagainWithLogout event.
     */
    public static boolean isNotFromThirdParty(LogInagainWithLogout e)
    {

        return !e.isFormThird();
    }

    /**
     * The event is not read; only relogin is called.
     */
    public static void handleVerifyOnline(LoginPresenter loginPresenter, VerifyOnline verifyOnline)
    {

        loginPresenter.relogin();
    }

    public static boolean isManualVerify(VerifyOnline verifyOnline)
    {

        return !verifyOnline.isAuto();
    }

    public void relogin()
    {

        VerifyOnline verifyOnline = ServiceLocator.resolve(VerifyOnline.class);
        // Runs only when goOnLogin equals normal. Comparing from the literal side tolerates a null
        // value.
        if ("normal".equals(verifyOnline.getGoOnLogin()))
        {
            LoginRequestBean loginRequestBean = ServiceLocator.resolveOrCreate(LoginRequestBean.class, true);
            // The event's verify value is used unless getIsVerifyOnline returns 0 or more. For
            // example, -1 keeps the event value and 1 replaces it.
            int isVerifyOnline = verifyOnline.getVerify();
            if (getIsVerifyOnline() >= 0)
            {
                isVerifyOnline = getIsVerifyOnline();
            }
            MoreDevices moreDeviceData = ServiceLocator.resolveOrCreate(MoreDevices.class, true);
            // verifyPending must be set before login, so that call restarts the timer instead of
            // tracking a new submission.
            setVerifyPending();
            // The bean's stored password is passed in as password2, which login hashes with md5Hex
            // before sending.
            login(loginRequestBean.getPhone(), loginRequestBean.getAreaCode(), loginRequestBean.getEmail(), loginRequestBean.getPassword(), loginRequestBean.getIdentityType(), "android", AppUtils.getDeviceIdOrAndroidId(), "3.68.1", getDriveCode(), Build.MODEL, getFireBaseToken(), isVerifyOnline, moreDeviceData.getDelTokenId());
            // goOnLogin is cleared after login returns, so a repeated VerifyOnline event does not
            // replay the login until the value is set again.
            verifyOnline.setGoOnLogin("");
        }
    }

    // 视图位于 LoginActivity 中时由其判断，其他情况返回 true
    public final boolean isLoginPageValid()
    {

        // A Fragment that is not attached to an activity has a null host and also returns true.
        // Only a LoginActivity host can refuse, through tryBeginLogin.
        if (!(view instanceof Fragment))
        {
            return true;
        }
        FragmentActivity host = ((Fragment) view).getActivity();
        if (!(host instanceof LoginActivity))
        {
            return true;
        }
        return ((LoginActivity) host).tryBeginLogin();
    }

    /**
     * relogin calls this just before login, and the next login call consumes and resets the flag.
     */
    public void setVerifyPending()
    {
        verifyPending = true;
    }
}
