/*
 * Pairs an account view with a presenter typed on it through BasePresenter. The presenter takes
 * requests to bind an account, change or reset a password, fetch third-party info and log out. The
 * view takes the outcomes as callbacks such as onThirdBound, onAccountError and onAccountCleared.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoBean;
import view.BaseView;

public interface AccountContract {

    interface AccountView extends BaseView {

        void onThirdBound(ThirdInfoBean info, String type);

        void onUnbound();

        void onAccountChanged();

        void onAccountLoading();

        void onAccountError();

        void logout();

        void onAccountMessage(String msg);

        void onAccountCleared();
    }

    interface AccountPresenter extends BasePresenter<AccountView> {

        /**
         * Six String parameters come in a row, so swapped arguments compile without error, and
         * callers must keep this order.
         */
        void bindAccount(String identifier, String openId, String accessToken, String type, String code,
            String token);

        void changePassword(String account, String version, String enc, String os, String locale,
            String currentPassword, String newPassword, String ts, String confirmPassword);

        void getQQInfo(String x, String y);

        void getWXInfo(String x, String y);

        void resetAccount(String country, String username, String email, String phone, String password, String code,
            String confirm);

        void logout();
    }
}
