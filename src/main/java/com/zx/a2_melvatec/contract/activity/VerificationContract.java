/*
 * Checks an SMS verification code, with presenter requests to fetch a code, verify it, bind a
 * phone and log in through a third party, and view callbacks for each success, two of which carry
 * a token or a LoginBean.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyBean;
import com.zx.a2_melvatec.core.bean.login.LoginBean;

/**
 * 验证验证码
 */

public interface VerificationContract {
    interface View extends AbstractView {

        void verCodeSuccess();

        void codeVerifySuccess(CodeVerifyBean codeVerifyBean);

        void bandSuccess(String token);

        void completeMaterialSuccess(LoginBean loginBean);
    }

    interface Presenter extends AbstractPresenter<VerificationContract.View> {

        /**
         * Unlike the getVerCode methods in the other contracts, this one takes no arguments.
         */
        void getVerCode();

        void codeVerify(String phone, String smsVercode, String type, String deviceId, String app_id, String timestamp, String gId, String source);

        void bind(String oldPhone, String oldVerCode, String openId, String avatar, String nickname, String avatar_URL, String signature, String gender);

        /**
         * Takes eighteen String arguments in fixed order; because all are String, a shifted
         * argument still compiles, so callers must match every position exactly.
         */
        void thirdLogin(String openId, String refreshToken, String expires, String nickname, String avatar, String avatar_URL, String location, String gender, String longitude, String latitude, String source, String signature, String deviceId, String devicename, String sysversion, String appversion, String gId, String language);
    }
}
