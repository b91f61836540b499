/*
 * Declares the splash contract: its presenter verifies permissions through a supplied
 * RxPermissions instance, and its view declares shareEvent and shareError callbacks, neither
 * taking arguments.
 */
package com.zx.a2_melvatec.contract.activity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;

/**
 * 欢迎页
 *
 */

public interface SplashContract {
    interface View extends AbstractView {

        void shareEvent();

        void shareError();
    }

    interface Presenter extends AbstractPresenter<SplashContract.View> {
        void permissionVerify(RxPermissions rxpermission);


    }
}
