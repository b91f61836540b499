/*
 * Asks the data layer for the auth mode that matches an auth type and key, and keeps only the QQ
 * group value from the answer by storing it in the DataManager. The view and the reviceerror
 * string are handed to BaseObserver. Nothing is sent back to the view on success.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.contract.fragment.ChoiceContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.checkmode.CheckMode;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import javax.inject.Inject;

public class ChoicePresenter extends BasePresenter<ChoiceContract.View> implements ChoiceContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public ChoicePresenter(DataManager dataManager) {
        super(dataManager);
        // The DataManager goes to the base constructor and is also kept in this field, so
        // checkMode can call it directly.
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(ChoiceContract.View view) {
        super.attachView(view);
    }

    /**
     * 获取登录模块内容
     */
    @Override
    public void checkMode(String authType, String authKey) {

        addSubscribe(mDataManager.getAuthMode(authType, authKey)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(CheckMode.class))
                .subscribeWith(new BaseObserver<CheckMode>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(CheckMode checkMode) {
                        // Only the QQ group is stored. Every other part of the CheckMode result is
                        // dropped.
                        mDataManager.setqqGroup(checkMode.getQqGroup());
                    }

                    // This empty override replaces whatever BaseObserver does on completion, so
                    // completion adds nothing beyond onNext.
                    @Override
                    public void onComplete() {

                    }
                }));
    }


}
