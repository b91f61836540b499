/*
 * Pairs the personal centre view with a presenter that asks for the unread message count, hot help
 * items for a device number, and the sidebar menu list. The view takes each kind of result through
 * its own callback, but nothing here ties a request to its callback.
 */
package com.zx.a2_melvatec.contract.fragment;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.hotHelp.HotHelpBean;
import com.zx.a2_melvatec.core.bean.sidebar.SidebarBean;

import java.util.List;

/**
 * 功能：个人中心
 */
public interface MineContract {
    interface View extends AbstractView {

        void refreshUserInfo();

        /**
         * 轮询获取未读消息数量
         *
         * @param numbers
         */
        void getUnreadMsgCount(int numbers);

        void cleanLayout();

        void HotHelpList(List<HotHelpBean> mList);

        void showMenu(List<SidebarBean> menuList);
    }

    interface Presenter extends AbstractPresenter<View> {

        void getUnreadMsgCount();

        void getHotHelp(String deviceNo);

        void getBarList();

    }
}
