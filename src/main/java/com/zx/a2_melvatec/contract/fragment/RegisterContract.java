/*
 * Pairs the register view with a presenter that sends a phone or mail registration and asks for a
 * verification code. The view has a success and a failure callback for each of the two requests.
 */
package com.zx.a2_melvatec.contract.fragment;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.register.RegisterBean;

/**
 * 功能：注册
 */
public interface RegisterContract {
    interface View extends AbstractView {

        void registerFail();

        void registerSuccess(RegisterBean mBean);

        void verCodeSuccess();

        void verCodeFail();
    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * All eleven parameters are Strings, so swapped arguments still compile; callers must pass
         * them in exactly this order.
         */
        void registerPhoneOrMail(String type, String account, String pwd, String affirmPwd,
                                 String dialingCode, String verCode, String deviceNo,
                                 String language, String gClientVersion, String browserAgent, String sCode);

        void getVerCode(String account, String deviceNo, String type, String roleType, String gClientVersion, String browserAgent);
    }
}
