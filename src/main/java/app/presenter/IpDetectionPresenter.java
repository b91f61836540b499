/*
 * Presenter that looks up details for an IP through DataManager.getIp and reports the resulting
 * IPDetectionBean to the IpDetectionView. The request chain is the same as in the other
 * presenters: the retry wrapper, then mapAs to the bean class.
 */
package app.presenter;

import base.BasePresenter2;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.lineconfig.IPDetectionBean;

import app.contract.IpDetectionContract;

import io.reactivex.Observable;

import javax.inject.Inject;

import app.analytics.ApiErrorObserver;

import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;

import app.util.SyncLock;


public class IpDetectionPresenter
extends BasePresenter2<IpDetectionContract.IpDetectionView>
implements IpDetectionContract.IpDetectionPresenter {

    /**
     * Held for the request below, in addition to the instance passed to BasePresenter2.
     */
    public DataManager dataManager;

    @Inject
    public IpDetectionPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /**
     * isCheck picks which view method gets the bean: true sends it to onIpDetectFail and false
     * sends it to onIpDetected. Both receive the same parsed bean, and nothing in the response
     * itself affects the branch.
     */
    @Override
    public void detectIp(String ip, boolean isCheck) {
        synchronized (SyncLock.class) {
        }
        Observable<IPDetectionBean> mappedObservable = ClassMappedTransformUtils.mapAs(IPDetectionBean.class, PaymentRetryUtils.withRetry(this.dataManager.getIp(ip)));
        ApiErrorObserver<IPDetectionBean> subscriber = new ApiErrorObserver<IPDetectionBean>(this.view, MelvaTecApplication.getInstance().getString(R.string.empty_data_msg)){

            @Override
            public void onNext(IPDetectionBean ipDetectionBean) {
                if (isCheck) {
                    IpDetectionPresenter.this.view.onIpDetectFail(ipDetectionBean);
                } else {
                    IpDetectionPresenter.this.view.onIpDetected(ipDetectionBean);
                }
            }
        };
        mappedObservable.subscribe(subscriber);
        this.addSubscription(subscriber);
    }
}
