/*
 * Declares the password-change contract: a view with one success callback, and a presenter whose
 * request carries the old, new and confirmation passwords plus two version strings and a token.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;

/**
 * 修改密码
 *
 */

public interface ChangePwdContract {
    interface View extends AbstractView {

        void changePwdSuccess();
    }

    interface Presenter extends AbstractPresenter<ChangePwdContract.View> {
        void changePwd(String oldPwd, String newPwd, String confirmPwd, String appVersion, String osVersion, String token);
    }
}
