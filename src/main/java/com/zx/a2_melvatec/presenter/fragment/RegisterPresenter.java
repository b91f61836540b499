/*
 * Drives the registration screen. registerPhoneOrMail packs the form into a request with an
 * MD5-hashed password and sends it through DataManager. On success it stores the token, login
 * account and user info, then tells the view. getVerCode sends a verification-code request and
 * only signals success to the view. Both calls go through RxUtils scheduling and result handling
 * and are registered with addSubscribe, and failures reach BaseObserver with the same error
 * string. Success posts UserInfo and AppConfigData on RxBus, which TaskCenterPresenter listens
 * for.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.component.RxBus;
import com.zx.a2_melvatec.contract.fragment.RegisterContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.register.RegisterBean;
import com.zx.a2_melvatec.core.bean.register.RegisterRequestBean;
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

public class RegisterPresenter extends BasePresenter<RegisterContract.View>
        implements RegisterContract.Presenter
{
    /**
     * The same DataManager handed to the base class, kept here for the request calls and for
     * writing account data after success.
     */
    private DataManager mDataManager;

    @Inject
    public RegisterPresenter(DataManager dataManager)
    {
        super(dataManager);
        mDataManager = dataManager;
    }

    @Override
    public void attachView(RegisterContract.View view)
    {
        super.attachView(view);
    }

    @Override
    public void registerPhoneOrMail(String phone, String areaCode, String email,
                                    String passWord,
                                    String verifyCode, String invitationCode, String identityType, String platform,
                                    String deviceCode,
                                    String version, String oldDeviceCode)
    {
        // The request object comes from BeanFactroy. Every field is copied as given except the
        // password, which is hashed with CommonUtils.md5 before it is sent.
        RegisterRequestBean registerRequestBean = BeanFactroy.getBeanInstance(RegisterRequestBean.class);
        registerRequestBean.setPhone(phone);
        registerRequestBean.setAreaCode(areaCode);
        registerRequestBean.setEmail(email);
        registerRequestBean.setPassword(CommonUtils.md5(passWord));
        registerRequestBean.setVerifyCode(verifyCode);
        registerRequestBean.setInvitationCode(invitationCode);
        registerRequestBean.setIdentityType(identityType);
        registerRequestBean.setPlatform(platform);
        registerRequestBean.setDeviceCode(deviceCode);
        registerRequestBean.setVersion(version);
        registerRequestBean.setOldDeviceCode(oldDeviceCode);

        // The stored push token is attached only when one is saved; an empty or missing value
        // leaves the field unset.
        String pushToken=CommonUtils.getAsString(Constants.OUTER_FILE,"UMentTOken");
        if (!CommonUtils.isEmpty(pushToken)){
            registerRequestBean.setUmDeviceToken(pushToken);
        }

        // rxSchedulerHelper sets the threads and handleResult turns the response into a
        // RegisterBean. Errors go to BaseObserver with the view and the reviceerror string.
        addSubscribe(mDataManager.registerPhoneOrMail(registerRequestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(RegisterBean.class))
                .subscribeWith(new BaseObserver<RegisterBean>(
                mView, MelvaTecApplication.getInstance()
                .getString(R.string.reviceerror))
        {
            @Override
            public void onNext(RegisterBean registerBean)
            {
                LogHelper.d("registerBean---->" + registerBean.toString());
                // The returned token is saved through TokenUtils before any account fields are
                // written.
                TokenUtils.getInstance().putToken(registerBean.getToken());
                // An empty phone means the user registered by email, so the email becomes both the
                // login account and the bound mail, and the area code is cleared to "". Otherwise
                // the phone is stored, and the area code is taken from the response, not from the
                // areaCode argument.
                if (CommonUtils.isEmpty(phone))
                {
                    mDataManager.setLoginAccount(email);
                    mDataManager.setBindMail(email);
                    mDataManager.setLoginAreaCode("");
                } else
                {
                    mDataManager.setBindPhone(phone);
                    mDataManager.setLoginAccount(phone);
                    mDataManager.setLoginAreaCode(registerBean.getAreaCode());
                }
                mDataManager.setIdentityType(identityType);
                // The password is stored as typed, not the hashed form sent in the request. The
                // set-password flag is written as "1".
                mDataManager.setLoginPassword(passWord);
                mDataManager.setIsSetPwd("1");
                mDataManager.setUserName(registerBean.getUsername());

                //存入用户信息 会员信息 专享标签
                BaseUserInfo baseUserInfo = BeanFactroy.getBeanInstance(BaseUserInfo.class);
                // Only VIP and tag info are copied into the fresh BaseUserInfo; other response
                // fields stay out of it.
                baseUserInfo.setVipInfo(registerBean.getVipInfo());
                baseUserInfo.setTagInfo(registerBean.getTagInfo());
                mDataManager.setUserInfo(baseUserInfo);

                // These events are posted after all storage is done, so a listener such as
                // TaskCenterPresenter's refreshUserInfo sees the new values. registerSuccess comes
                // last.
                RxBus.getDefault().post(new UserInfo());
                RxBus.getDefault().post(new AppConfigData());

                mView.registerSuccess(registerBean);
            }
        }));

    }

    @Override
    public void getVerCode(String phone, String areaCode, String email, String identityType, String version, String
            type)
    {
        // Every field is passed through unchanged, including type; no password is involved here.
        VerCodeRequestBean verCodeRequestBean = BeanFactroy.getBeanInstance(VerCodeRequestBean.class);
        verCodeRequestBean.setPhone(phone);
        verCodeRequestBean.setAreaCode(areaCode);
        verCodeRequestBean.setEmail(email);
        verCodeRequestBean.setIdentityType(identityType);
        verCodeRequestBean.setVersion(version);
        verCodeRequestBean.setType(type);

        addSubscribe(mDataManager.getVerCode(verCodeRequestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleNoResult(VerCodeBean.class))
                .subscribeWith(new BaseObserver<VerCodeBean>(
                        mView, MelvaTecApplication.getInstance()
                        .getString(R.string.reviceerror))
                {
                    @Override
                    public void onNext(VerCodeBean verCodeBean)
                    {
                        mView.verCodeSuccess();
                    }
                }));
    }
}
