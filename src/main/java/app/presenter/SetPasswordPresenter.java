/*
 * Each public method builds a request bean from ServiceLocator, fills it from its arguments with
 * the password replaced by AppUtils.md5Hex, sends it through PaymentRetryUtils.withRetry and
 * mapAs, and handles the reply in an ApiErrorObserver whose onNext writes the results to
 * DataManager. Failures are left to that observer. The observer is subscribed first and then
 * handed to addSubscribe, so the base holds it. The sign-in paths save the token before anything
 * else and tell the view last, after the bus events have been posted.
 */
package app.presenter;

import android.os.Build;

import app.analytics.ApiErrorObserver;
import app.contract.PasswordContract;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.TokenStore;
import base.BasePresenter2;
import event.EventBus;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.UserConfigUpdate;
import com.zx.a2_melvatec.core.bean.bind.BindBean;
import com.zx.a2_melvatec.core.bean.bind.BindRequestBean;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.register.RegisterBean;
import com.zx.a2_melvatec.core.bean.register.RegisterRequestBean;
import com.zx.a2_melvatec.core.bean.thirdlogin.ThirdLoginRequestBean;
import com.zx.a2_melvatec.core.bean.userstatus.UserStatus;
import com.zx.a2_melvatec.core.event.AppConfigData;
import com.zx.a2_melvatec.core.event.UserInfo;

import io.reactivex.Observable;

/**
 * The set-password step after a verified code (SetPasswordActivity): registers the phone or mail
 * account, finishes a third-party sign-up, or binds the account while registering. The body is the
 * one of com.zx.a2_melvatec.presenter.activity.SetPasswordPresenter, on this generation's base.
 */
public class SetPasswordPresenter extends BasePresenter2<PasswordContract.PasswordView> {

    /**
     * The same DataManager passed to the base constructor; the observers write all login state
     * through this reference.
     */
    public DataManager dataManager;

    @javax.inject.Inject
    public SetPasswordPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /** Third-party sign-up with a password: /userThirdParty/thirdPartylogin, then onThirdLoginSuccess. */
    public void registerWithThirdParty(String verifyCode, String phone, String areaCode, String email, String password,
                                       String identityType, String platform, String deviceCode, String version,
                                       String oldDeviceCode, String deviceInfo, String deviceToken,
                                       final String thirdPartyType, final String unionid, final String unionName,
                                       String loginStatus, String invitationCode, final String realUnionid,
                                       final String openId) {
        ThirdLoginRequestBean request = ServiceLocator.resolve(ThirdLoginRequestBean.class);
        request.setVerifyCode(verifyCode);
        request.setPhone(phone);
        request.setAreaCode(areaCode);
        request.setEmail(email);
        // Only the MD5 hex of the password goes into the request; the plain argument is what
        // onNext later stores as the login password.
        request.setPassword(AppUtils.md5Hex(password));
        request.setIdentityType(identityType);
        request.setPlatform(platform);
        request.setDeviceCode(deviceCode);
        request.setVersion(version);
        request.setOldDeviceCode(oldDeviceCode);
        request.setDeviceInfo(deviceInfo);
        request.setDeviceToken(deviceToken);
        request.setThirdPartyType(thirdPartyType);
        request.setUnionid(unionid);
        request.setUnionName(unionName);
        request.setLoginStatus(loginStatus);
        request.setInvitationCode(invitationCode);
        request.setRealUnionid(realUnionid);
        // MAC, UUID, Android id and OS release are sent on every call; nothing in this method
        // depends on the app channel.
        request.setMac(AppUtils.getMacAddress());
        request.setUuid(AppUtils.getOrCreateUuid());
        request.setAndroidId(AppUtils.getDeviceIdOrAndroidId());
        request.setSystemVersion(Build.VERSION.RELEASE);
        request.setTokens();

        Observable<LoginBean> observable = ClassMappedTransformUtils.mapAs(LoginBean.class,
                PaymentRetryUtils.withRetry(dataManager.thirdLogin(request)));
        ApiErrorObserver<LoginBean> observer = new ApiErrorObserver<LoginBean>(view,
                MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(LoginBean loginBean) {
                // openId is not part of the request; like the other four values here it comes from
                // the arguments and is stored only once the server has accepted the login.
                dataManager.setThirdPartyType(thirdPartyType);
                dataManager.setunionid(unionid);
                dataManager.setUnionName(unionName);
                dataManager.setRealUnionid(realUnionid);
                dataManager.setOpenId(openId);
                // The token is saved before any other account data is written or any listener is
                // told.
                TokenStore.Holder.INSTANCE.saveToken(loginBean.getToken());
                // Null-safe check: identity type "0" keeps the given area code, and any other
                // value, null included, stores "".
                dataManager.setLoginAreaCode("0".equals(identityType) ? areaCode : "");
                dataManager.setUserName(loginBean.getUsername());
                dataManager.setIsSetPwd(loginBean.getIsSetPwd());
                dataManager.setIdentityType(identityType);
                dataManager.setLoginPassword(password);
                dataManager.setBindQQ(loginBean.getQq());
                dataManager.setBindWeChat(loginBean.getWx());
                dataManager.setBindPhone(loginBean.getPhone());
                dataManager.setBindMail(loginBean.getEmail());
                dataManager.setBindFaceBook(loginBean.getFacebookName());
                dataManager.setBindGoogle(loginBean.getGoogleName());
                // Marks the account as signed in through a third party; the stored value is the
                // string "true".
                dataManager.setThirdStatus("true");
                // Read, change, write back: only VIP and tag info are replaced, every other stored
                // user field is kept, and VIP days are not touched here.
                BaseUserInfo userInfo = dataManager.getUserInfo();
                userInfo.setVipInfo(loginBean.getVipInfo());
                userInfo.setTagInfo(loginBean.getTagInfo());
                dataManager.setUserInfo(userInfo);
                // Order matters: UserInfo is posted, then UserConfigUpdate receives the reply,
                // then AppConfigData is posted, so UserConfigUpdate already holds the reply when
                // AppConfigData goes out and the view hears of success last.
                EventBus.Holder.getInstance().post(new UserInfo());
                ServiceLocator.resolve(UserConfigUpdate.class).setBaseUserInfo(loginBean);
                EventBus.Holder.getInstance().post(new AppConfigData());
                SetPasswordPresenter.this.view.onThirdLoginSuccess(loginBean);
            }
        };
        observable.subscribe(observer);
        addSubscribe(observer);
    }

    /** Binds the verified phone or mail with a password while registering: /userThirdParty/bindUserInfo. */
    public void bindAccount(String password, final String thirdPartyType, String phone, String email, String unionid,
                            String unionName, String verifyCode, String realUnionid, String areaCode) {
        // No device fields and no setTokens call are added to the bind request.
        BindRequestBean request = ServiceLocator.resolve(BindRequestBean.class);
        request.setThirdPartyType(thirdPartyType);
        request.setPhone(phone);
        request.setEmail(email);
        request.setUnionid(unionid);
        request.setUnionName(unionName);
        request.setVerifyCode(verifyCode);
        request.setRealUnionid(realUnionid);
        request.setAreaCode(areaCode);
        request.setPassword(AppUtils.md5Hex(password));

        Observable<BindBean> observable = ClassMappedTransformUtils.mapAs(BindBean.class,
                PaymentRetryUtils.withRetry(dataManager.bind(request)));
        ApiErrorObserver<BindBean> observer = new ApiErrorObserver<BindBean>(view,
                MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(BindBean bindBean) {
                // The reply's integer type picks which binding to store: 0 phone, with the reply's
                // area code also saved, 1 mail, 3 WeChat, 6 Facebook, 7 Google; every other value,
                // such as 2, 4 or 5, falls through to QQ.
                int boundType = bindBean.getThirdPartyType();
                if (boundType == 0) {
                    // The stored binding is the reply's name, not the phone or mail argument that
                    // was sent.
                    dataManager.setBindPhone(bindBean.getName());
                    dataManager.setLoginAreaCode(bindBean.getAreaCode());
                } else if (boundType == 1) {
                    dataManager.setBindMail(bindBean.getName());
                } else if (boundType == 3) {
                    dataManager.setBindWeChat(bindBean.getName());
                } else if (boundType == 6) {
                    dataManager.setBindFaceBook(bindBean.getName());
                } else if (boundType == 7) {
                    dataManager.setBindGoogle(bindBean.getName());
                } else {
                    dataManager.setBindQQ(bindBean.getName());
                }
                // A password was set together with the bind, so the has-password flag is stored as
                // "1" whatever the type.
                dataManager.setIsSetPwd("1");
                setUserName(bindBean.getUsername());
                // Clears UserStatus's bind-for-register flag once the binding has been stored.
                ServiceLocator.resolve(UserStatus.class).setBindForRegister(false);
                // The view receives the thirdPartyType argument string, not the integer type from
                // the reply.
                SetPasswordPresenter.this.view.onVerifySuccess(thirdPartyType);
            }
        };
        observable.subscribe(observer);
        addSubscribe(observer);
    }

    /** Registers the verified phone or mail: /user/register, then onRegisterSuccess. */
    public void register(final String phone, String areaCode, final String email, final String password, String verifyCode,
                         String invitationCode, final String identityType, String platform, String deviceCode,
                         String version, String oldDeviceCode) {
        // Only account, code and device-code fields are sent here, with the password again as MD5
        // hex.
        RegisterRequestBean request = ServiceLocator.resolve(RegisterRequestBean.class);
        request.setPhone(phone);
        request.setAreaCode(areaCode);
        request.setEmail(email);
        request.setPassword(AppUtils.md5Hex(password));
        request.setVerifyCode(verifyCode);
        request.setInvitationCode(invitationCode);
        request.setIdentityType(identityType);
        request.setPlatform(platform);
        request.setDeviceCode(deviceCode);
        request.setVersion(version);
        request.setOldDeviceCode(oldDeviceCode);
        request.setTokens();

        Observable<RegisterBean> observable = ClassMappedTransformUtils.mapAs(RegisterBean.class,
                PaymentRetryUtils.withRetry(dataManager.registerPhoneOrMail(request)));
        ApiErrorObserver<RegisterBean> observer = new ApiErrorObserver<RegisterBean>(view,
                MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(RegisterBean registerBean) {
                TokenStore.Holder.INSTANCE.saveToken(registerBean.getToken());
                // Identity type "1" means mail: the email becomes the login account and the area
                // code is cleared. Any other value, null included, is treated as phone, and the
                // area code saved is the one in the reply, not the argument sent.
                if ("1".equals(identityType)) {
                    dataManager.setLoginAccount(email);
                    dataManager.setBindMail(email);
                    dataManager.setLoginAreaCode("");
                } else {
                    dataManager.setBindPhone(phone);
                    dataManager.setLoginAccount(phone);
                    dataManager.setLoginAreaCode(registerBean.getAreaCode());
                }
                dataManager.setIdentityType(identityType);
                // Stores the plain password argument; only its hash went to the server.
                dataManager.setLoginPassword(password);
                // Registering always sets a password, so the flag is "1" unconditionally.
                dataManager.setIsSetPwd("1");
                dataManager.setUserName(registerBean.getUsername());
                // Only VIP and tag info from the reply are merged into the stored user info; the
                // rest is written back unchanged.
                BaseUserInfo userInfo = dataManager.getUserInfo();
                userInfo.setVipInfo(registerBean.getVipInfo());
                userInfo.setTagInfo(registerBean.getTagInfo());
                dataManager.setUserInfo(userInfo);
                // Same order as the third-party path: UserInfo, then UserConfigUpdate gets the
                // reply, then AppConfigData, and the view is called last.
                EventBus.Holder.getInstance().post(new UserInfo());
                ServiceLocator.resolve(UserConfigUpdate.class).setBaseUserInfo(registerBean);
                EventBus.Holder.getInstance().post(new AppConfigData());
                SetPasswordPresenter.this.view.onRegisterSuccess(registerBean);
            }
        };
        observable.subscribe(observer);
        addSubscribe(observer);
    }
}
