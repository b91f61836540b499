package com.zx.a2_melvatec.contract.fragment;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;

/**
 * 功能：任务中心
 */
public interface TaskCenterContract {
    /**
     * Same two callbacks as MallContract.View: refresh user info or clear the layout.
     */
    interface View extends AbstractView {

        void refreshUserInfo();

        void cleanLayout();

    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
