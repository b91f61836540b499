/*
 * Resets a password through a verification code, with presenter requests to fetch the code, set an
 * initial password and reset the user, and a view callback for each outcome.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.initpwd.InitPwdBean;

/**
 * 重置密码
 *
 */

public interface ResetContract {
    interface View extends AbstractView {

        void verCodeSuccess();

        void verCodeFail();

        void resetFail();

        void initPwdSuccess(InitPwdBean initPwdBean);

        void resetSuccess();
    }

    interface Presenter extends AbstractPresenter<ResetContract.View> {

        void getVerCode(String phone, String type, String sign, String app_id, String timestamp, String userToken);

        void initPwd(String phone, String verCode, String newPwd, String appChannel, String userToken);

        /**
         * Takes nine String arguments in fixed order, ending with userToken and language; a
         * shifted argument still compiles.
         */
        void resetUser(String phone, String verCode, String newPwd, String confirmPwd, String channelInfo, String loginVersion, String deviceId, String userToken, String language);
    }
}
