/*
 * Redeems an exchange code: the presenter takes the code as a String, and the view declares
 * success with a RedmptionCodeBean plus an argument-free failure callback.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.redmptioncode.RedmptionCodeBean;

public interface RedemptionCodeContract {
    interface View extends AbstractView {


        void codeSuccess(RedmptionCodeBean redmptionCodeBean);

        void codeFail();
    }

    interface Presenter extends AbstractPresenter<RedemptionCodeContract.View> {

        void exchangeCode(String exchangeCode);
    }
}
