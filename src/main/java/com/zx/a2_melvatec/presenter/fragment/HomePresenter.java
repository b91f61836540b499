/*
 * Drives the home screen. After a view is attached, it listens on RxBus for MoveUpBanner and
 * MoveDownBanner events and turns each one into the matching view call. On request it also loads
 * the app notice list and hands the parsed BannerListBean list to the view. Every subscription
 * goes through addSubscribe, and attachView must run before anything else because all callbacks
 * use mView.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.component.RxBus;
import com.zx.a2_melvatec.contract.fragment.HomeContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;
import com.zx.a2_melvatec.core.event.MoveDownBanner;
import com.zx.a2_melvatec.core.event.MoveUpBanner;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import java.util.List;

import javax.inject.Inject;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public HomePresenter(DataManager dataManager) {
        super(dataManager);
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(HomeContract.View view) {
        super.attachView(view);
        // The lambda parameter reuses the class name but holds only the event instance, which is
        // ignored. Each arrival simply moves the banner up, and the subscription below does the
        // same for moving it down.
        addSubscribe(RxBus.getDefault().toFlowable(MoveUpBanner.class)
                .subscribe(MoveUpBanner -> {
                    mView.moveUpBanner();
                }));
        addSubscribe(RxBus.getDefault().toFlowable(MoveDownBanner.class)
                .subscribe(MoveDownBanner -> {
                    mView.moveDownBanner();
                }));

    }

    /**
     * 应用公告列表
     */
    @Override
    public void getAppNoticeList() {
        addSubscribe(mDataManager.appNoticeList()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleListResult(new TypeToken<List<BannerListBean>>() {
                }.getType()))
                .subscribeWith(new BaseObserver<List<BannerListBean>>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(List<BannerListBean> list) {
                        mView.appNoticeSuccess(list);
                    }

                    // This empty body replaces BaseObserver's completion handling, so only onNext
                    // reaches the view.
                    @Override
                    public void onComplete() {

                    }
                }));
    }


}
