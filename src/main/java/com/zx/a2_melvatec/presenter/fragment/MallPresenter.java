/*
 * Connects the mall view to two RxBus events once it is attached: a CleanUserInfo event clears its
 * layout, and a UserInfo event refreshes the user info. It sends no requests of its own.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.component.RxBus;
import com.zx.a2_melvatec.contract.fragment.MallContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.UserInfo;

import javax.inject.Inject;

public class MallPresenter extends BasePresenter<MallContract.View> implements MallContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MallPresenter(DataManager dataManager) {
        super(dataManager);
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(MallContract.View view) {
        super.attachView(view);
        // Both lambda parameters are named MoveUpBanner, but they hold the CleanUserInfo or
        // UserInfo event. The payload is ignored; only the arrival of the event triggers the view
        // call.
        addSubscribe(RxBus.getDefault().toFlowable(CleanUserInfo.class)
                .subscribe(MoveUpBanner -> {
                    mView.cleanLayout();
                }));
        addSubscribe(RxBus.getDefault().toFlowable(UserInfo.class)
                .subscribe(MoveUpBanner -> {
                    mView.refreshUserInfo();
                }));
    }


}
