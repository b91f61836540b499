package app.presenter2;

import app.analytics.ApiErrorObserver;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.AppLogger;
import app.util.ServiceLocator;
import javax.inject.Inject;
import base.BasePresenter2;
import contract.MainContract;
import event.EventBus;
import io.reactivex.Observable;

import com.google.gson.Gson;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.msgcount.MsgCountBean;
import com.zx.a2_melvatec.core.bean.sidebar.MenuBean;
import com.zx.a2_melvatec.core.bean.sidebar.RequestMenuListBean;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.FaceVerifyStatus;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.core.event.UserInfoInMain;

/**
 * Presenter for the main screen. It loads the ad, the unread message count and the menu, and
 * passes event-bus events on to the view.
 */
public class MainPresenter extends BasePresenter2<MainContract.MainView> implements MainContract.Presenter {

    public DataManager dataManager;

    @Inject
    public MainPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void loadAd(String positionFrom) {

        // The ad request goes through withRetry before its response is mapped to AdBean.
        Observable observable = ClassMappedTransformUtils.mapAs(AdBean.class,
                PaymentRetryUtils.withRetry(dataManager.getAd(positionFrom, "")));
        ApiErrorObserver observer = new ApiErrorObserver<AdBean>(view,
                MelvaTecApplication.getInstance().getString(2131821789))

        {
            @Override
            public void onNext(AdBean response) {

                Gson gson = new Gson();
                String gsonStr = gson.toJson(response);
                // 仅获取并释放锁
                synchronized (AppLogger.class) {
                }
                MainPresenter.this.view.showCarousel(response);

            }
        };
        // The observer is handed to addDisposable right after subscribing, so the request shares
        // the presenter's disposal.
        observable.subscribe(observer);//发起请求
        addDisposable(observer);

    }

    @Override
    public void loadMsgCount() {
        Observable observable = ClassMappedTransformUtils.mapAs(MsgCountBean.class,
                PaymentRetryUtils.withRetry(dataManager.getUnreadMsgCount("1")));
        ApiErrorObserver observer = new ApiErrorObserver<MsgCountBean>(view,
                MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(MsgCountBean response) {
                MainPresenter.this.view.updateMsgCount(response.getCount());
            }

            // This empty override replaces the parent's onComplete, so completing does nothing
            // beyond the count already shown.
            @Override
            public void onComplete() {
            }
        };
        observable.subscribe(observer);//发起请求
        addDisposable(observer);//管理
    }

    @Override
    public void attachView(MainContract.MainView view) {
        // The view is set before subscribing, because every handler below reads this.view when an
        // event arrives.
        this.view = view;

        // Each attachView call adds another set of these four subscriptions.
        addDisposable(EventBus.getInstance().observe(CleanUserInfo.class).subscribe(cleanUserInfo -> {
            this.view.onUserLogout();
        }));
        addDisposable(EventBus.getInstance().observe(UserInfo.class).subscribe(userInfo -> {
            this.view.onRefreshCallback(userInfo.isNeedRefresh());
        }));
        addDisposable(EventBus.getInstance().observe(UserInfoInMain.class).subscribe(userInfoInMain -> {
            // A UserInfoInMain event always shows a count of 1, whatever the event holds.
            this.view.updateMsgCount(1);
        }));
        addDisposable(EventBus.getInstance().observe(FaceVerifyStatus.class).subscribe(verifyStatus -> {
            this.view.refreshVerifyStatus();
        }));
    }

    @Override
    public void loadMenuConfig() {
        RequestMenuListBean requestBody = ServiceLocator.resolve(RequestMenuListBean.class);
        // The request carries the stored menu version timestamp. The response's isLatest flag
        // decides whether the stored menu is replaced.
        requestBody.setVersionTimestamp(getMenuVersionTimestamp());
        Observable observable = ClassMappedTransformUtils.mapAs(MenuBean.class,
                PaymentRetryUtils.withRetry(dataManager.getMenubar(requestBody)));
        ApiErrorObserver observer = new ApiErrorObserver<MenuBean>(view,
                MelvaTecApplication.getInstance().getString(2131821789)) {
            @Override
            public void onNext(MenuBean response) {

                AppLogger.log("getMenubar1111" + new Gson().toJson(response));
                // The timestamp and config are replaced together, so the next request sends the
                // version of the menu actually stored.
                if (!response.isLatest()) {
                    MainPresenter.this.setMenuVersionTimestamp(response.getVersionTimestamp());
                    MainPresenter.this.dataManager.setMenuConfig(response);
                }
                // The view always gets the stored config. When isLatest is true, that is the
                // previously saved menu.
                MainPresenter.this.view.onMenuLoaded(MainPresenter.this.getMenuConfig());
            }
        };
        observable.subscribe(observer);//发起请求
        addDisposable(observer);

    }
}
