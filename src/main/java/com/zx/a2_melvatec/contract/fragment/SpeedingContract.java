/*
 * Declares a view that can stop a running line, and a presenter that adds nothing to
 * AbstractPresenter.
 */
package com.zx.a2_melvatec.contract.fragment;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;

/**
 * 功能：智能网络
 */
public interface SpeedingContract {
    interface View extends AbstractView {
        void stopRunningLine();
    }

    interface Presenter extends AbstractPresenter<View> {

    }
}
