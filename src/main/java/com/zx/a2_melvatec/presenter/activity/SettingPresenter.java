/*
 * Asks the server, through DataManager, for update information for a given channel, version and
 * platform, and passes the decoded UpdateBean to the view's updateInfo.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.contract.activity.SettingContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import javax.inject.Inject;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {
    private  DataManager  mDataManager;
    @Inject
    public SettingPresenter(DataManager dataManager) {
        super(dataManager);
        this.mDataManager = dataManager;
    }

    /**
     * Each call starts a new request registered through addSubscribe. Errors go to BaseObserver
     * with the reviceerror string, and only a successfully decoded UpdateBean reaches the view.
     */
    @Override
    public void update(String channel, String version, String platform) {
        addSubscribe(mDataManager.update(channel, version, platform).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(UpdateBean.class))
                .subscribeWith(new BaseObserver<UpdateBean> (mView
                        ,MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {

                    @Override
                    public void onNext(UpdateBean updateBean) {
                        mView.updateInfo(updateBean);
                    }
                }));
    }
}
