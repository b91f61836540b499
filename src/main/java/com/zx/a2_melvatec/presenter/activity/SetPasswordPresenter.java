/*
 * Presenter for the set-password screen that finishes a third-party login, binds an account, or
 * registers by phone or email, sending the password md5-hashed in each request. Each flow fills a
 * request bean, hands it to DataManager, runs the reply through RxUtils helpers, and in onNext
 * saves the returned account data into DataManager before calling the view. thirdLogin and
 * registerPhoneOrMail also attach device identifiers and an optional stored push token, store the
 * returned token in TokenUtils, and post UserInfo and AppConfigData events on RxBus. Failures are
 * left to BaseObserver, which is given the view and the reviceerror string.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.component.RxBus;
import com.zx.a2_melvatec.contract.activity.SetPasswordContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.bind.BindRequestBean;
import com.zx.a2_melvatec.core.bean.bind.bindBean;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.register.RegisterBean;
import com.zx.a2_melvatec.core.bean.register.RegisterRequestBean;
import com.zx.a2_melvatec.core.bean.thirdlogin.ThirdLoginRequestBean;
import com.zx.a2_melvatec.core.bean.userstatus.UserStatus;
import com.zx.a2_melvatec.core.event.AppConfigData;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.CommonUtils;
import com.zx.a2_melvatec.utils.LogHelper;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.utils.TokenUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import javax.inject.Inject;

public class SetPasswordPresenter extends BasePresenter<SetPasswordContract.View> implements SetPasswordContract.Presenter {
    /**
     * The same DataManager passed to the superclass, kept here so the success callbacks can read
     * and write the stored account state.
     */
    private DataManager mDataManager;

    @Inject
    public SetPasswordPresenter(DataManager dataManager) {
        super(dataManager);
        this.mDataManager = dataManager;
    }

    /**
     * Every argument goes into the request as given, except password, which is sent through
     * CommonUtils.md5. The device fields below are read synchronously when the method is called,
     * not when the reply arrives.
     */
    @Override
    public void thirdLogin(String verifyCode, String phone, String areaCode, String email, String password, String identityType, String platform, String deviceCode,
                           String version, String oldDeviceCode, String deviceInfo, String deviceToken, String thirdPartyType, String unionid, String unionName, String loginStatus, String invitationCode, String realUnionid) {
        ThirdLoginRequestBean thirdLoginRequestBean = BeanFactroy.getBeanInstance(ThirdLoginRequestBean.class);
        thirdLoginRequestBean.setVerifyCode(verifyCode);
        thirdLoginRequestBean.setPhone(phone);
        thirdLoginRequestBean.setAreaCode(areaCode);
        thirdLoginRequestBean.setEmail(email);
        thirdLoginRequestBean.setPassword(CommonUtils.md5(password));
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
        thirdLoginRequestBean.setMac(CommonUtils.getMacAddress());
        thirdLoginRequestBean.setWifiMac(CommonUtils.getWifiMacAddress());
        thirdLoginRequestBean.setImei(CommonUtils.getIMEI(MelvaTecApplication.getInstance()));
        // IMSI is always sent as an empty string rather than being read from the device.
        thirdLoginRequestBean.setImsi("");
        thirdLoginRequestBean.setUuid(CommonUtils.getUUID());
        thirdLoginRequestBean.setAndroidId(CommonUtils.getDeviceId());
        thirdLoginRequestBean.setSystemVersion(CommonUtils.getAndroidVersion());
        // The push token is read from Constants.OUTER_FILE under the key UMentTOken. It is set
        // only when CommonUtils.isEmpty reports it non-empty, so a missing token leaves that bean
        // field as it was.
        String token = CommonUtils.getAsString(Constants.OUTER_FILE, "UMentTOken");
        if (!CommonUtils.isEmpty(token)) {
            thirdLoginRequestBean.setUmDeviceToken(token);
        }
        // The request is composed with rxSchedulerHelper and then handleResult typed to LoginBean,
        // and the subscription is registered through addSubscribe. Only onNext is overridden, so
        // every failure is handled by BaseObserver.
        addSubscribe(mDataManager.thirdLogin(thirdLoginRequestBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(LoginBean.class))
                .subscribeWith(new BaseObserver<LoginBean>(mView
                        , MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {

                    @Override
                    public void onNext(LoginBean loginBean) {
                        // These three values come from the method arguments, not the response, and
                        // they are stored only after a successful reply reaches onNext.
                        mDataManager.setThirdPartyType(thirdPartyType);
                        mDataManager.setunionid(unionid);
                        mDataManager.setUnionName(unionName);
                        LogHelper.d("loginBean" + loginBean.getUsername());
                        TokenUtils.getInstance().putToken(loginBean.getToken());
                        // identityType "0" keeps the caller's area code, and any other value
                        // clears it to "". identityType must not be null here, because equals is
                        // called on it.
                        if (identityType.equals("0")) {
                            mDataManager.setLoginAreaCode(areaCode);
                        } else {
                            mDataManager.setLoginAreaCode("");
                        }
                        mDataManager.setUserName(loginBean.getUsername());
                        mDataManager.setIsSetPwd(loginBean.getIsSetPwd());
                        mDataManager.setIdentityType(identityType);
                        // Stores the password exactly as passed in, while the request carried its
                        // md5 form.
                        mDataManager.setLoginPassword(password);
                        mDataManager.setBindQQ(loginBean.getQq());
                        mDataManager.setBindWeChat(loginBean.getWx());
                        mDataManager.setBindPhone(loginBean.getPhone());
                        mDataManager.setBindMail(loginBean.getEmail());
                        mDataManager.setBindFaceBook(loginBean.getFacebookName());
                        mDataManager.setBindGoogle(loginBean.getGoogleName());
                        // The third-party status is stored as the string "true".
                        mDataManager.setThirdStatus("true");
                        mDataManager.setUserName(loginBean.getUsername());
                        // VIP and tag info from the response are wrapped in a BaseUserInfo
                        // obtained from BeanFactroy and saved as the user info.
                        BaseUserInfo baseUserInfo = BeanFactroy.getBeanInstance(BaseUserInfo.class);
                        baseUserInfo.setVipInfo(loginBean.getVipInfo());
                        baseUserInfo.setTagInfo(loginBean.getTagInfo());
                        mDataManager.setUserInfo(baseUserInfo);
                        // Both events are posted only after all the DataManager writes above, so
                        // subscribers reacting to them see the new account data. The view callback
                        // runs last.
                        RxBus.getDefault().post(new UserInfo());
                        RxBus.getDefault().post(new AppConfigData());
                        mView.completeMaterialSuccess(loginBean);
                    }
                }));

    }

    /**
     * Only the password is transformed (md5); the other arguments go into the request unchanged,
     * and unlike the other flows no device fields are added.
     */
    @Override
    public void bind(String password,String thirdPartyType, String phone, String email, String unionid, String unionName, String verifyCode, String realUnionid,String areaCode) {
        BindRequestBean bindRequestBean = BeanFactroy.getBeanInstance(BindRequestBean.class);
        bindRequestBean.setThirdPartyType(thirdPartyType);
        bindRequestBean.setPhone(phone);
        bindRequestBean.setEmail(email);
        bindRequestBean.setUnionid(unionid);
        bindRequestBean.setUnionName(unionName);
        bindRequestBean.setVerifyCode(verifyCode);
        bindRequestBean.setRealUnionid(realUnionid);
        bindRequestBean.setAreaCode(areaCode);
        bindRequestBean.setPassword(CommonUtils.md5(password));
        LogHelper.d("bindRequestBean!!!"+thirdPartyType);
        addSubscribe(mDataManager.bind(bindRequestBean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(bindBean.class))
                .subscribeWith(new BaseObserver<bindBean>(mView
                        , MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {

                    @Override
                    public void onNext(bindBean bindBean) {
                        // The numeric type code in the response decides which binding is saved.
                        // For example, 0 saves a phone, 1 an email, 3 WeChat, 6 Facebook and 7
                        // Google.
                        int boundType = bindBean.getThirdPartyType();
                        if (boundType == 0) {
                            mDataManager.setBindPhone(bindBean.getName());
                            // Only a phone bind also updates the login area code, which is taken
                            // from the response.
                            mDataManager.setLoginAreaCode(bindBean.getAreaCode());
                        } else if (boundType == 1) {
                            mDataManager.setBindMail(bindBean.getName());
                        } else if (boundType == 3) {
                            mDataManager.setBindWeChat(bindBean.getName());
                        } else if (boundType == 6) {
                            mDataManager.setBindFaceBook(bindBean.getName());
                        }else if (boundType == 7) {
                            mDataManager.setBindGoogle(bindBean.getName());
                        } else {
                            // Any other code, for example 2 or 5, falls through to here and is
                            // saved as the QQ binding.
                            mDataManager.setBindQQ(bindBean.getName());
                        }
                        // The bind request carried a password, so the password-set flag becomes
                        // "1" once the bind succeeds.
                        mDataManager.setIsSetPwd("1");
                        setUserName(bindBean.getUsername());
                        //更新绑定流程中的状态
                        UserStatus userStatus = BeanFactroy.getBeanInstance(UserStatus.class);
                        userStatus.setBindForRegister(false);

                        // The view receives the thirdPartyType string passed in, not the type code
                        // from the response.
                        mView.bandSuccess(thirdPartyType);
                    }
                }));
    }

    /**
     * Builds a registration request with the password md5-hashed and the other arguments copied as
     * given. On success, the account, token and profile data are saved and the view is notified.
     */
    @Override
    public void registerPhoneOrMail(String phone, String areaCode, String email, String password, String verifyCode, String invitationCode, String identityType, String platform, String deviceCode, String version, String oldDeviceCode) {
        RegisterRequestBean bean = BeanFactroy.getBeanInstance(RegisterRequestBean.class);
        bean.setPhone(phone);
        bean.setAreaCode(areaCode);
        bean.setEmail(email);
        bean.setPassword(CommonUtils.md5(password));
        bean.setVerifyCode(verifyCode);
        bean.setInvitationCode(invitationCode);
        bean.setIdentityType(identityType);
        bean.setPlatform(platform);
        bean.setDeviceCode(deviceCode);
        bean.setVersion(version);
        bean.setOldDeviceCode(oldDeviceCode);
        // Device identifiers and the optional push token are filled in the same way as in
        // thirdLogin, and IMSI is always sent empty.
        bean.setMac(CommonUtils.getMacAddress());
        bean.setWifiMac(CommonUtils.getWifiMacAddress());
        bean.setImei(CommonUtils.getIMEI(MelvaTecApplication.getInstance()));
        bean.setImsi("");
        bean.setUuid(CommonUtils.getUUID());
        bean.setAndroidId(CommonUtils.getDeviceId());
        bean.setSystemVersion(CommonUtils.getAndroidVersion());
        String token = CommonUtils.getAsString(Constants.OUTER_FILE, "UMentTOken");
        if (!CommonUtils.isEmpty(token)) {
            bean.setUmDeviceToken(token);
        }

        addSubscribe(mDataManager.registerPhoneOrMail(bean).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(RegisterBean.class))
                .subscribeWith(new BaseObserver<RegisterBean>(mView
                        , MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {

                    @Override
                    public void onNext(RegisterBean registerBean) {
                        // The new token is stored before any other state, as in thirdLogin.
                        TokenUtils.getInstance().putToken(registerBean.getToken());
                        // "1" selects the email branch, and any other identityType, including
                        // null, is handled as a phone registration. For email, the account and
                        // mail binding are the email argument and the area code is cleared. For
                        // phone, they are the phone argument and the area code comes from the
                        // response.
                        if ("1".equals(identityType)) {
                            mDataManager.setLoginAccount(email);
                            mDataManager.setBindMail(email);
                            mDataManager.setLoginAreaCode("");
                        } else {
                            mDataManager.setBindPhone(phone);
                            mDataManager.setLoginAccount(phone);
                            mDataManager.setLoginAreaCode(registerBean.getAreaCode());
                        }
                        mDataManager.setIdentityType(identityType);
                        // The password is stored as passed in, not in its hashed form.
                        mDataManager.setLoginPassword(password);
                        //更改密码状态
                        mDataManager.setIsSetPwd("1");
                        mDataManager.setUserName(registerBean.getUsername());
                        // VIP and tag info are packed into a BaseUserInfo and stored before the
                        // events are posted, so listeners read the fresh values.
                        BaseUserInfo baseUserInfo = BeanFactroy.getBeanInstance(BaseUserInfo.class);
                        baseUserInfo.setVipInfo(registerBean.getVipInfo());
                        baseUserInfo.setTagInfo(registerBean.getTagInfo());
                        mDataManager.setUserInfo(baseUserInfo);

                        RxBus.getDefault().post(new UserInfo());
                        RxBus.getDefault().post(new AppConfigData());
                        mView.registerSuccess(registerBean);
                    }
                }));
    }
}
