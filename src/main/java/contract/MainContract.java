package contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.sidebar.MenuBean;
import view.BaseView;

/**
 * Contract of the "Me" tab (FuliPagerFragment with app.presenter2.MainPresenter): the menu, the
 * carousel ad and the unread message count.
 */
public interface MainContract {

    interface MainView extends BaseView {

        void showCarousel(AdBean carouselBean);

        void updateMsgCount(int unMsgCount);

        void onUserLogout();

        void onRefreshCallback(boolean isFirstShow);

        void refreshVerifyStatus();

        void onMenuLoaded(MenuBean menuBean);
    }

    interface Presenter extends BasePresenter<MainView> {

        void loadAd(String positionFrom);

        void loadMsgCount();

        void loadMenuConfig();
    }
}
