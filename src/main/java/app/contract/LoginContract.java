/*
 * Declares two login contracts. LoginView with LoginPresenter covers registration, profile
 * submission and code verification results. View with Presenter covers the login form, where login
 * can end in a device-limit or re-login callback.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.codeVerify.CodeVerifyBean;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import view.BaseView;

public interface LoginContract {

    interface LoginView extends BaseView {
        void onCodeVerified(CodeVerifyBean result);

        void onLoginStart();

        void onLoginError(String msg);

        void onLoginSuccess(LoginBean result);
    }

    interface LoginPresenter extends BasePresenter<LoginView> {

        void registerAccount(String type, String clientId, String packageName, String deviceId,
            String packId, String appId, String os, String source);

        void checkLoginState();

        /**
         * Nineteen positional String parameters, so any two swapped arguments compile without
         * error.
         */
        void submitProfile(String username, String password, String phone, String email,
            String code, String type, String deviceId, String appId,
            String clientId, String packageName, String packId, String os, String source, String uuid1, String uuid,
            String versionName, String channel, String language, String timestamp);

        /**
         * Nine String parameters; phone and email come first here but after username and password
         * in submitProfile.
         */
        void submitRegister(String phone, String email, String password, String code,
            String type, String deviceId, String appId, String clientId, String packageName);
    }

    /** The login forms (LoginPhoneFragment, LoginMailFragment) of app.presenter2.LoginPresenter. */
    interface View extends BaseView {
        void onLoginPrepare();

        /**
         * Unlike LoginView.onLoginSuccess, this carries no LoginBean.
         */
        void onLoginSuccess();

        /** The account is over its device limit; the forms open MoreLoginDialog. */
        void showOnlineLimit(int isOnlineLimit);

        /** Other devices were logged out; the form logs in again with its password. */
        void showLoginAgain();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Thirteen parameters: eleven Strings, then isVerifyOnline as a primitive int and
         * delTokenId as a boxed Double that admits null. ThirdLoginPresenter.loginByPhone also
         * takes an int isVerifyOnline and a Double delTokenId.
         */
        void login(String phone, String areaCode, String email, String password, String identityType,
            String platform, String deviceCode, String version, String oldDeviceCode, String model,
            String deviceToken, int isVerifyOnline, Double delTokenId);
    }
}
