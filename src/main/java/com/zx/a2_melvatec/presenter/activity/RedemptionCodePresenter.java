/*
 * Sends a redemption code to the server and reports the parsed result to the view. exchangeCode
 * fills a request bean from BeanFactroy with the code, a fixed platform type, the app version and
 * the stored token. It then runs DataManager.exchangeCode through RxUtils' scheduler and
 * single-result transformers and hands each RedmptionCodeBean to the view.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.contract.activity.RedemptionCodeContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.redmptioncode.RedmptionCodeBean;
import com.zx.a2_melvatec.core.bean.redmptioncode.RedmptionCodeRequestBean;
import com.zx.a2_melvatec.utils.BeanFactroy;
import com.zx.a2_melvatec.utils.CommonUtils;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.utils.TokenUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import javax.inject.Inject;

public class RedemptionCodePresenter extends BasePresenter<RedemptionCodeContract.View> implements RedemptionCodeContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public RedemptionCodePresenter(DataManager dataManager) {
        super(dataManager);
        this.mDataManager = dataManager;
    }

    @Override
    public void exchangeCode(String code) {
        RedmptionCodeRequestBean requestBean = BeanFactroy.getBeanInstance(RedmptionCodeRequestBean.class);
        requestBean.setCode(code);
        // Platform type is always 1 here, whereas the calls in ResetPresenter take platform as a
        // string argument.
        requestBean.setPlatformType(1);
        requestBean.setVersion(CommonUtils.getAppVersion());
        // The token is read from TokenUtils each time exchangeCode runs and is not cached in the
        // presenter.
        requestBean.setToken(TokenUtils.getInstance().getToken());
        addSubscribe(mDataManager.exchangeCode(requestBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(RedmptionCodeBean.class))
                .subscribeWith(new BaseObserver<RedmptionCodeBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    // Success goes to codeSuccess with the bean exactly as handleResult produced
                    // it.
                    @Override
                    public void onNext(RedmptionCodeBean redmptionCodeBean) {
                        mView.codeSuccess(redmptionCodeBean);
                    }
                })
        );


    }
}
