package app.presenter2;

import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import app.contract.HomeContract;
import app.event.EventBus;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.ResponseParser;

import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.hotHelp.HotHelpBean;
import com.zx.a2_melvatec.core.bean.msgcount.MsgCountBean;
import com.zx.a2_melvatec.core.bean.sidebar.SidebarBean;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.MessageNumDiss;
import com.zx.a2_melvatec.core.event.MinePageEvent;
import com.zx.a2_melvatec.core.event.UserInfo;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

public class HomePresenter extends BasePresenter2<HomeContract.HomeView>
        implements HomeContract.Presenter {

    public DataManager dataManager;

    @Inject
    public HomePresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void loadMsgCount() {
        wc.z_2 unreadMsgCount = dataManager.getUnreadMsgCount("1");

        unreadMsgCount = PaymentRetryUtils.withRetry(unreadMsgCount);
        wc.z_2 msgCountBeanObservable = ClassMappedTransformUtils.mapAs(
                        MsgCountBean.class,
                        unreadMsgCount);
        ApiErrorObserver<MsgCountBean> observer = new ApiErrorObserver<MsgCountBean>(
                view,
                MelvaTecApplication.getInstance().getString(R.string.data_error)) {

            @Override
            public void onNext(MsgCountBean msgCountBean) {
                view.showMsgCount(msgCountBean.getCount());
            }
        };
        msgCountBeanObservable.subscribe(observer);

        addSubscription(observer);
    }

    @Override
    public void attachView(HomeContract.HomeView view) {
        this.view = view;
        HomePresenter self = this;

        addSubscription(
                EventBus.Holder.getInstance().ofType(CleanUserInfo.class).d6(cleanUserInfo -> {
                    self.view.clearUserInfo();
                })
        );

        EventBus eventBus = EventBus.Holder.INSTANCE;
        addSubscription(
                eventBus.ofType(UserInfo.class).d6(userInfo -> {
                    self.view.refreshUserInfo();
                })
        );

        addSubscription(
                eventBus.ofType(MessageNumDiss.class).d6(messageNumDiss -> {
                    self.view.onMessageNumDiss();
                })
        );

        addSubscription(
                eventBus.ofType(MinePageEvent.class).d6(minePageEvent -> {
                    self.view.showMinePage();
                })
        );
    }

    @Override
    public void getBarList() {
        wc.z_2 barList = dataManager.getBarList();
        barList = PaymentRetryUtils.withRetry(barList);
        Type type = new TypeToken<List<SidebarBean>>() {
        }.getType();
        wc.z_2 nullableListObservable = barList.q0(
                responseBody -> ResponseParser.toObservableFromType(type, responseBody));

        ApiErrorObserver<List<SidebarBean>> observer = new ApiErrorObserver<List<SidebarBean>>(
                view, MelvaTecApplication.getInstance().getString(R.string.data_error)) {
            @Override
            public void onNext(List<SidebarBean> sidebarBeans) {
                view.showBarList(sidebarBeans);
            }
        };

        nullableListObservable.subscribe(observer);
        addSubscription(observer);
    }

    @Override
    public void getHotHelp(String questionType) {
        wc.z_2 source = dataManager.getHotHelp(questionType);
        source = PaymentRetryUtils.withRetry(source);

        Type type = new TypeToken<List<HotHelpBean>>() {}.getType();

        wc.z_2 resultObservable = source.q0(
                responseBody -> ResponseParser.toObservableFromType(type, responseBody)
        );

        ApiErrorObserver<List<HotHelpBean>> observer = new ApiErrorObserver<List<HotHelpBean>>(
                view, MelvaTecApplication.getInstance().getString(R.string.data_error)) {
            @Override
            public void onNext(List<HotHelpBean> list) {
                view.showHotHelp(list);
            }
        };
        resultObservable.subscribe(observer);
        addSubscription(observer);
    }
}
