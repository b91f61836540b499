/*
 * Requests a verification code for the verify-message screen. getVerCode copies its seven
 * arguments into a request bean and sends it through DataManager with the RxUtils scheduling and
 * handleNoResult transforms. It then registers the subscription with BasePresenter. Only success
 * is handled here, by calling verCodeSuccess on the view; errors go to BaseObserver along with the
 * view and the reviceerror string.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.contract.activity.VerifyMessageContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeBean;
import com.zx.a2_melvatec.core.bean.vercode.VerCodeRequestBean;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.LogHelper;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import javax.inject.Inject;

public class VerifyMessagePresenter extends BasePresenter<VerifyMessageContract.View> implements VerifyMessageContract.Presenter {

    /**
     * Also handed to BasePresenter's constructor, and kept here for the getVerCode request.
     */
    private DataManager mDataManager;

    @Inject
    public VerifyMessagePresenter(DataManager dataManager) {
        super(dataManager);
        mDataManager = dataManager;
    }

    @Override
    public void getVerCode(String phone, String areaCode, String email, String identityType, String version, String type, String thirdPartyType) {
        // Unlike the no-argument getVerCode in VerificationPresenter, this fills phone, email,
        // area code, type and thirdPartyType. None of them is checked, so nulls pass through as
        // given.
        VerCodeRequestBean verifyCodeRequestBean = BeanFactroy.getBeanInstance(VerCodeRequestBean.class);
        verifyCodeRequestBean.setPhone(phone);
        verifyCodeRequestBean.setAreaCode(areaCode);
        verifyCodeRequestBean.setEmail(email);
        verifyCodeRequestBean.setIdentityType(identityType);
        verifyCodeRequestBean.setVersion(version);
        verifyCodeRequestBean.setType(type);
        verifyCodeRequestBean.setThirdPartyType(thirdPartyType);
        addSubscribe(mDataManager.getVerCode(verifyCodeRequestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleNoResult(VerCodeBean.class))
                .subscribeWith(new BaseObserver<VerCodeBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    // The response bean is ignored, so any emitted item counts as success.
                    @Override
                    public void onNext(VerCodeBean verCodeBean) {
                        LogHelper.d("success!!!!!!");
                        mView.verCodeSuccess();
                    }
                })
        );
    }
}
