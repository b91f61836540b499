package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.hotHelp.HotHelpBean;
import com.zx.a2_melvatec.core.bean.sidebar.SidebarBean;
import view.BaseView;

import java.util.List;

/**
 * Contract of the account ("mine") page: MinePagerFragment is the view, presenter2.HomePresenter
 * the presenter (sidebar list, hot help list, unread message count and the user events).
 */
public interface MineContract {

    interface MineView extends BaseView {

        /** On MessageNumDiss: the message badge goes back to 0. */
        void clearMessageCount();

        void showSidebar(List<SidebarBean> mItems);

        /** On CleanUserInfo: the page is redrawn in the logged-out state. */
        void resetUserUi();

        /** On MinePageEvent (the tab shown to a free user): the banner area is refreshed. */
        void updateAdBanner();

        void updateMessageBadge(int count);

        /** On UserInfo: the whole page is refreshed. */
        void postRefresh();

        void showHotHelp(List<HotHelpBean> list);
    }

    interface Presenter extends BasePresenter<MineView> {

        /** The unread count arrives through updateMessageBadge. */
        void loadMessageCount();

        /** The entries arrive through showSidebar. */
        void getBarList();

        void getHotHelp(String questionType);
    }
}
