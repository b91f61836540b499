/*
 * Presenter that stores the view in attachView and then reloads the view on event bus traffic. A
 * CleanUserInfo event triggers reloadPage, and every UserInfo event, whatever its contents,
 * triggers reloadWebView. Both handlers read self.view when the event arrives, and each attachView
 * call subscribes both handlers again.
 */
package app.presenter2;

import base.BasePresenter2;
import app.contract.UserInfoContract;
import event.EventBus;

import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.UserInfo;

import javax.inject.Inject;

public class UserInfoPresenter extends BasePresenter2<UserInfoContract.UserInfoView>
        implements UserInfoContract.Presenter {

    public DataManager dataManager;

    @Inject
    public UserInfoPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(UserInfoContract.UserInfoView view) {
        this.view = view;
        UserInfoPresenter self = this;
        addSubscription(
                EventBus.Holder.getInstance().ofType(CleanUserInfo.class).subscribe(cleanUserInfo -> {
                    self.view.reloadPage();
                })
        );


        addSubscription(
                EventBus.Holder.INSTANCE.ofType(UserInfo.class).subscribe(userInfo -> {
                    self.view.reloadWebView();
                })
        );
    }
}
