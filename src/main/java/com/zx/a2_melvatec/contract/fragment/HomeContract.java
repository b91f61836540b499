/*
 * Pairs the home view with its presenter: the presenter asks for the app notice list, and the view
 * takes a list of BannerListBean items and can move its banner up or down.
 */
package com.zx.a2_melvatec.contract.fragment;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;

import java.util.List;

/**
 * 功能：主页
 */
public interface HomeContract {
    interface View extends AbstractView {

        void appNoticeSuccess(List<BannerListBean> mList);

        /**
         * 往上移动 banner
         */
        void moveUpBanner();

        /**
         * 往下移动 banner
         */
        void moveDownBanner();

    }

    interface Presenter extends AbstractPresenter<View> {

        void getAppNoticeList();

    }
}
