/*
 * The presenter's sendResetCode takes an account string, and the view's onResetCodeSent takes an
 * account string back.
 */
package app.contract;

import base.BasePresenter;
import view.BaseView;

public interface ForgetPwdContract {

    interface ForgetPwdView extends BaseView {

        void onResetCodeSent(String account);
    }

    interface ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.ForgetPwdView> {

        void sendResetCode(String account);
    }
}
