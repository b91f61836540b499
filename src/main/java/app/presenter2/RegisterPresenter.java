/*
 * Presenter for the registration screen, with two server calls. sendVerCode fills a
 * VerCodeRequestBean with the contact details and the device locale language, retries the request,
 * and on any reply that parses sends the view to the verification code step. register fills a
 * RegisterRequestBean, retries the request and maps the reply to RegisterBean. On success it
 * stores the token, login account, identity type, user name and an updated BaseUserInfo, updates
 * UserConfigUpdate and posts AppConfigData, then calls onRegisterSuccess. Failures in either call
 * go to ApiErrorObserver with the data_error message; attachView must run first, because both
 * observers are built from view.
 */
package app.presenter2;

import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import app.contract.RegisterContract;
import event.EventBus;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ResponseParser;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.UserConfigUpdate;
import com.zx.a2_melvatec.core.bean.register.RegisterBean;
import com.zx.a2_melvatec.core.bean.register.RegisterRequestBean;
import com.zx.a2_melvatec.core.bean.vercode.NoRespBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.core.event.AppConfigData;
import com.zx.a2_melvatec.ui.onboarding.VipBindHelper;

import javax.inject.Inject;

public class RegisterPresenter extends BasePresenter2<RegisterContract.RegisterView> implements RegisterContract.Presenter {

    public DataManager dataManager;

    @Inject
    public RegisterPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(RegisterContract.RegisterView view) {
        this.view = view;
    }

    @Override
    public void sendVerCode(String phone, String areaCode, String email, String identityType, String lang, String type, String validateCode) {
        // The request bean is obtained from ServiceLocator rather than created with new, and the
        // seven arguments are copied onto it one by one.
        VerCodeRequestBean verCodeRequestBean = ServiceLocator.resolve(VerCodeRequestBean.class);
        verCodeRequestBean.setPhone(phone);
        verCodeRequestBean.setAreaCode(areaCode);
        verCodeRequestBean.setEmail(email);
        verCodeRequestBean.setIdentityType(identityType);
        // The lang argument is stored through setVersion; the separate system language is added
        // below.
        verCodeRequestBean.setVersion(lang);
        verCodeRequestBean.setType(type);
        verCodeRequestBean.setValidateCode(validateCode);

        // 添加当前系统语言
        String localeLanguage = AppUtils.getLocaleLanguage();
        verCodeRequestBean.setSystemLang(localeLanguage);

        // The raw request is wrapped for retry first, and only then is its body parsed.
        io.reactivex.Observable verCode = PaymentRetryUtils.withRetry(dataManager.getVerCode(verCodeRequestBean));

        // The body is parsed into a NoRespBean whose contents are never read, so any reply that
        // parses counts as success.
        io.reactivex.Observable status = verCode.flatMap(
                responseBody -> ResponseParser.toObservableFromClass(NoRespBean.class, responseBody));

        ApiErrorObserver<NoRespBean> observer = new ApiErrorObserver<NoRespBean>(
                view,
                MelvaTecApplication.getInstance().getString(R.string.data_error)) {

            @Override
            public void onNext(NoRespBean noRespBean) {
                RegisterPresenter.this.view.goToVerificationCode();
            }
        };
        status.subscribe(observer);

        addSubscription(observer);
    }

    @Override
    public void register(String phone,
                         String areaCode,
                         String email,
                         String password,
                         String verifyCode,
                         String invitationCode,
                         String identityType,
                         String platform,
                         String deviceCode,
                         String version,
                         String oldDeviceCode) {
        // Every argument is copied onto the request, except that the password field receives
        // AppUtils.md5Hex(password) and not the argument itself.
        RegisterRequestBean regRequestBean = ServiceLocator.resolve(RegisterRequestBean.class);
        regRequestBean.setPhone(phone);
        regRequestBean.setAreaCode(areaCode);
        regRequestBean.setEmail(email);
        regRequestBean.setPassword(AppUtils.md5Hex(password));
        regRequestBean.setVerifyCode(verifyCode);

        regRequestBean.setInvitationCode(invitationCode);
        regRequestBean.setIdentityType(identityType);
        regRequestBean.setPlatform(platform);
        regRequestBean.setDeviceCode(deviceCode);
        regRequestBean.setVersion(version);
        regRequestBean.setOldDeviceCode(oldDeviceCode);
        regRequestBean.setTokens();
        io.reactivex.Observable responseBodyObservable =
                dataManager.registerPhoneOrMail(regRequestBean);
        responseBodyObservable = PaymentRetryUtils.withRetry(responseBodyObservable);
        io.reactivex.Observable registerBeanObservable =
                ClassMappedTransformUtils.mapAs(RegisterBean.class, responseBodyObservable);

        ApiErrorObserver<RegisterBean> observer = new ApiErrorObserver<RegisterBean>(
                view,
                MelvaTecApplication.getInstance().getString(R.string.data_error)) {

            @Override
            public void onNext(RegisterBean registerBean) {
                registerBean.toString();

                synchronized (SyncLock.class) {
                }
                // The token from the reply is saved first, before any account or profile data and
                // before the view hears of success.
                TokenStore.Holder.INSTANCE.saveToken(registerBean.getToken());
                // The reply's ObMerge and ObMergeTip values are handed to
                // VipBindHelper.handleLoginResult straight after the token is stored.
                VipBindHelper.handleLoginResult(registerBean.getObMerge(),registerBean.getObMergeTip());
                // A blank or null phone means an email registration: the email becomes both login
                // account and bound mail, and the area code is set to an empty string. Otherwise
                // the phone is bound and used as login account, and the area code comes from the
                // reply, not from the areaCode argument.
                if (AppUtils.isBlankOrNull(phone)) {
                    dataManager.setLoginAccount(email);
                    dataManager.setBindMail(email);
                    dataManager.setLoginAreaCode("");
                } else {
                    dataManager.setBindPhone(phone);
                    dataManager.setLoginAccount(phone);
                    dataManager.setLoginAreaCode(registerBean.getAreaCode());
                }
                // The identity type stored here is the register argument, not a value from the
                // reply.
                dataManager.setIdentityType(identityType);

                dataManager.setLoginPassword(password);
                // This path always stores "1" as the password flag.
                dataManager.setIsSetPwd("1");
                dataManager.setUserName(registerBean.getUsername());

                // The stored BaseUserInfo is read, overwritten field by field from the reply and
                // saved back with setUserInfo; any field not set here keeps the value getUserInfo
                // returned.
                BaseUserInfo userInfo = dataManager.getUserInfo();
                userInfo.setIsSupportGlobal(registerBean.getIsSupportGlobal());
                userInfo.setIsSupportTiKTok(registerBean.getIsSupportTiKTok());
                userInfo.setVipInfo(registerBean.getVipInfo());
                userInfo.setTagInfo(registerBean.getTagInfo());
                userInfo.setVipDay(registerBean.getVipDay());
                userInfo.setGameLimit(registerBean.getGameLimit());
                userInfo.setVideoLimit(registerBean.getVideoLimit());
                userInfo.setVipExImage(registerBean.getVipExImage());
                userInfo.setTimeType(registerBean.getTimeType());

                userInfo.setVipTime(registerBean.getVipTime());
                userInfo.setVipExInfo(registerBean.getVipExInfo());
                userInfo.setGiveExImage(registerBean.getGiveExImage());
                userInfo.setSensorsData(registerBean.getSensorsData());

                dataManager.setUserInfo(userInfo);

                AppLogger.log("RegisterPresenter RegisterPhoneOrMail，" +
                        "是否是免费用户：" + userInfo.isFreeUser() + ", " +
                        "是否是VIP：" + userInfo.isVIP() + ", " +
                        "是否为尊享：" + userInfo.isSvip());

                // The whole reply is also handed to the UserConfigUpdate from ServiceLocator, and
                // an AppConfigData event is then posted on the event bus.
                ServiceLocator.resolve(UserConfigUpdate.class).setBaseUserInfo(registerBean);
                EventBus.Holder.getInstance().post(new AppConfigData());

                // The view is notified last, after token, account, user info and config have all
                // been stored.
                RegisterPresenter.this.view.onRegisterSuccess(registerBean);
            }
        };
        registerBeanObservable.subscribe(observer);

        addSubscription(observer);
    }
}
