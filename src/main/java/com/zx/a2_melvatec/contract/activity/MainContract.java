/*
 * Defines the main screen's contract, whose presenter covers ads, whitelist and configuration
 * version checks, cached login, free-record counting, VIP upgrade, user channel registration,
 * proxy status and third-party verification. Its view declares callbacks for downloaded and local
 * line config, first and returning users, layout calculation and cleanup, update info and login
 * success with a token. Each side declares its own argument-free getProxyStatus.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationBean;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserConfigVersionBean;

/**
 * 主页
 *
 */

public interface MainContract {
    interface Presenter extends AbstractPresenter<MainContract.View> {
        void getAd(String type);

        void getWhitelistConfig();

        void getConfigVersion();

        void getUserConfigVersion();

        void loginFromCache();

        void addFreeRecord();

        void countFree();

        void updateUpgradeVip();

        /**
         * All four parameters are String, the first named toLowerCase, so they must be passed in
         * exactly this order.
         */
        void addUserChannel(String toLowerCase, String IMEI, String selectPackagename, String accessToken);

        void getProxyStatus();

        /**
         * Takes eleven String arguments in fixed order, including both deviceid and deviceId, and
         * both androidVersion and androidVersion1; a misplaced argument is not caught at compile
         * time.
         */
        void getTouristStatus(String deviceid, String deviceId, String macAddress, String androidVersion,
                              String model, String androidVersion1, String versionName, String channel, String localeLanguage, String localeCountry, String getDefault);

        void thirdVerification(String openId, String accessToken, String type);

        void upgradeVipInfo();



    }

    interface View extends AbstractView {
        void initLogin();

        void fromCN();

        void isFirstUser();

        void notFirstUser();

        void freeVersionNewUserNotify();

        void updateInfo(UpdateBean updateBean);

        void getAdSuccess(AdBean adBean);

        /**
         * downloadLineConfig and localLineConfig both take a ConfigVersionBean, so the same bean
         * type arrives through two separate callbacks.
         */
        void downloadLineConfig(ConfigVersionBean configVersionBean);

        void localLineConfig(ConfigVersionBean configVersionBean);

        /**
         * Receives the nested UserConfigVersionBean.SocksUserBean, not the outer bean.
         */
        void downloadUserConfig(UserConfigVersionBean.SocksUserBean socksUserBean);

        void svipChangeDialogShow();

        void calculationLayout();

        void cleanLayout();

        void loginSuccess(String token);

        void getProxyStatus();

        void getProxyStatusSuccess();

        void ThirdVerificationSuccess(ThirdVerificationBean thirdVerificationBean);
    }
}
