package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.register.RegisterBean;
import view.BaseView;

/**
 * Contract for a password check with a single success callback.
 */
public interface PasswordContract {

    interface PasswordView extends BaseView {

        default void onPasswordVerified() {
        }

        /** SetPasswordActivity: the phone or mail account was registered. */
        default void onRegisterSuccess(RegisterBean registerBean) {
        }

        /** SetPasswordActivity: the account was bound while registering. */
        default void onVerifySuccess(String thirdPartyType) {
        }

        /** SetPasswordActivity: the third-party sign-up finished. */
        default void onThirdLoginSuccess(LoginBean loginBean) {
        }
    }

    interface PasswordPresenter extends BasePresenter<PasswordContract.PasswordView> {

        /**
         * Six String parameters passed by position. There is no failure callback in this view.
         */
        void verifyPassword(String gift, String signature, String version, String keys, String type, String status);
    }
}
