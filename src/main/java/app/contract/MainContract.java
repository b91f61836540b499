/*
 * Declares the main screen contract. The presenter checks versions, loads user, config and VIP
 * info, handles payments and third-party profile lookups, forwards activity results and opens a
 * file chooser. The view gets payment, update, reload and navigation callbacks.
 */
package app.contract;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import base.BasePresenter;
import com.android.billingclient.api.Purchase;
import com.zx.a2_melvatec.core.bean.alipay.AliPayBean;
import com.zx.a2_melvatec.core.bean.payBean.PayPalRenewBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.core.bean.redmptioncode.RedmptionCodeBean;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatPayBean;
import view.BaseView;

public interface MainContract {

    interface MainView extends BaseView {

        void onLoaded();

        /**
         * Marked deprecated, as are onWechatPay and the three start*Pay presenter methods, so the
         * compiler warns every caller.
         */
        @Deprecated
        void onAliPay(AliPayBean bean);

        @Deprecated
        void onWechatPay(WechatPayBean bean);

        void onRedeemed(RedmptionCodeBean bean);

        void onPayPalRenew(PayPalRenewBean bean);

        void onPayStart();

        void onPayEnd();

        void cleanUserInfo();

        void onPurchase(Purchase purchase);

        void onUpdate(UpdateBean update);

        void onNoUpdate();

        void onRefresh();

        void onReloadDone();

        void reload();

        void onPaypal(PaypalBean paypal);

        void onExit();

        void onBack();
    }

    interface MainPresenter extends BasePresenter<MainView> {

        void checkVersion(String version);

        void requestUserInfo();

        void update(String version, String url, String md5);

        /**
         * Takes the requestCode, resultCode and Intent triple of Activity.onActivityResult, so a
         * host activity can pass its result on unchanged.
         */
        void onActivityResultHandle(int requestCode, int resultCode, Intent data);

        /**
         * Types run int, double, int, String, double, int, int, as in startSecondaryPay;
         * startLegacyPay puts int before double in the second and third slots, so an argument list
         * for one does not fit the other.
         */
        @Deprecated
        void startPay(int id, double ir, int ik, String is, double it, int im, int io);

        @Deprecated
        void startLegacyPay(int sid, int sis, double sir, String sic, double sik, int sim, int sio);

        @Deprecated
        void startSecondaryPay(int zid, double zir, int zik, String zis, double zit, int zim, int zio);

        void pay(String code, String market, String m);

        void facebookInfo(String x);

        void googleInfo(String idToken);

        void getWXInfo(String openId, String accessToken);

        void getQQInfo(String openId, String accessToken);

        void getProxyStatus();

        void loadConfig(String token, String os);

        void getVipInfo(String token, String userLevel);

        /**
         * Takes an Activity and the ValueCallback<Uri[]> type through which WebView file choosers
         * deliver the picked files.
         */
        void openFileChooser(Activity activity, ValueCallback<Uri[]> callback);
    }
}
