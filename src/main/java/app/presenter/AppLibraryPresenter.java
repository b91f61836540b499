/*
 * Loads the list of packs for a PackInfoView and reloads it each time a FaceVerifyStatus event is
 * posted on the event bus. attachView stores the view and subscribes a FaceVerifyConsumer, which
 * calls loadPackInfo. loadPackInfo requests the list with the argument "2", retries through
 * PaymentRetryUtils, maps the response to AppInfoList and passes its list to showPackInfo. Both
 * the event subscription and each request observer are registered with addDisposable.
 */
package app.presenter;

import javax.inject.Inject;
import base.BasePresenter2;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.info.AppInfoList;
import com.zx.a2_melvatec.core.event.FaceVerifyStatus;
import app.contract.PackInfoContract;
import event.EventBus;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.analytics.ApiErrorObserver;

public class AppLibraryPresenter extends BasePresenter2<PackInfoContract.PackInfoView> implements PackInfoContract.PackInfoPresenter {
    public DataManager dataManager;

    @Inject
    public AppLibraryPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(PackInfoContract.PackInfoView view) {
        this.view = view;
        // The bus subscription is made only here, so events reach this presenter only after
        // attachView. Calling attachView again adds another subscription, and each event then
        // triggers one load per subscription.
        subscribeFaceVerify();
    }

    // reloads the pack info whenever a face verification status event arrives
    private void subscribeFaceVerify() {
        addDisposable(EventBus.Holder.getInstance().toObservable(FaceVerifyStatus.class).subscribe(new FaceVerifyConsumer(this)));
    }

    @Override
    public void loadPackInfo() {
        ApiErrorObserver<AppInfoList> observer = new ApiErrorObserver<AppInfoList>(this.view, MelvaTecApplication.getInstance().getString(R.string.homepage_loadingdata_hint)) {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AppInfoList appInfoList) {
                AppLibraryPresenter.this.view.showPackInfo(appInfoList.getList());
            }
        };
        // The "2" argument goes unchanged to getPackInfoList. withRetry wraps the raw request, and
        // mapAs then converts whatever response arrives into AppInfoList.
        ClassMappedTransformUtils.mapAs(AppInfoList.class, PaymentRetryUtils.withRetry(this.dataManager.getPackInfoList("2")))
                .subscribe(observer);
        addDisposable(observer);
    }
}
