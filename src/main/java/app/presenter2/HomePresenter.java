/*
 * Presenter for the mine view. It loads the unread message count, the sidebar list and hot help
 * entries, and turns four event bus events into view refresh calls. Each loader builds the same
 * chain: a DataManager request, PaymentRetryUtils.withRetry, then a conversion of the response
 * body. ClassMappedTransformUtils.mapAs handles the single count bean, and ResponseParser with a
 * Gson TypeToken handles the lists. An ApiErrorObserver then passes onNext results to the view and
 * reports failures with the data_error string. attachView should run before any loader, because
 * every observer is built from the view field as it stands when the loader is called.
 */
package app.presenter2;

import app.analytics.ApiErrorObserver;
import base.BasePresenter2;
import app.contract.MineContract;
import event.EventBus;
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

import io.reactivex.Observable;
import javax.inject.Inject;

public class HomePresenter extends BasePresenter2<MineContract.MineView>
        implements MineContract.Presenter {

    public DataManager dataManager;

    @Inject
    public HomePresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /** The saved login token; empty when logged out (read with getThirdStatus for the login check). */
    public String getUserToken() {
        return dataManager.getToken();
    }

    @Override
    public void loadMessageCount() {
        // The fixed argument "1" goes to the data manager unchanged; the reply is retried and then
        // mapped to a MsgCountBean.
        Observable unreadMsgCount = dataManager.getUnreadMsgCount("1");

        unreadMsgCount = PaymentRetryUtils.withRetry(unreadMsgCount);
        Observable msgCountBeanObservable = ClassMappedTransformUtils.mapAs(
                        MsgCountBean.class,
                        unreadMsgCount);
        // Only onNext is overridden, so completion and errors follow ApiErrorObserver's own
        // handling.
        ApiErrorObserver<MsgCountBean> observer = new ApiErrorObserver<MsgCountBean>(
                view,
                MelvaTecApplication.getInstance().getString(R.string.data_error)) {

            @Override
            public void onNext(MsgCountBean msgCountBean) {
                // The view receives only the count from the bean, not the bean itself.
                HomePresenter.this.view.updateMessageBadge(msgCountBean.getCount());
            }
        };
        msgCountBeanObservable.subscribe(observer);

        addSubscription(observer);
    }

    @Override
    public void attachView(MineContract.MineView view) {
        this.view = view;
        // The handlers read self.view when each event arrives rather than capturing the argument,
        // so they follow any later change to the field.
        HomePresenter self = this;

        // Every attachView call subscribes four new handlers and passes each to addSubscription;
        // none are removed here.
        addSubscription(
                EventBus.Holder.getInstance().ofType(CleanUserInfo.class).subscribe(cleanUserInfo -> {
                    self.view.resetUserUi();
                })
        );

        // The remaining three subscriptions go through the Holder.INSTANCE field directly instead
        // of getInstance().
        EventBus eventBus = EventBus.Holder.INSTANCE;
        addSubscription(
                eventBus.ofType(UserInfo.class).subscribe(userInfo -> {
                    self.view.postRefresh();
                })
        );

        addSubscription(
                eventBus.ofType(MessageNumDiss.class).subscribe(messageNumDiss -> {
                    self.view.clearMessageCount();
                })
        );

        addSubscription(
                eventBus.ofType(MinePageEvent.class).subscribe(minePageEvent -> {
                    self.view.updateAdBanner();
                })
        );
    }

    @Override
    public void getBarList() {
        Observable barList = dataManager.getBarList();
        barList = PaymentRetryUtils.withRetry(barList);
        // The anonymous TypeToken subclass keeps the generic List<SidebarBean> type at runtime,
        // which a plain class literal cannot express, so the parser can build the whole list.
        Type type = new TypeToken<List<SidebarBean>>() {
        }.getType();
        // flatMap lets the parser return its own Observable for each response body, and any error
        // that Observable emits reaches the observer's onError, just as a failed request does.
        Observable nullableListObservable = barList.flatMap(
                responseBody -> ResponseParser.toObservableFromType(type, responseBody));

        ApiErrorObserver<List<SidebarBean>> observer = new ApiErrorObserver<List<SidebarBean>>(
                view, MelvaTecApplication.getInstance().getString(R.string.data_error)) {
            @Override
            public void onNext(List<SidebarBean> sidebarBeans) {
                HomePresenter.this.view.showSidebar(sidebarBeans);
            }
        };

        // Subscribing starts the request; the observer is then handed to addSubscription with the
        // other subscriptions.
        nullableListObservable.subscribe(observer);
        addSubscription(observer);
    }

    @Override
    public void getHotHelp(String questionType) {
        // questionType is passed through unchanged; the rest mirrors getBarList with HotHelpBean
        // as the element type.
        Observable source = dataManager.getHotHelp(questionType);
        source = PaymentRetryUtils.withRetry(source);

        Type type = new TypeToken<List<HotHelpBean>>() {}.getType();

        // As in getBarList, a parse error emitted here goes to the observer's onError, and the
        // view's showHotHelp is never called for that reply.
        Observable resultObservable = source.flatMap(
                responseBody -> ResponseParser.toObservableFromType(type, responseBody)
        );

        ApiErrorObserver<List<HotHelpBean>> observer = new ApiErrorObserver<List<HotHelpBean>>(
                view, MelvaTecApplication.getInstance().getString(R.string.data_error)) {
            @Override
            public void onNext(List<HotHelpBean> list) {
                HomePresenter.this.view.showHotHelp(list);
            }
        };
        resultObservable.subscribe(observer);
        addSubscription(observer);
    }
}
