/*
 * Presenter that sends the stored line configuration to the server after a line connects, and
 * tells the view the line failed when a StopRunningLine event arrives. attachView must run first,
 * because it stores the view that both the event handler and connectLine's observer use.
 * connectLine parses the JSON in Constants.lineConfigJson and sends it through dataManager with
 * retry. On success it clears that JSON so the same configuration is not sent again. Every
 * subscription goes into the base class's disposables.
 */
package app.presenter2;

import app.analytics.ApiErrorObserver;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.AppUtils;
import app.util.AppLogger;
import javax.inject.Inject;
import base.BasePresenter2;
import contract.SpeedIngContract;
import event.EventBus;
import io.reactivex.Observable;

import com.google.gson.Gson;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.event.StopRunningLine;

public class LinePresenter extends BasePresenter2<SpeedIngContract.SpeedView> implements SpeedIngContract.SpeedPresenter {
    public DataManager dataManager;

    @Inject
    public LinePresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /***
     *  订阅停止运行线路事件
     */
    private void subscribeStopRunningLine(){

        // Each attachView call adds another subscription, so attaching twice makes onLineFail run
        // twice for every event.
        addDisposable(EventBus.getInstance().observe(StopRunningLine.class).subscribe(stopRunningLine -> {
            this.view.onLineFail();
        }));

    }

    @Override
    public void attachView(SpeedIngContract.SpeedView view) {
        this.view = view;
        subscribeStopRunningLine();

    }


    /***
     * 如果加速成功的地址为空，直接返回
     * 如果有数据，请求网络，请求成功，清空线路数据
     */
    @Override
    public void connectLine() {
        if (AppUtils.isBlankOrNull(Constants.lineConfigJson)) {
            return;
        }
        Class<DefaultlineBean> defaultlineBeanClass = DefaultlineBean.class;
        // Blank or null JSON has already returned above; a malformed string makes Gson throw here,
        // before any request is made.
        LineConfigRequeset requeset = new Gson().fromJson(Constants.lineConfigJson, LineConfigRequeset.class);
        Observable observable = ClassMappedTransformUtils.mapAs(defaultlineBeanClass,
                PaymentRetryUtils.withRetry(dataManager.lineConnect(requeset)));
        ApiErrorObserver observer = new ApiErrorObserver<DefaultlineBean>(view, MelvaTecApplication.instance.getString(2131821789)) {
            @Override
            public void onNext(DefaultlineBean defaultlineBean) {
                // With the JSON cleared, a later connectLine returns early until a new
                // configuration is stored.
                Constants.lineConfigJson = "";
                AppLogger.log("加速成功页-线路数据上报成功");

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AppLogger.log("加速成功页-线路数据上报失败："+e.getMessage());

            }
        };
        observable.subscribe(observer);//发起请求
        // Registering the observer lets the in-flight request be disposed along with the
        // presenter's other subscriptions.
        addDisposable(observer);//管理
    }

}
