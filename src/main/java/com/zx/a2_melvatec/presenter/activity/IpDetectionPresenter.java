/*
 * Fetches IP information for a URL and hands the parsed IPDetectionBean to the view. The request
 * goes through RxUtils scheduling and result unwrapping, and BaseObserver receives the view plus a
 * receive-error string for failures. The isLocal flag picks which of two view callbacks gets the
 * result.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.presenter.BasePresenter;
import com.zx.a2_melvatec.contract.activity.IpDetectionContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.lineconfig.IPDetectionBean;
import com.zx.a2_melvatec.utils.LogHelper;
import com.zx.a2_melvatec.utils.RxUtils;
import com.zx.a2_melvatec.widget.BaseObserver;

import javax.inject.Inject;

public class IpDetectionPresenter extends BasePresenter<IpDetectionContract.View> implements IpDetectionContract.Presenter {

    private DataManager mDataManager;
    @Inject
    public IpDetectionPresenter(DataManager dataManager) {
        super(dataManager);
        mDataManager = dataManager;
    }

    @Override
    public void getIp(String url,boolean isLocal) {
        LogHelper.d("url----->" + url);
        // The disposable is registered through addSubscribe, and errors skip onNext and are left
        // to BaseObserver.
        addSubscribe(mDataManager.getIp(url)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult(IPDetectionBean.class))
                .subscribeWith(new BaseObserver<IPDetectionBean>(mView, MelvaTecApplication.getInstance().getString(R.string.reviceerror)) {
                    @Override
                    public void onNext(IPDetectionBean bean) {
                        IPDetectionBean beanInstance = bean;
                        // isLocal is captured per call, so each response goes to localIp or
                        // noLocalIP according to the flag its request started with.
                        if (isLocal) {
                            mView.localIp(beanInstance);
                        } else {
                            mView.noLocalIP(beanInstance);
                        }
                    }
                }));
    }
}
