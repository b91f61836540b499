/*
 * Drives the login and account screens: each public method fills a request bean from
 * ServiceLocator, sends it through DataManager with retry, and maps the reply to a typed bean. The
 * replies arrive in ApiErrorObserver subclasses, which then write login state into DataManager and
 * notify the view. Each observer is subscribed first and then handed to addSubscribe from the base
 * presenter. The static accessors let the anonymous observers reach the presenter's view and
 * DataManager.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import app.contract.LoginContract;
import event.EventBus;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ResponseParser;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.TokenStore;
import view.BaseView;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.UserConfigUpdate;
import com.zx.a2_melvatec.core.bean.bind.BindBean;
import com.zx.a2_melvatec.core.bean.bind.BindRequestBean;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyBean;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyRequestBean;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.thirdlogin.ThirdLoginRequestBean;
import com.zx.a2_melvatec.core.bean.vercode.NoRespBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.core.event.AppConfigData;
import com.zx.a2_melvatec.ui.main.dialog.BuyUnionSuccessDialog;
import com.zx.a2_melvatec.ui.onboarding.VipBindHelper;

import java.util.Objects;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter2<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    /**
     * Kept in addition to the base class copy, because the anonymous observers reach it through
     * the static getDataManager accessor below.
     */
    public DataManager dataManager;

    @Inject
    public LoginPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /**
     * Sends the verification code with phone or email details for checking, and passes the parsed
     * CodeVerifyBean to the view's onCodeVerified.
     */
    @Override
    public void registerAccount(final String phone, final String areaCode,
            final String email, final String identityType, final String version,
            final String verifyCode, final String loginStatus, final String type) {
        // The bean comes from ServiceLocator and every field is set here, so values from any
        // earlier use of that bean are overwritten.
        final CodeVerifyRequestBean codeVerifyRequestBean = ServiceLocator.resolve(CodeVerifyRequestBean.class);
        codeVerifyRequestBean.setPhone(phone);
        codeVerifyRequestBean.setAreaCode(areaCode);
        codeVerifyRequestBean.setEmail(email);
        codeVerifyRequestBean.setIdentityType(identityType);
        codeVerifyRequestBean.setVersion(version);
        codeVerifyRequestBean.setVerifyCode(verifyCode);
        codeVerifyRequestBean.setLoginStatus(loginStatus);
        codeVerifyRequestBean.setType(type);
        // The raw DataManager call is wrapped in retry first, and only then mapped to
        // CodeVerifyBean, so a retry repeats the network call rather than the mapping.
        io.reactivex.Observable codeVerifyBeanBindingProvider = ClassMappedTransformUtils.mapAs(CodeVerifyBean.class,
                PaymentRetryUtils.withRetry(this.dataManager.codeVerify(codeVerifyRequestBean)));

        // The observer gets the view and the text of string resource 2131821789, both passed to
        // ApiErrorObserver for its handling.
        ApiErrorObserver<CodeVerifyBean> codeVerifyBeanApiErrorObserver = new ApiErrorObserver<CodeVerifyBean>(
                this.view, MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(CodeVerifyBean codeVerifyBean) {
                LoginPresenter.this.view.onCodeVerified(codeVerifyBean);
            }

            // Overridden as a no-op, so completion of the stream does nothing here; only onNext
            // updates the view.
            @Override
            public void onComplete() {
            }
        };
        // The subscription starts the request; addSubscribe on the next line registers the same
        // observer with the base presenter.
        codeVerifyBeanBindingProvider.subscribe(codeVerifyBeanApiErrorObserver);
        this.addSubscribe(codeVerifyBeanApiErrorObserver);
    }

    /**
     * Asks the server for a verification code, sending only the device's locale language, and
     * tells the view onLoginStart once a reply parses.
     */
    @Override
    public void checkLoginState() {

        final VerCodeRequestBean verCodeRequestBean = ServiceLocator.resolve(VerCodeRequestBean.class);
        verCodeRequestBean.setSystemLang(AppUtils.getLocaleLanguage());
        // The reply is parsed inside flatMap with ResponseParser into NoRespBean; only a parsed
        // item reaches onNext, and its content is not read.
        io.reactivex.Observable verCodeBeanBindingProvider = PaymentRetryUtils.withRetry(this.dataManager.getVerCode(verCodeRequestBean))
                .flatMap(responseBodyResponse -> ResponseParser.toObservableFromClass(NoRespBean.class, responseBodyResponse));

        ApiErrorObserver<NoRespBean> noRespBeanApiErrorObserver = new ApiErrorObserver<NoRespBean>(this.view,
                MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(NoRespBean noRespBean) {
                LoginPresenter.this.view.onLoginStart();
            }
        };

        verCodeBeanBindingProvider.subscribe(noRespBeanApiErrorObserver);
        this.addSubscribe(noRespBeanApiErrorObserver);
    }

    /**
     * Logs in with account or third-party details, then stores the returned token, account
     * bindings and VIP details before calling the view's onLoginSuccess.
     */
    @Override
    public void submitProfile(final String verifyCode, final String phone, final String areaCode, final String email, final String password,
            final String identityType, final String platform, final String deviceCode, final String version, final String oldDeviceCode,
            final String deviceInfo, final String deviceToken, final String thirdPartyType, final String unionid, final String unionName,
            final String loginStatus, final String invitationCode, final String realUnionid, final String openId) {
        final ThirdLoginRequestBean thirdLoginRequestBean = ServiceLocator.resolve(ThirdLoginRequestBean.class);
        thirdLoginRequestBean.setVerifyCode(verifyCode);
        thirdLoginRequestBean.setPhone(phone);
        thirdLoginRequestBean.setAreaCode(areaCode);
        thirdLoginRequestBean.setEmail(email);
        thirdLoginRequestBean.setPassword(password);
        thirdLoginRequestBean.setIdentityType(identityType);
        thirdLoginRequestBean.setPlatform(platform);
        thirdLoginRequestBean.setDeviceCode(deviceCode);
        thirdLoginRequestBean.setVersion(version);
        thirdLoginRequestBean.setOldDeviceCode(oldDeviceCode);
        thirdLoginRequestBean.setDeviceInfo(deviceInfo);
        thirdLoginRequestBean.setDeviceToken(deviceToken);
        thirdLoginRequestBean.setThirdPartyType(thirdPartyType);
        thirdLoginRequestBean.setUnionid(unionid);
        thirdLoginRequestBean.setUnionName(unionName);
        thirdLoginRequestBean.setLoginStatus(loginStatus);
        thirdLoginRequestBean.setInvitationCode(invitationCode);
        thirdLoginRequestBean.setRealUnionid(realUnionid);
        // MAC address and the generated UUID are sent only when the channel name differs from this
        // literal; on that channel those fields stay at whatever the bean holds.
        if (!"yingyongbao".equals(AppUtils.getChannelName())) {
            thirdLoginRequestBean.setMac(AppUtils.getMacAddress());

            // Wi-Fi MAC, IMEI and IMSI are always sent as empty strings in this branch.
            thirdLoginRequestBean.setWifiMac("");

            MelvaTecApplication application = MelvaTecApplication.instance;
            thirdLoginRequestBean.setImei("");

            application = MelvaTecApplication.instance;
            thirdLoginRequestBean.setImsi("");

            thirdLoginRequestBean.setUuid(AppUtils.getOrCreateUuid());
        }

        // Android ID and OS release are set for every channel, outside the channel check.
        thirdLoginRequestBean.setAndroidId(AppUtils.getDeviceIdOrAndroidId());
        thirdLoginRequestBean.setSystemVersion(Build.VERSION.RELEASE);
        // Called after all other fields are set, so any token data it derives sees the finished
        // request.
        thirdLoginRequestBean.setTokens();

        io.reactivex.Observable loginBeanBindingProvider = ClassMappedTransformUtils.mapAs(LoginBean.class,
                PaymentRetryUtils.withRetry(this.dataManager.thirdLogin(thirdLoginRequestBean)));
        ApiErrorObserver<LoginBean> loginBeanApiErrorObserver = new ApiErrorObserver<LoginBean>(this.view,
                MelvaTecApplication.instance.getString(2131821789)) {
            @Override
            public void onNext(LoginBean loginBean) {
                // The third-party identifiers are stored only after the server accepts the login,
                // so a failed request leaves the previous values in DataManager.
                LoginPresenter.getDataManager(LoginPresenter.this).setThirdPartyType(thirdPartyType);
                LoginPresenter.getDataManager(LoginPresenter.this).setunionid(unionid);
                LoginPresenter.getDataManager(LoginPresenter.this).setUnionName(unionName);
                LoginPresenter.getDataManager(LoginPresenter.this).setRealUnionid(realUnionid);
                LoginPresenter.getDataManager(LoginPresenter.this).setOpenId(openId);
                Objects.toString(loginBean);
                synchronized (SyncLock.class) {
                }
                // The token from the reply is saved before any other login state is written from
                // it.
                TokenStore.Holder.INSTANCE.saveToken(loginBean.getToken());

                VipBindHelper.handleLoginResult(loginBean.getObMerge(), loginBean.getObMergeTip());
                // identityType must not be null here, or this equals throws inside onNext; "0"
                // keeps the area code, while any other value, such as "1", clears the stored one
                // to an empty string.
                if (identityType.equals("0")) {
                    LoginPresenter.getDataManager(LoginPresenter.this).setLoginAreaCode(areaCode);
                } else {
                    LoginPresenter.getDataManager(LoginPresenter.this).setLoginAreaCode("");
                }

                LoginPresenter.getDataManager(LoginPresenter.this).setUserName(loginBean.getUsername());
                LoginPresenter.getDataManager(LoginPresenter.this).setIsSetPwd(loginBean.getIsSetPwd());
                LoginPresenter.getDataManager(LoginPresenter.this).setIdentityType(identityType);
                // The password is stored exactly as passed in; this method applies no hashing to
                // it.
                LoginPresenter.getDataManager(LoginPresenter.this).setLoginPassword(password);
                LoginPresenter.getDataManager(LoginPresenter.this).setBindQQ(loginBean.getQq());
                LoginPresenter.getDataManager(LoginPresenter.this).setBindWeChat(loginBean.getWx());
                LoginPresenter.getDataManager(LoginPresenter.this).setBindPhone(loginBean.getPhone());
                LoginPresenter.getDataManager(LoginPresenter.this).setBindMail(loginBean.getEmail());
                LoginPresenter.getDataManager(LoginPresenter.this).setBindFaceBook(loginBean.getFacebookName());
                LoginPresenter.getDataManager(LoginPresenter.this).setBindGoogle(loginBean.getGoogleName());
                // The third-party status is stored as the string "true", not a boolean.
                LoginPresenter.getDataManager(LoginPresenter.this).setThirdStatus("true");
                LoginPresenter.getDataManager(LoginPresenter.this).setUserName(loginBean.getUsername());
                // User info is read, patched with the VIP, tag and VIP-day fields from the reply,
                // and written back, so other stored fields keep their values.
                BaseUserInfo userInfo = LoginPresenter.getDataManager(LoginPresenter.this).getUserInfo();
                userInfo.setVipInfo(loginBean.getVipInfo());
                userInfo.setTagInfo(loginBean.getTagInfo());
                userInfo.setVipDay(loginBean.getVipDay());
                LoginPresenter.getDataManager(LoginPresenter.this).setUserInfo(userInfo);
                AppLogger.log("verificationPresenter thirdLogin，是否是免费用户：" + userInfo.isFreeUser() + ", 是否是VIP："
                        + userInfo.isVIP() + ", 是否为尊享：" + userInfo.isSvip());
                // Copies the login reply into the UserConfigUpdate from ServiceLocator, then posts
                // AppConfigData so listeners can reload configuration before the view is told of
                // success.
                ServiceLocator.resolve(UserConfigUpdate.class).setBaseUserInfo(loginBean);
                EventBus.Holder.getInstance().post(new AppConfigData());
                LoginPresenter.this.view.onLoginSuccess(loginBean);

            }
        };
        loginBeanBindingProvider.subscribe(loginBeanApiErrorObserver);
        this.addSubscribe(loginBeanApiErrorObserver);
    }

    /**
     * Binds a phone, email or third-party account to the current user, then records the bound name
     * in the matching DataManager field.
     */
    @Override
    public void submitRegister(final String thirdPartyType, final String phone, final String email, final String unionid,
            final String unionName, final String verifyCode, final String realUnionid, final String areaCode,
            final String openId) {
        final BindRequestBean bindRequestBean = ServiceLocator.resolve(BindRequestBean.class);
        bindRequestBean.setThirdPartyType(thirdPartyType);
        bindRequestBean.setPhone(phone);
        bindRequestBean.setEmail(email);
        bindRequestBean.setUnionid(unionid);
        bindRequestBean.setUnionName(unionName);
        bindRequestBean.setVerifyCode(verifyCode);
        bindRequestBean.setRealUnionid(realUnionid);
        bindRequestBean.setAreaCode(areaCode);
        bindRequestBean.toString();
        synchronized (SyncLock.class) {
        }

        // Same order as the other requests: retry wraps the bind call, and the result is then
        // mapped to BindBean.
        io.reactivex.Observable BindBeanBindingProvider = ClassMappedTransformUtils.mapAs(BindBean.class,
                PaymentRetryUtils.withRetry(this.dataManager.bind(bindRequestBean)));
        ApiErrorObserver<BindBean> BindBeanApiErrorObserver = new ApiErrorObserver<BindBean>(this.view,
                MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(BindBean bindBean) {
                LoginPresenter.getDataManager(LoginPresenter.this).setThirdPartyType(thirdPartyType);
                LoginPresenter.getDataManager(LoginPresenter.this).setunionid(unionid);
                LoginPresenter.getDataManager(LoginPresenter.this).setUnionName(unionName);
                LoginPresenter.getDataManager(LoginPresenter.this).setRealUnionid(realUnionid);
                LoginPresenter.getDataManager(LoginPresenter.this).setOpenId(openId);

                // The server's bound type picks the field to update: 0 phone (also user info phone
                // and area code), 1 mail, 3 WeChat, 6 Facebook, 7 Google; any other value, such as
                // 2 or 5, goes to QQ.
                int boundType = bindBean.getThirdPartyType();
                // Read through the base presenter, changed only in the phone and mail branches,
                // then written back after the branch.
                BaseUserInfo userInfo = LoginPresenter.this.getUserInfo();
                if (boundType == 0) {
                    LoginPresenter.getDataManager(LoginPresenter.this).setBindPhone(bindBean.getName());
                    userInfo.setPhone(bindBean.getName());
                    userInfo.setAreaCode(bindBean.getAreaCode());
                } else if (boundType == 1) {
                    LoginPresenter.getDataManager(LoginPresenter.this).setBindMail(bindBean.getName());
                    userInfo.setEmail(bindBean.getName());
                } else if (boundType == 3) {
                    LoginPresenter.getDataManager(LoginPresenter.this).setBindWeChat(bindBean.getName());
                } else if (boundType == 6) {
                    LoginPresenter.getDataManager(LoginPresenter.this).setBindFaceBook(bindBean.getName());
                } else if (boundType == 7) {
                    LoginPresenter.getDataManager(LoginPresenter.this).setBindGoogle(bindBean.getName());
                } else {
                    LoginPresenter.getDataManager(LoginPresenter.this).setBindQQ(bindBean.getName());
                }

                LoginPresenter.this.setUserInfo(userInfo);
                LoginPresenter.this.setUserName(bindBean.getUsername());
                // The dialog opens only when the joint-member block exists, its activation flag is
                // exactly 1 and its content is not blank; a null block skips the whole check
                // without an exception.
                if (bindBean.getJointMemberActive() != null && bindBean.getJointMemberActive().getIsActivation() == 1 &&
                        !AppUtils.isBlankOrNull(bindBean.getJointMemberActive().getActivationContent())) {
                    Context context = MelvaTecApplication.getInstance();
                    // The dialog is an activity started from the application context, which on
                    // Android needs FLAG_ACTIVITY_NEW_TASK, added below.
                    Intent intent = new Intent(context, BuyUnionSuccessDialog.class);
                    intent.putExtra("show_word", bindBean.getJointMemberActive().getActivationContent());
                    intent.putExtra("show_title", context.getString(2131820623));
                    // show_type 2 and the title from a string resource are passed with the
                    // activation text for the dialog to display.
                    intent.putExtra("show_type", 2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                // The view is called with the third-party type once all bind data above has been
                // written.
                LoginPresenter.this.view.onLoginError(thirdPartyType);
            }
        };
        BindBeanBindingProvider.subscribe(BindBeanApiErrorObserver);
        this.addSubscribe(BindBeanApiErrorObserver);
    }

    /**
     * Returns the presenter's view so code outside the instance can reach it; the three later
     * variants return the same field.
     */
    public static BaseView getBaseView(final LoginPresenter loginPresenter) {
        return loginPresenter.view;
    }

    public static BaseView getBaseViewAlt(final LoginPresenter loginPresenter) {
        return loginPresenter.view;
    }

    /**
     * Used by the anonymous observers above to reach this presenter's DataManager.
     */
    public static DataManager getDataManager(final LoginPresenter loginPresenter) {
        return loginPresenter.dataManager;
    }

    public static BaseView getBaseViewAlt2(final LoginPresenter loginPresenter) {
        return loginPresenter.view;
    }

    public static BaseView getBaseViewAlt3(final LoginPresenter loginPresenter) {
        return loginPresenter.view;
    }
}
