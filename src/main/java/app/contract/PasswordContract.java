package app.contract;

import base.BasePresenter;
import view.BaseView;

/**
 * Contract for a password check with a single success callback.
 */
public interface PasswordContract {

    interface PasswordView extends BaseView {

        void onPasswordVerified();
    }

    interface PasswordPresenter extends BasePresenter<PasswordContract.PasswordView> {

        /**
         * Six String parameters passed by position. There is no failure callback in this view.
         */
        void verifyPassword(String gift, String signature, String version, String keys, String type, String status);
    }
}
