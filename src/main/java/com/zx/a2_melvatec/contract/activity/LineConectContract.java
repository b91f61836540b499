/*
 * Covers the line-connection screen: fetching the server list, connecting to a line, VIP and agent
 * info, update checks, several payment routes and code redemption. The presenter is typed to this
 * file's View, whose callbacks take list, connection, update, payment-parameter and redemption
 * beans, while several success callbacks take no argument.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.alipay.aliPayBean;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.linedefault.LineDefault;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.core.bean.redmptioncode.RedmptionCodeBean;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.wechat.WechatPayBean;

import java.util.List;

public interface LineConectContract {
    interface View extends AbstractView {
        void getServiceList(List<LineDefault> mlineDefaults);

        void lineConnectSuccess(DefaultlineBean defaultlineBean);

        void getVipInfoSuccesss();

        void getAgentDataInfo();


        void updateInfo(UpdateBean updateBean);

        void getPayParm(aliPayBean aliPayBean);

        void weChatPaySuccess(WechatPayBean wechatPayBean);

        void paySuccessShow();

        void PaypalLauncher(PaypalBean paypalBean);

        void paypalSuccess();

        void receiveSuccess(RedmptionCodeBean redmptionCodeBean);
    }

    interface Presenter extends AbstractPresenter<View> {
        void getServerlist();

        void getLineConnect(String lineName);

        void getVipInfo(String type, String channel);

        /**
         * Takes the nested LineDefault.RegionNameListBean.LineInfoListBean type, so callers pass
         * the line entries of a region and not whole LineDefault objects.
         */
        void lineConnect(int connectType, String token, String lineName, List<LineDefault.RegionNameListBean.LineInfoListBean> list);

        void getProxyStatus();

        void update(String channel, String version, String platform);

        /**
         * An int argument widens silently into the double parameter, so a wrong value in that slot
         * still compiles.
         */
        void aliPay(int id, double alipay, int v, String token);

        /**
         * id and amount are both int, so swapping them compiles without any warning.
         */
        void wechatPay(int id, int amount, double wechat, String token);

        void payPalNotify(String urlPayPaladdress, String v, String token);

        void paypal(int parseInt, double paypal, int i, String channel);

        void receive(String code);
    }
}
