/*
 * Presenter that asks the data manager for the auth mode of an identity type and phone, wraps the
 * request in PaymentRetryUtils.withRetry and maps the reply to CheckMode. On success it only
 * stores the reply's QQ group in the data manager; the view is never called from onNext. The view
 * is used by the error observer together with the data_error message. initData forwards the mode
 * string unchanged to the base class setNetMode.
 */
package app.presenter2;

import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import app.contract.CheckModeContract;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.checkmode.CheckMode;

import io.reactivex.Observable;
import javax.inject.Inject;

public class CheckModePresenter extends BasePresenter2<CheckModeContract.CheckModeView> implements CheckModeContract.Presenter {

    public DataManager dataManager;

    @Inject
    public CheckModePresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(CheckModeContract.CheckModeView view) {
        // Only stores the view; unlike the app list and home presenters, this one starts no event
        // bus subscriptions.
        this.view = view;
    }

    @Override
    public void fetchCheckMode(String identityType, String phone) {
        Observable checkMode = dataManager.getAuthMode(identityType, phone);
        checkMode = PaymentRetryUtils.withRetry(checkMode);
        Observable checkModeObservable = ClassMappedTransformUtils.mapAs(
                        CheckMode.class,
                        checkMode);
        ApiErrorObserver<CheckMode> observer = new ApiErrorObserver<CheckMode>(
                        view,
                        MelvaTecApplication.getInstance().getString(R.string.data_error)) {

            @Override
            public void onNext(CheckMode checkMode) {
                // The stored value replaces whatever QQ group the data manager held before.
                dataManager.setqqGroup(checkMode.getQqGroup());
            }

            @Override
            public void onComplete() {

            }
        };
        checkModeObservable.subscribe(observer);

        addSubscription(observer);
    }

    @Override
    public void initData(String mode) {
        setNetMode(mode);
    }
}
