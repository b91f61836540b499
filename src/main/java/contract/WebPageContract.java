package contract;

import base.BasePresenter;
import view.BaseView;

/**
 * Web page tab contract: MallPagerFragment is the view, WebPagePresenter the presenter.
 */
public interface WebPageContract {

    interface View extends BaseView {

        void showNormal();

        void showError();

        void showLoginView();

        void showLogoutView();

        void onLoginStateChanged(boolean loginstate);

        void reloadWebView();
    }

    interface Presenter extends BasePresenter<View> {
    }
}
