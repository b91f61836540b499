/*
 * Logs a user in with an account and password. Login fills a LoginRequestBean with the caller's
 * fields, an MD5 of the password and several device identifiers, then sends it through the
 * DataManager. On success it stores the token, account, bindings and user info before telling the
 * view. Both outcomes are reported to MonitorManagerImpl as named events, split by whether a phone
 * number was given. Success also posts AppConfigData and isUpgradeVipInfo on RxBus, plus FromCN
 * when the country is "CN", so other listeners can react.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.component.RxBus;
import com.zx.a2_melvatec.contract.fragment.LoginContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.login.LoginRequestBean;
import com.zx.a2_melvatec.core.event.AppConfigData;
import com.zx.a2_melvatec.core.event.FromCN;
import com.zx.a2_melvatec.core.event.isUpgradeVipInfo;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.CommonUtils;
import com.zx.a2_melvatec.utils.LogHelper;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.utils.TokenUtils;
import com.zx.a2_melvatec.widget.BaseObserver;
import com.zx.a2_melvatec.widget.MonitorManagerImpl;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public LoginPresenter(DataManager dataManager) {
        super(dataManager);
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(LoginContract.View view) {
        super.attachView(view);
    }

    /**
     * 账号登录
     */
    @Override
    public void Login(String phone, String areaCode, String email, String password, String identityType, String platform,
                      String deviceCode, String version, String oldDeviceCode, String deviceInfo, String deviceToken) {

        final LoginRequestBean loginRequestBean = BeanFactroy.getBeanInstance(LoginRequestBean.class);
        loginRequestBean.setPhone(phone);
        loginRequestBean.setAreaCode(areaCode);
        loginRequestBean.setEmail(email);
        // The request carries the hash from CommonUtils.md5, not the password as typed.
        loginRequestBean.setPassword(CommonUtils.md5(password));
        loginRequestBean.setIdentityType(identityType);
        loginRequestBean.setPlatform(platform);
        loginRequestBean.setDeviceCode(deviceCode);
        loginRequestBean.setVersion(version);

        loginRequestBean.setOldDeviceCode(oldDeviceCode);
        loginRequestBean.setDeviceInfo(deviceInfo);
        loginRequestBean.setDeviceToken(deviceToken);

        // Device identifiers from CommonUtils are attached to every login request, while the IMSI
        // is always sent as an empty string.
        loginRequestBean.setMac(CommonUtils.getMacAddress());
        loginRequestBean.setWifiMac(CommonUtils.getWifiMacAddress());
        loginRequestBean.setImei(CommonUtils.getIMEI(MelvaTecApplication.getInstance()));
        loginRequestBean.setImsi("");
        loginRequestBean.setUuid(CommonUtils.getUUID());
        loginRequestBean.setAndroidId(CommonUtils.getDeviceId());
        loginRequestBean.setSystemVersion(CommonUtils.getAndroidVersion());
        // The stored push token is read from Constants.OUTER_FILE under the "UMentTOken" key. It
        // is added only when non-empty, so a missing token leaves the field unset.
        String token = CommonUtils.getAsString(Constants.OUTER_FILE, "UMentTOken");
        if (!CommonUtils.isEmpty(token)) {
            loginRequestBean.setUmDeviceToken(token);
        }

        // BaseObserver receives the view and the reviceerror string. The onNext and onError
        // overrides below add the login-specific work on top of it.
        addSubscribe(mDataManager.login(loginRequestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(LoginBean.class))
                .subscribeWith(new BaseObserver<LoginBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(),"APP_LogInSuccess_PV","登录页登录成功");
                        LogHelper.d("loginBean--->"+loginBean.toString());

                        TokenUtils.getInstance().putToken(loginBean.getToken());
                        // An empty phone means an email login. With an empty phone and an email
                        // given, the email is saved as the login account and the email success
                        // event is logged; any non-empty phone takes priority over the email.
                        if (CommonUtils.isEmpty(phone)){
                            mDataManager.setLoginAccount(email);
                            MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(),"APP_LogInEmailSuccess_PV","邮箱登录成功");
                        }else {
                            mDataManager.setLoginAccount(phone);
                            MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(),"APP_LogInPhoneSuccess_PV","手机登录成功");
                        }
                        // The area code comes from the response rather than the areaCode argument,
                        // while identityType and the password come from the arguments.
                        mDataManager.setLoginAreaCode(loginBean.getAreaCode());
                        mDataManager.setIsSetPwd("1");
                        mDataManager.setIsEditNickName(loginBean.getIsEditNickName());
                        mDataManager.setIdentityType(identityType);
                        // setLoginPassword receives the password as typed, not the hash that was
                        // sent in the request.
                        mDataManager.setLoginPassword(password);

                        // The country must first pass CommonUtils.isEmpty and then equal "CN"
                        // exactly. The comparison is case-sensitive, so "cn" does not set FromCN
                        // or post it.
                        if (!CommonUtils.isEmpty(loginBean.getCountry()) && loginBean.getCountry().equals("CN")){
                            BeanFactroy.getBeanInstance(FromCN.class).setFromCN(true);
                            RxBus.getDefault().post(BeanFactroy.getBeanInstance(FromCN.class));
                        }

                        // Binding state for each account type is copied straight from the response
                        // fields.
                        mDataManager.setBindQQ(loginBean.getQq());
                        mDataManager.setBindWeChat(loginBean.getWx());
                        mDataManager.setBindPhone(loginBean.getPhone());
                        mDataManager.setBindMail(loginBean.getEmail());
                        mDataManager.setBindFaceBook(loginBean.getFacebookName());
                        mDataManager.setBindGoogle(loginBean.getGoogleName());
                        mDataManager.setUserName(loginBean.getUsername());

                        // The VIP and tag info are wrapped into a BaseUserInfo obtained from
                        // BeanFactroy and saved with a single setUserInfo call.
                        BaseUserInfo baseUserInfo = BeanFactroy.getBeanInstance(BaseUserInfo.class);
                        baseUserInfo.setVipInfo(loginBean.getVipInfo());
                        baseUserInfo.setTagInfo(loginBean.getTagInfo());
                        mDataManager.setUserInfo(baseUserInfo);

                        // These events are posted only after all the DataManager writes above. The
                        // view is told last.
                        RxBus.getDefault().post(new AppConfigData());
                        RxBus.getDefault().post(new isUpgradeVipInfo());
                        mView.loginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so that BaseObserver's own error handling still
                        // happens; this override only adds monitoring events.
                        super.onError(e);
                        MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(),"APP_LogInFail_PV","登录失败");
                        // This uses the same split as on success: an empty phone counts as an
                        // email login.
                        if (CommonUtils.isEmpty(phone)){
                            MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(),"APP_LogInEmailFail_PV","邮箱登录失败");
                        }else {
                            MonitorManagerImpl.getInstance().onEvent(MelvaTecApplication.getInstance(),"APP_LogInPhoneFail_PV","手机登录失败");
                        }

                    }

                }));


    }



}
