/*
 * Drives three account calls: setting a first password, resetting a password with a verification
 * code, and requesting that code. Each method fills a request bean taken from BeanFactroy and
 * sends it through DataManager. The call is composed with RxUtils' scheduler helper and a result
 * transformer, and a BaseObserver then reports success to the view. Only initPwd keeps anything
 * locally: on success it stores the password, the returned token and a set-password flag before
 * notifying the view.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.contract.activity.ResetContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.initpwd.InitPwdBean;
import com.zx.a2_melvatec.core.bean.initpwd.InitPwdRequestBean;
import com.zx.a2_melvatec.core.bean.reset.ResetBean;
import com.zx.a2_melvatec.core.bean.reset.ResetRequestBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.CommonUtils;
import com.zx.a2_melvatec.utils.LogHelper;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.utils.TokenUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import javax.inject.Inject;

public class ResetPresenter extends BasePresenter<ResetContract.View> implements ResetContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public ResetPresenter(DataManager dataManager) {
        super(dataManager);
        this.mDataManager = dataManager;
    }

    @Override
    public void initPwd(final String newPassword, String confirmPassword, String platform, String deviceCode, String version) {
        InitPwdRequestBean requestBean = BeanFactroy.getBeanInstance(InitPwdRequestBean.class);
        requestBean.setNewPassword(CommonUtils.md5(newPassword));
        requestBean.setConfirmPassword(CommonUtils.md5(confirmPassword));
        requestBean.setPlatform(platform);
        requestBean.setDeviceCode(deviceCode);
        requestBean.setVersion(version);
        addSubscribe(mDataManager.initPwd(requestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(InitPwdBean.class))
                .subscribeWith(new BaseObserver<InitPwdBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(InitPwdBean initPwdBean) {
                        // The stored login password is newPassword as given, not its md5 hash.
                        // newPassword is declared final so this anonymous observer can read it.
                        mDataManager.setLoginPassword(newPassword);
                        // The token is stored and the set-password flag is written as "1" before
                        // resetSuccess is called, so anything the view does in response already
                        // finds them.
                        TokenUtils.getInstance().putToken(initPwdBean.getToken());
                        mDataManager.setIsSetPwd("1");
                        mView.resetSuccess();
                    }
                })
        );

    }

    @Override
    public void resetUser(String phone, String areaCode, String email, String password, String verifyCode, String identityType, String platform, String deviceCode, String version) {
        ResetRequestBean requestBean = BeanFactroy.getBeanInstance(ResetRequestBean.class);
        requestBean.setPhone(phone);
        requestBean.setAreaCode(areaCode);
        requestBean.setEmail(email);
        // Only the password is hashed. Phone, email and the verification code go as given, and
        // empty or null contact fields are passed on without any check.
        requestBean.setPassword(CommonUtils.md5(password));
        requestBean.setVerifyCode(verifyCode);
        requestBean.setIdentityType(identityType);
        requestBean.setPlatform(platform);
        requestBean.setDeviceCode(deviceCode);
        requestBean.setVersion(version);
        // handleNoResult is used here instead of handleResult, and onNext ignores the ResetBean.
        // Success alone triggers resetSuccess, the same view callback that initPwd uses.
        addSubscribe(
                mDataManager.reset(requestBean)
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleNoResult(ResetBean.class))
                        .subscribeWith(new BaseObserver<ResetBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                            @Override
                            public void onNext(ResetBean resetBean) {
                                mView.resetSuccess();
                            }
                        })
        );


    }

    @Override
    public void getVerCode(String phone, String areaCode, String email, String identityType, String version, String type) {
        VerCodeRequestBean requestBean = BeanFactroy.getBeanInstance(VerCodeRequestBean.class);
        requestBean.setPhone(phone);
        requestBean.setAreaCode(areaCode);
        requestBean.setEmail(email);
        requestBean.setIdentityType(identityType);
        requestBean.setVersion(version);
        requestBean.setType(type);
        addSubscribe(mDataManager.getVerCode(requestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleNoResult(VerCodeBean.class))
                .subscribeWith(new BaseObserver<VerCodeBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(VerCodeBean verCodeBean) {
                        // Logs a fixed message before notifying the view; the VerCodeBean itself
                        // is never read.
                        LogHelper.d("success!!!!!!");

                        mView.verCodeSuccess();
                    }
                })
        );
    }
}
