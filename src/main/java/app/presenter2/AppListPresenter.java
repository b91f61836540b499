/*
 * Presenter that loads the app list for its view and, once attachView has run, reacts to
 * StopRunningLine events from the event bus. loadAppList requests pack info from the data manager,
 * wraps the request in PaymentRetryUtils.withRetry and maps the reply to AppInfoList. It then
 * shows the bean's list on the view, and failures go to ApiErrorObserver with the data_error
 * message.
 */
package app.presenter2;

import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import app.contract.AppListContract;
import event.EventBus;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.AppLogger;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.info.AppInfoList;
import com.zx.a2_melvatec.core.event.StopRunningLine;

import javax.inject.Inject;

public class AppListPresenter extends BasePresenter2<AppListContract.AppListView>
        implements AppListContract.Presenter {

    public DataManager dataManager;

    @Inject
    public AppListPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    private void observeStopRunningLine() {
        addSubscription(EventBus.Holder.getInstance().ofType(StopRunningLine.class).subscribe(stopRunningLine -> {
            // Events that do not reach the game acceleration page are only logged; every other
            // event shows that page on the view.
            if (!stopRunningLine.reachesGameAccelPage()) {
                AppLogger.log("游戏加速页忽略其他页面接口的停止");
                return;
            }
            view.showGameAccelPage();
        }));
    }

    @Override
    public void loadAppList() {
        io.reactivex.Observable packInfoList = dataManager.getPackInfoList("1");
        packInfoList = PaymentRetryUtils.withRetry(packInfoList);
        io.reactivex.Observable appInfoListObservable = ClassMappedTransformUtils.mapAs(
                        AppInfoList.class,
                        packInfoList);
        ApiErrorObserver<AppInfoList> observer = new ApiErrorObserver<AppInfoList>(view, MelvaTecApplication.getInstance().getString(R.string.data_error)) {
            @Override
            public void onNext(AppInfoList appInfoList) {
                AppListPresenter.this.view.showAppList(appInfoList.getList());
            }

            // Completion needs no action, because onNext has already passed the list to the view.
            @Override
            public void onComplete() {

            }
        };
        appInfoListObservable.subscribe(observer);
        addSubscription(observer);
    }

    @Override
    public void attachView(AppListContract.AppListView view) {
        this.view = view;
        // The view is assigned before subscribing, so the handler has it when any event arrives.
        // Each attachView call adds another subscription.
        observeStopRunningLine();
    }
}
