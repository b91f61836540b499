/*
 * Fetches the poster list through DataManager and hands it to the attached view. getPosterList
 * runs the request through RxUtils' scheduler helper and list-result transformer, with a Gson
 * TypeToken giving the list handler its element type. The resulting subscription is registered
 * with BasePresenter through addSubscribe.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.contract.activity.PosterContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.poster.PosterBean;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import java.util.List;

import javax.inject.Inject;

public class PosterPresenter extends BasePresenter<PosterContract.View> implements PosterContract.Presenter {
    private DataManager mDataManager;

    @Inject
    PosterPresenter(DataManager dataManager) {
        super(dataManager);
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(PosterContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getPosterList() {
        addSubscribe(mDataManager.getPosterList()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleListResult(new TypeToken<List<PosterBean>>() {
                }.getType()))
                .subscribeWith(new BaseObserver<List<PosterBean>>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    // Each list that passes handleListResult goes straight to the view's
                    // getPosterList, unchanged and unfiltered.
                    @Override
                    public void onNext(List<PosterBean> posterBeans) {
                        mView.getPosterList(posterBeans);
                    }
                })
        );
    }
}
