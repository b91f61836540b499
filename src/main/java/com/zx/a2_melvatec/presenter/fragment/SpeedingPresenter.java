/*
 * Presenter for the running-acceleration screen that only relays an event. After attachView, each
 * StopRunningLine posted on RxBus calls the view's stopRunningLine. The subscription is added
 * through addSubscribe, so the base presenter holds it with its others.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.component.RxBus;
import com.zx.a2_melvatec.contract.fragment.SpeedingContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.event.StopRunningLine;

import javax.inject.Inject;

public class SpeedingPresenter extends BasePresenter<SpeedingContract.View>
        implements SpeedingContract.Presenter
{
    private DataManager mDataManager;

    @Inject
    public SpeedingPresenter(DataManager dataManager)
    {
        super(dataManager);
        mDataManager = dataManager;
    }

    @Override
    public void attachView(SpeedingContract.View view)
    {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent(){
        addSubscribe(RxBus.getDefault().toFlowable(StopRunningLine.class).subscribe(stopRunningLine ->
                mView.stopRunningLine()));
    }
}
