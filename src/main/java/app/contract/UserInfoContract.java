package app.contract;

import base.BasePresenter;
import view.BaseView;

/**
 * Contract of the welfare web page (FuliPagerAcitivity with app.presenter2.UserInfoPresenter):
 * the page is reloaded when the user logs out and when the user info changes.
 */
public interface UserInfoContract {

    interface UserInfoView extends BaseView {

        /** After logout (CleanUserInfo). */
        void reloadPage();

        /** After the user info was refreshed (UserInfo). */
        void reloadWebView();
    }

    interface Presenter extends BasePresenter<UserInfoView> {
    }
}
