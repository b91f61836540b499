/*
 * Pairs a View and a Presenter for binding a third-party account to a phone number; the presenter
 * is typed to BindContract.View, which declares callbacks for profile info, verification-code,
 * bind and change-bind outcomes.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoBean;

public interface BindContract {
    interface View extends AbstractView {

        void getInfoSuccess(ThirdInfoBean thirdInfoBean);

        void verCodeSuccess();

        void verCodeFail();

        void bandFail();

        void bandSuccess(String token);

        void verChangeBindSuccess();

        void dealWitWXcode();
    }

    interface Presenter extends AbstractPresenter<BindContract.View> {

        void getQQInfo(String openId, String accessToken);

        void getWXInfo(String code);

        /**
         * All six arguments are String, so the compiler cannot catch a swapped phone, sign or
         * token; callers must keep this exact order.
         */
        void getVerCode(String phone, String type, String sign, String vercodeToken, String app_id, String timestamp);

        void bind(String phone, String verCode, String openId, String avatar, String nickname, String avatar_URL, String signature, String token);

        /**
         * The old phone and its code come before the new pair, and since every argument is String
         * a swapped pair still compiles.
         */
        void changeBind(String oldPhone, String oldVerCode, String newPhone, String newVerCode, String ts, String userToken);
    }
}
