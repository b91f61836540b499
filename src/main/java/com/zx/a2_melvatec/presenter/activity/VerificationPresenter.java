/*
 * Drives the verification screen's network calls: requesting a code, checking a code, binding a
 * third-party or contact account, and logging in through a third party. Each public method fills a
 * request bean from its arguments and sends it through DataManager. It applies the shared RxUtils
 * scheduling and result transforms, then registers the subscription with BasePresenter's
 * addSubscribe. Results reach mView only through onNext overrides of BaseObserver. Failures are
 * left to BaseObserver, which receives the view and the reviceerror string. On success, bind and
 * thirdLogin also write the account and binding details they get back into DataManager.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.component.RxBus;
import com.zx.a2_melvatec.contract.activity.VerificationContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.bind.BindRequestBean;
import com.zx.a2_melvatec.core.bean.bind.bindBean;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyBean;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyRequestBean;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.thirdlogin.ThirdLoginRequestBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.core.event.AppConfigData;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.CommonUtils;
import com.zx.a2_melvatec.utils.LogHelper;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.utils.TokenUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import javax.inject.Inject;

public class VerificationPresenter extends BasePresenter<VerificationContract.View> implements VerificationContract.Presenter {

    /**
     * The same DataManager passed to the superclass constructor, kept here for the request and
     * storage calls below.
     */
    private DataManager mDataManager;

    @Inject
    public VerificationPresenter(DataManager dataManager) {
        super(dataManager);
        mDataManager = dataManager;
    }

    @Override
    public void getVerCode() {
        // No setters are called, so the request carries only what getBeanInstance supplies.
        VerCodeRequestBean verifyCodeRequestBean = BeanFactroy.getBeanInstance(VerCodeRequestBean.class);
        // Uses handleNoResult rather than handleResult, and onNext ignores the emitted bean, so
        // the arrival of any item counts as success.
        addSubscribe(mDataManager.getVerCode(verifyCodeRequestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleNoResult(VerCodeBean.class))
                .subscribeWith(new BaseObserver<VerCodeBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(VerCodeBean verCodeBean) {
                        mView.verCodeSuccess();
                    }
                })
        );
    }

    @Override
    public void codeVerify(String phone, String areaCode, String email, String identityType, String version, String verifyCode,
                           String loginStatus, String type) {
        // Every argument is copied unchanged into the request and none is checked here, so nulls
        // or blanks are passed on as given.
        CodeVerifyRequestBean codeVerifyRequestBean = BeanFactroy.getBeanInstance(CodeVerifyRequestBean.class);
        codeVerifyRequestBean.setPhone(phone);
        codeVerifyRequestBean.setAreaCode(areaCode);
        codeVerifyRequestBean.setEmail(email);
        codeVerifyRequestBean.setIdentityType(identityType);
        codeVerifyRequestBean.setVersion(version);
        codeVerifyRequestBean.setVerifyCode(verifyCode);
        codeVerifyRequestBean.setLoginStatus(loginStatus);
        codeVerifyRequestBean.setType(type);
        addSubscribe(mDataManager.codeVerify(codeVerifyRequestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(CodeVerifyBean.class))
                .subscribeWith(new BaseObserver<CodeVerifyBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(CodeVerifyBean codeVerifyBean) {
                        // The whole response bean goes to the view, which decides what to do with
                        // the verified result.
                        mView.codeVerifySuccess(codeVerifyBean);
                    }

                    // Replaces BaseObserver's completion handling with an empty body, so finishing
                    // this request triggers nothing beyond onNext.
                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    @Override
    public void bind(String thirdPartyType, String phone, String email, String unionid,
                     String unionName, String verifyCode, String realUnionid, String areaCode) {
        BindRequestBean bindRequestBean = BeanFactroy.getBeanInstance(BindRequestBean.class);
        bindRequestBean.setThirdPartyType(thirdPartyType);
        bindRequestBean.setPhone(phone);
        bindRequestBean.setEmail(email);
        bindRequestBean.setUnionid(unionid);
        bindRequestBean.setUnionName(unionName);
        bindRequestBean.setVerifyCode(verifyCode);
        bindRequestBean.setRealUnionid(realUnionid);
        bindRequestBean.setAreaCode(areaCode);
        LogHelper.d("bindRequestBean!!!" + bindRequestBean);
        addSubscribe(mDataManager.bind(bindRequestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(bindBean.class))
                .subscribeWith(new BaseObserver<bindBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(bindBean bindBean) {
                        // The third-party identity from the request arguments, not from the
                        // response, is stored as the current login channel once the bind succeeds.
                        mDataManager.setThirdPartyType(thirdPartyType);
                        mDataManager.setunionid(unionid);
                        mDataManager.setUnionName(unionName);
                        // 0 phone, 1 mail, 3 WeChat, 6 Facebook, 7 Google, anything else QQ
                        int bindThirdPartyType = bindBean.getThirdPartyType();
                        // The slot is chosen by the type echoed in the response, not by the
                        // thirdPartyType string argument. For example, a response type of 6 stores
                        // getName() as the Facebook binding, while 2, 4 or 5 fall through to QQ.
                        if (bindThirdPartyType == 0) {
                            mDataManager.setBindPhone(bindBean.getName());
                        } else if (bindThirdPartyType == 1) {
                            mDataManager.setBindMail(bindBean.getName());
                        } else if (bindThirdPartyType == 3) {
                            mDataManager.setBindWeChat(bindBean.getName());
                        } else if (bindThirdPartyType == 6) {
                            mDataManager.setBindFaceBook(bindBean.getName());
                        } else if (bindThirdPartyType == 7) {
                            mDataManager.setBindGoogle(bindBean.getName());
                        } else {
                            mDataManager.setBindQQ(bindBean.getName());
                        }
                        // This is qualified with VerificationPresenter.this because the call sits
                        // inside the anonymous observer. It reaches the presenter's inherited
                        // setUserName with the username from the response.
                        VerificationPresenter.this.setUserName(bindBean.getUsername());
                        // The view is told the thirdPartyType string it asked for, not the numeric
                        // type returned.
                        mView.bandSuccess(thirdPartyType);
                    }
                })
        );
    }

    @Override
    public void thirdLogin(String verifyCode, String phone, String areaCode, String email,
                           String password, String identityType, String platform, String deviceCode, String version,
                           String oldDeviceCode, String deviceInfo, String deviceToken, String thirdPartyType,
                           String unionid, String unionName, String loginStatus, String
                                   invitationCode, String realUnionid) {
        ThirdLoginRequestBean thirdLoginRequestBean = BeanFactroy.getBeanInstance(ThirdLoginRequestBean.class);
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
        // Device identifiers are read from CommonUtils at call time and added to the caller's
        // fields, and the IMSI is always sent as an empty string.
        thirdLoginRequestBean.setMac(CommonUtils.getMacAddress());
        thirdLoginRequestBean.setWifiMac(CommonUtils.getWifiMacAddress());
        thirdLoginRequestBean.setImei(CommonUtils.getIMEI(MelvaTecApplication.getInstance()));
        thirdLoginRequestBean.setImsi("");
        thirdLoginRequestBean.setUuid(CommonUtils.getUUID());
        thirdLoginRequestBean.setAndroidId(CommonUtils.getDeviceId());
        thirdLoginRequestBean.setSystemVersion(CommonUtils.getAndroidVersion());
        // The push token stored in OUTER_FILE under key UMentTOken is attached only when present
        // and non-empty; otherwise that field of the bean is left unset by this method.
        String umDeviceToken = CommonUtils.getAsString(Constants.OUTER_FILE, "UMentTOken");
        if (!CommonUtils.isEmpty(umDeviceToken)) {
            thirdLoginRequestBean.setUmDeviceToken(umDeviceToken);
        }
        addSubscribe(mDataManager.thirdLogin(thirdLoginRequestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(LoginBean.class))
                .subscribeWith(new BaseObserver<LoginBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        mDataManager.setThirdPartyType(thirdPartyType);
                        mDataManager.setunionid(unionid);
                        mDataManager.setUnionName(unionName);
                        LogHelper.d("loginBean" + loginBean);
                        // Saves the session token from the response through TokenUtils before the
                        // profile fields below.
                        TokenUtils.getInstance().putToken(loginBean.getToken());
                        // identityType must be non-null, since equals is called on it. Only "0"
                        // keeps the caller's areaCode; any other value, e.g. "1", stores an empty
                        // login area code.
                        if (identityType.equals("0")) {
                            mDataManager.setLoginAreaCode(areaCode);
                        } else {
                            mDataManager.setLoginAreaCode("");
                        }
                        mDataManager.setUserName(loginBean.getUsername());
                        mDataManager.setIsSetPwd(loginBean.getIsSetPwd());
                        mDataManager.setIdentityType(identityType);
                        // Stores the password argument the caller supplied, not anything from the
                        // response.
                        mDataManager.setLoginPassword(password);
                        //绑定信息同步
                        mDataManager.setBindQQ(loginBean.getQq());
                        // Unlike bind, which fills one slot chosen by type, every binding slot
                        // here is set from the login response in the same pass.
                        mDataManager.setBindWeChat(loginBean.getWx());
                        mDataManager.setBindPhone(loginBean.getPhone());
                        mDataManager.setBindMail(loginBean.getEmail());
                        mDataManager.setBindFaceBook(loginBean.getFacebookName());
                        mDataManager.setBindGoogle(loginBean.getGoogleName());

                        // Marks the session as a third-party login with the string "true".
                        mDataManager.setThirdStatus("true");
                        mDataManager.setUserName(loginBean.getUsername());
                        //设置userinfo
                        BaseUserInfo userInfo = BeanFactroy.getBeanInstance(BaseUserInfo.class);
                        // Only the VIP and tag info from the response are copied into the
                        // user-info object before it is saved.
                        userInfo.setVipInfo(loginBean.getVipInfo());
                        userInfo.setTagInfo(loginBean.getTagInfo());
                        mDataManager.setUserInfo(userInfo);
                        // Both events are posted after the token, profile and bindings are saved,
                        // so any subscriber that reads DataManager while handling them sees the
                        // new login. The view is notified last.
                        RxBus.getDefault().post(new UserInfo());
                        RxBus.getDefault().post(new AppConfigData());
                        mView.completeMaterialSuccess(loginBean);
                    }
                })
        );
    }
}
