package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.register.RegisterBean;
import view.BaseView;

/**
 * Registration form contract with a single success callback.
 */
public interface RegisterContract {

    interface RegisterView extends BaseView {

        /** The verification code was sent (VerifyMessageActivity). */
        default void onRegisterSuccess() {
        }

        /** The register forms: the code was sent, go on to VerificationCodeActivity. */
        default void goToVerificationCode() {
        }

        /** The register forms: the account was registered. */
        default void onRegisterSuccess(RegisterBean registerBean) {
        }

        default void onEmptyCallback() {
        }

        default void onNoopEvent() {
        }
    }

    /** The register forms' presenter (app.presenter2.RegisterPresenter). */
    interface Presenter extends BasePresenter<RegisterView> {

        void sendVerCode(String phone, String areaCode, String email, String identityType, String lang,
            String type, String validateCode);

        void register(String phone, String areaCode, String email, String password, String verifyCode,
            String invitationCode, String identityType, String platform, String deviceCode, String version,
            String oldDeviceCode);
    }

    interface RegisterPresenter extends BasePresenter<RegisterContract.RegisterView> {

        /**
         * Eight String fields passed by position. Any reordering must be mirrored at every call
         * site.
         */
        void submitForm(String account, String password, String email, String phone,
            String code, String name, String city, String area);
    }
}
