package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import view.BaseView;

/**
 * Completing the profile after a third-party sign-in (CompleteMaterialActivity, CompleteMaterialPresenter):
 * a verification code to the phone or mail, then the third-party login with it.
 */
public interface CompleteMaterialContract {

    interface ContractView extends BaseView {

        void onLoginFinished();

        /** ClearCompleteActivityData was posted: the form's inputs are emptied. */
        void clearInputs();

        void onLoginSuccess(LoginBean loginBean);
    }

    interface LoginContract extends BasePresenter<ContractView> {

        void thirdPartyLogin(String verifyCode, String phone, String areaCode, String email, String password,
            String identityType, String platform, String deviceCode, String version, String oldDeviceCode,
            String deviceInfo, String deviceToken, String thirdPartyType, String unionid, String unionName,
            String isDevice, String upuid, String realUnionid, String openId);

        void sendVerificationCode(String phone, String areaCode, String email, String codeType, String version,
            String type);
    }
}
