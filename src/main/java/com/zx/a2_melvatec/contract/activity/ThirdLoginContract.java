/*
 * Supports third-party login: the presenter fetches QQ or WX profile info and runs third-party
 * verification, and the view declares callbacks for profile info, code results, dealWitWXcode,
 * buriedPoint, and verification success or failure.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;

/**
 * 第三方登录
 */

public interface ThirdLoginContract {
    interface View extends AbstractView {


        void getInfoSuccess(ThirdInfoBean thirdInfoBean);

        void verCodeSuccess();

        void verCodeFail();

        void dealWitWXcode();

        void buriedPoint(String s);

        void ThirdVerificationSuccess(ThirdVerificationBean thirdVerificationBean);

        /**
         * On failure the view gets a ThirdVerificationRequestBean, a different type from the
         * ThirdVerificationBean it gets on success.
         */
        void ThirdVerificationFail(ThirdVerificationRequestBean thirdVerificationRequestBean);
    }

    interface Presenter extends AbstractPresenter<ThirdLoginContract.View> {
        void getQQInfo(String openId, String accessToken);

        void getWXInfo(String code);

        /**
         * Unlike MainContract.Presenter's three-argument thirdVerification, this one also takes a
         * sign string.
         */
        void thirdVerification(String openId, String accessToken, String type, String sign);
    }
}
