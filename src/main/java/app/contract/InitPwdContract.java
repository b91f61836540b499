/*
 * Declares the password setup contract. Its three presenter requests set an initial password,
 * reset one or register with one, each taking a country code and phone pair plus a password and
 * its repeat. The view gets start, success, error, retry and finish callbacks.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.initpwd.InitPwdBean;
import view.BaseView;

public interface InitPwdContract {

    interface InitPwdView extends BaseView {

        void onInitPwdSuccess(InitPwdBean result);

        void onInitPwdFinish();

        void onInitPwdStart();

        void onInitPwdError();

        void onInitPwdRetry();
    }

    interface InitPwdPresenter extends BasePresenter<InitPwdView> {

        void setInitPassword(String countryCode, String phone, String password, String rePassword,
            String versionCode, String channelId, String statusBarHeight);

        void resetPassword(String countryCode, String phone, String password, String rePassword, String versionName);

        void registerWithPassword(String countryCode, String phone, String password, String rePassword,
            String versionName, String packName, String firstLunchTime, String code, String channel);
    }
}
