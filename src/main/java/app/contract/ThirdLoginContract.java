/*
 * Declares the third-party login contract. The presenter logs in by phone and requests profiles
 * through getWXInfo, getQQInfo, facebookInfo and googleInfo. The view gets start, finish, bind,
 * logout, error code, retry and verification callbacks, plus a ThirdInfoBean tagged with a
 * provider String.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;
import view.BaseView;

public interface ThirdLoginContract {

    interface ThirdLoginView extends BaseView {

        void onLoginStart();

        void onLoginFinish();

        void onBindSuccess();

        void onLogoutSuccess();

        void onBindFail();

        void onErrorCode(int code);

        void onRetry();

        void onVerifyRequest(ThirdVerificationRequestBean req);

        void onVerifyResult(ThirdVerificationBean res);

        void onThirdInfo(String provider, ThirdInfoBean info);

        void onToast(String msg);
    }

    interface ThirdLoginPresenter extends BasePresenter<ThirdLoginContract.ThirdLoginView> {

        /**
         * Eight positional parameters, six of them String, so swapped arguments compile silently.
         * delTokenId is a boxed Double and so admits null, unlike the primitive isVerifyOnline.
         */
        void loginByPhone(String thirdPartyType, String unionid, String username, String realUnionId,
            String token, int isVerifyOnline, String openid, Double delTokenId);

        /**
         * Takes accessToken before openId, while MainPresenter.getWXInfo and getQQInfo take openId
         * first; both are Strings, so a swap compiles.
         */
        void getWXInfo(String accessToken, String openId);

        void getQQInfo(String accessToken, String openId);

        void facebookInfo(String token);

        void googleInfo(String idToken);
    }
}
