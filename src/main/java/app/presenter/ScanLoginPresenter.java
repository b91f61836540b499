/*
 * Sends the shared ScanLoginBean to scanQr with retry. On a "200" reply it tells the view it is
 * ready, but only when the bean's confirm flag is "1"; any other code shows the server's message
 * as a toast. attachView must set the view first, because the observer uses it.
 */
package app.presenter;

import app.analytics.ApiErrorObserver;
import app.contract.ReadyContract;
import app.network2.PaymentRetryUtils;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.SyncLock;

import base.BasePresenter2;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseResponse;
import com.zx.a2_melvatec.core.bean.info.ScanLoginBean;

import java.util.Objects;

import view.BaseView;

import io.reactivex.Observable;

public class ScanLoginPresenter extends BasePresenter2<ReadyContract.ReadyView> implements ReadyContract.ReadyPresenter {
    public DataManager dataManager;

    @javax.inject.Inject
    public ScanLoginPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void checkReady() {
        // The bean comes from ServiceLocator, so it carries whatever fields were set on it before
        // this call.
        ScanLoginBean scanLoginBean = ServiceLocator.resolve(ScanLoginBean.class);
        scanLoginBean.toString();
        synchronized (SyncLock.class) {
        }
        // The raw response is subscribed without being mapped to another type.
        Observable mapData = PaymentRetryUtils.withRetry(dataManager.scanQr(scanLoginBean));//扫描登录
        ApiErrorObserver<BaseResponse> callback = new ApiErrorObserver<BaseResponse>(view, MelvaTecApplication.getInstance().getString(R.string.network_error)) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Objects.toString(baseResponse);
                synchronized (SyncLock.class) {
                }
                // Both checks compare strings, so a null code or flag fails them; e.g. code "200"
                // with isConfirm "0" does nothing at all.
                if ("200".equals(baseResponse.getCode())) {
                    if ("1".equals(scanLoginBean.getIsConfirm())) {
                        ScanLoginPresenter.this.view.onReady();
                    }
                } else {
                    AppUtils.showToastSafe(baseResponse.getMessage());
                }
            }
        };
        mapData.subscribe(callback);
        addSubscription(callback);
    }

    @Override
    public void attachView(ReadyContract.ReadyView readyReadyView) {
        // Unlike the line presenter, attaching here starts no event listener.
        view = readyReadyView;
    }

    /**
     * 获取View的父类对象
     */
    public static BaseView getView(ScanLoginPresenter presenter) {
        // Returns the view field that attachView set, typed as BaseView.
        return presenter.view;
    }
}
