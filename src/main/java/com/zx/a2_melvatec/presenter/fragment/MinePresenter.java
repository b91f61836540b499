/*
 * Serves the "mine" screen. After a view is attached, it reacts to CleanUserInfo and UserInfo
 * RxBus events by clearing the layout or refreshing the user info. On request it loads the sidebar
 * menu, the hot help list for a help model, and the unread message count, passing each result to
 * one view method. Each request uses the same chain of rxSchedulerHelper, RxUtils result handling
 * and a BaseObserver with the reviceerror string, and is registered through addSubscribe.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.component.RxBus;
import com.zx.a2_melvatec.contract.fragment.MineContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.hotHelp.HotHelpBean;
import com.zx.a2_melvatec.core.bean.msgcount.MsgCountBean;
import com.zx.a2_melvatec.core.bean.sidebar.SidebarBean;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import java.util.List;

import javax.inject.Inject;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MinePresenter(DataManager dataManager) {
        super(dataManager);
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(MineContract.View view) {
        super.attachView(view);
        // The event payloads are ignored, and the parameter name MoveUpBanner does not match the
        // event type.
        addSubscribe(RxBus.getDefault().toFlowable(CleanUserInfo.class)
                .subscribe(MoveUpBanner -> {
                    mView.cleanLayout();
                }));
        addSubscribe(RxBus.getDefault().toFlowable(UserInfo.class)
                .subscribe(MoveUpBanner -> {
                    mView.refreshUserInfo();
                }));
    }

    @Override
    public void getBarList() {
        addSubscribe(mDataManager.getBarList()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleListResult(new TypeToken<List<SidebarBean>>() {
                }.getType()))
                .subscribeWith(new BaseObserver<List<SidebarBean>>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    // These observers do not override onComplete, so BaseObserver's own completion
                    // handling applies to all three requests.
                    @Override
                    public void onNext(List<SidebarBean> list) {
                        mView.showMenu(list);
                    }

                }));
    }

    /**
     * 常见问题热门
     *
     * @param helpModel
     */
    @Override
    public void getHotHelp(String helpModel) {

        addSubscribe(
                mDataManager.getHotHelp(helpModel)
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleListResult(new TypeToken<List<HotHelpBean>>() {
                        }.getType()))
                        .subscribeWith(new BaseObserver<List<HotHelpBean>>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                            @Override
                            public void onNext(List<HotHelpBean> hotHelpBean) {
                                mView.HotHelpList(hotHelpBean);

                            }

                        }));
    }

    @Override
    public void getUnreadMsgCount() {
        addSubscribe(mDataManager.
                getUnreadMsgCount("1").compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(MsgCountBean.class))
                .subscribeWith(new BaseObserver<MsgCountBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(MsgCountBean msgCountBean) {
                        mView.getUnreadMsgCount(msgCountBean.getCount());
                    }

                }));
    }

}
