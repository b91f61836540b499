/*
 * Presenter for the app-list screen. It fetches an app list and update information through
 * DataManager and pushes the results to the attached AppUpdateView. Both requests use the same
 * chain: the DataManager Observable is wrapped by PaymentRetryUtils.withRetry, mapped to a bean
 * class by ClassMappedTransformUtils.mapAs, and consumed by an ApiErrorObserver whose onNext
 * forwards to the view. attachView must run before any request, because every callback reads the
 * view field it sets. attachView also starts listening for FaceVerifyStatus events.
 */
package app.presenter;

import base.BasePresenter2;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.question.AppsIconAndName;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.core.event.FaceVerifyStatus;

import app.contract.AppUpdateContract;

import com.zx.a2_melvatec.component.RxBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import app.analytics.ApiErrorObserver;

import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;


public class AppListUpdatePresenter
extends BasePresenter2<AppUpdateContract.AppUpdateView>
implements AppUpdateContract.AppUpdatePresenter {

    /**
     * Same instance that is passed to the BasePresenter2 constructor, kept here so the request
     * methods can call it directly.
     */
    public DataManager dataManager;

    @Inject
    public AppListUpdatePresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /**
     * Any FaceVerifyStatus event on the bus makes the view show its empty-list state, and the
     * event's contents are ignored. The listener goes through addSubscription, so each call adds
     * one more listener.
     */
    private void observeFaceVerify() {
        Observable<FaceVerifyStatus> changelessObservable = event.EventBus.Holder.getInstance().toObservable(FaceVerifyStatus.class).toObservable();
        Consumer<FaceVerifyStatus> consumer = faceVerifyStatus -> view.onAppListEmpty();
        addSubscription(changelessObservable.subscribe(consumer));
    }

    @Override
    public void attachView(AppUpdateContract.AppUpdateView mvpView) {
        // The view must be assigned before observeFaceVerify, because the event consumer
        // dereferences it when an event arrives.
        view = mvpView;
        observeFaceVerify();
    }

    @Override
    public void loadAppList() {
        Observable<AppsIconAndName> mappedObservable = ClassMappedTransformUtils.mapAs(AppsIconAndName.class, PaymentRetryUtils.withRetry(this.dataManager.applist()));
        ApiErrorObserver<AppsIconAndName> subscriber = new ApiErrorObserver<AppsIconAndName>(this.view, MelvaTecApplication.getInstance().getString(R.string.empty_data_msg)){

            @Override
            public void onNext(AppsIconAndName ipDetectionBean) {
                // Only the list part of the response, from getListBeans, reaches the view.
                AppListUpdatePresenter.this.view.showAppList(ipDetectionBean.getListBeans());
            }
        };
        mappedObservable.subscribe(subscriber);
        this.addSubscription(subscriber);
    }

    @Override
    public void update(String system, String versionCode, String bissnessKey) {
        // The three arguments go unchanged to DataManager.update, and the whole UpdateBean, not a
        // part of it, is passed to showUpdate.
        Observable<UpdateBean> mappedObservable = ClassMappedTransformUtils.mapAs(UpdateBean.class, PaymentRetryUtils.withRetry(this.dataManager.update(system, versionCode, bissnessKey)));
        ApiErrorObserver<UpdateBean> subscriber = new ApiErrorObserver<UpdateBean>(this.view, MelvaTecApplication.getInstance().getString(R.string.empty_data_msg)){

            @Override
            public void onNext(UpdateBean ipDetectionBean) {
                AppListUpdatePresenter.this.view.showUpdate(ipDetectionBean);
            }
        };
        mappedObservable.subscribe(subscriber);
        this.addSubscription(subscriber);
    }
}
