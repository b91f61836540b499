/*
 * Declares refreshUserInfo and cleanLayout on a view built on BaseView, with an empty presenter
 * built on BasePresenter instead of AbstractPresenter.
 */
package com.zx.a2_melvatec.contract.fragment;

import base.BasePresenter;
import view.BaseView;

/**
 * 功能：任务中心
 */
public interface TaskCenterContract {
    interface View extends BaseView {

        void refreshUserInfo();

        void cleanLayout();

    }

    interface Presenter extends BasePresenter<View> {

    }
}
