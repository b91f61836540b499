/*
 * Presenter for the task-center screen, built on BasePresenter2 rather than BasePresenter. After
 * attachView, a CleanUserInfo event on RxBus clears the layout. A UserInfo event, posted after
 * registration or a VIP lookup, makes the view refresh its user info.
 */
package com.zx.a2_melvatec.presenter.fragment;

import base.BasePresenter2;
import com.zx.a2_melvatec.component.RxBus;
import com.zx.a2_melvatec.contract.fragment.TaskCenterContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.UserInfo;

import javax.inject.Inject;

public class TaskCenterPresenter extends BasePresenter2<TaskCenterContract.View>
        implements TaskCenterContract.Presenter
{
    private DataManager mDataManager;

    @Inject
    public TaskCenterPresenter(DataManager dataManager)
    {
        super(dataManager);
        mDataManager = dataManager;
    }

    @Override
    public void attachView(TaskCenterContract.View view)
    {
        super.attachView(view);
        // Both subscriptions are registered with addSubscribe after super.attachView, and each
        // only calls a view method.
        addSubscribe(RxBus.getDefault()
                .toFlowable(CleanUserInfo.class)
                .subscribe(cleanUserInfo -> mView.cleanLayout()));

        addSubscribe(RxBus.getDefault()
                .toFlowable(UserInfo.class)
                .subscribe(userInfo -> mView.refreshUserInfo()));
    }
}
