/*
 * Sends a payment order to WeChat, either as a one-off app payment or as a subscription signing,
 * depending on the runtime type of the order's payload. Before WeChat opens, each path registers
 * the payload in ServiceLocator and fills a shared PaySuccess object, so that code handling the
 * result later can read it. pay reports success as soon as the request has been handed to WeChat,
 * before any result comes back. Availability depends only on whether WeChat is installed.
 */
package pay.wechat;

import app.util.AppUtils;
import app.util.ServiceLocator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zx.a2_melvatec.core.bean.alipay.PaySuccess;
import com.zx.a2_melvatec.core.bean.alipay.WxSub;
import com.zx.a2_melvatec.core.bean.wechat.WechatPayBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatSubPayBean;
import com.zx.a2_melvatec.payment.model.PayChannel;
import com.zx.a2_melvatec.payment.model.PayScene;
import com.zx.a2_melvatec.umeng.UmengManager;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import order.PayOrder;

@Singleton
public class WeChatPayHandler implements PaymentChannel {

    @Inject
    public WeChatPayHandler() {
    }

    @Override
    public void pay(Activity activity, PayOrder order, PaymentContext context, Callback2 callback) {
        Object obj = order.getPayload();

        if (obj instanceof WechatSubPayBean) {

            WechatSubPayBean sub = (WechatSubPayBean) obj;

            sendSubPay(sub, order);
        } else if (obj instanceof WechatPayBean) {

            WechatPayBean app = (WechatPayBean) obj;

            sendAppPay(activity, app, order);

        } else {
            // A payload that is neither bean, including null, fails the callback and returns
            // before onSuccess is reached.
            callback.onFailed("wechat payload missing");
            return;
        }

        callback.onSuccess();
    }

    @Override
    public PayChannel getChannel() {
        return PayChannel.WECHAT;
    }

    @Override
    public boolean isAvailable(Context context) {
        return AppUtils.isWeChatInstalled(context);
    }

    public final void sendAppPay(Activity activity, WechatPayBean bean, PayOrder order) {

        PaySuccess paySuccess = ServiceLocator.resolve(PaySuccess.class);

        // For H5 orders the end time, VIP days and qualification flag in PaySuccess stay as they
        // were. Only the base bean is replaced.
        if (order.getScene() != PayScene.H5) {
            paySuccess.setEndTIme(bean.getEndTime());
            paySuccess.setVipDay(bean.getVipDay());
            paySuccess.setShowGiveQualification(bean.getShowGiveQualification());
        }

        paySuccess.setPayBaseBean(bean);

        ServiceLocator.register(WechatPayBean.class, bean);

        PayReq request = new PayReq();
        // The API instance is built on each call with the bean's own app id. The subscription path
        // uses the shared instance from UmengManager instead.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.getAppid());

        request.appId = bean.getAppid();
        request.partnerId = bean.getMch_id();
        request.prepayId = bean.getPrepay_id();
        request.nonceStr = bean.getNonce_str();
        request.timeStamp = bean.getTimestamp();
        // WeChat's app-pay protocol expects this fixed package value, while the signature itself
        // comes from the server-side bean.
        request.packageValue = "Sign=WXPay";
        request.sign = bean.getSign();
        api.sendReq(request);
    }

    public final void sendSubPay(WechatSubPayBean sub, PayOrder order) {
        ServiceLocator.register(WechatSubPayBean.class, sub);

        // The fields are filled whatever the order's scene, unlike sendAppPay, which skips them
        // for H5.
        PaySuccess success = ServiceLocator.resolveOrCreate(PaySuccess.class, true);
        success.setEndTIme(sub.getEndTime());
        success.setVipDay(sub.getVipDay());
        success.setShowGiveQualification(sub.getShowGiveQualification());
        success.setPayBaseBean(sub);

        // The WxSub flag is set before either launch path below runs.
        ServiceLocator.resolveOrCreate(WxSub.class, true).setSub(true);

        // Prefer the mini program when both its user name and path are given
        if (!TextUtils.isEmpty(sub.getMiniprogramUsername())
                && !TextUtils.isEmpty(sub.getMiniprogramPath())) {
            AppUtils.openWeChatMiniProgram(sub.getMiniprogramUsername(), sub.getMiniprogramPath());
            return;
        }

        // When the mini program cannot be used, WeChat's business webview opens with type 12, and
        // the pre-entrust web id is its only query entry.
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = 12;
        HashMap<String, String> map = new HashMap<>();
        map.put("pre_entrustweb_id", sub.getPreEntrustwebId());
        req.queryInfo = map;
        UmengManager.getWxApi().sendReq(req);
    }

}
