/*
 * Declares a view that refreshes user info and clears its layout, and a presenter that adds
 * nothing beyond AbstractPresenter.
 */
package com.zx.a2_melvatec.contract.fragment;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;

public interface MallContract {
    interface View extends AbstractView {

        void refreshUserInfo();

        void cleanLayout();

    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
