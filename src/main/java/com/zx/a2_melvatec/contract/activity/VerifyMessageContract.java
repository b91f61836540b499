/*
 * Requests an SMS verification code: getVerCode takes seven strings ending with userToken, and the
 * view declares a success callback with no arguments.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;

/**
 * 短信验证码
 *
 */

public interface VerifyMessageContract {
    interface View extends AbstractView {

        void verCodeSuccess();
    }

    interface Presenter extends AbstractPresenter<VerifyMessageContract.View> {

        void getVerCode(String phone, String type, String sign, String vercodeToken, String app_id, String timestamp, String userToken);
    }
}
