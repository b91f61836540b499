/*
 * Starts a PayPal payment by recording the payload in shared beans and then opening a PayPal URL.
 * For H5 scenes the URL goes to the context's navigateTo; otherwise it opens in an in-app article
 * page. Renewals open the payload's url and update the renewal request bean, while other orders
 * open its redirect URL.
 */
package pay.wechat;

import android.app.Activity;
import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.util.IntentNavigator;
import app.util.ServiceLocator;

import com.zx.a2_melvatec.core.bean.alipay.AliPayBean;
import com.zx.a2_melvatec.core.bean.alipay.PaySuccess;
import com.zx.a2_melvatec.core.bean.payBean.PayPalRenewRequestBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.payment.model.PayChannel;
import com.zx.a2_melvatec.payment.model.PayScene;

import order.PayOrder;

@Singleton
public class PayPalChannel implements PaymentChannel {
    @Inject
    public PayPalChannel() {
    }

    @Override
    public PayChannel getChannel() {
        return PayChannel.PAYPAL;
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public void pay(Activity activity, PayOrder order, PaymentContext context, Callback2 callback) {
        PaypalBean paypalBean = (PaypalBean) order.getPayload();
        if (paypalBean == null) {
            callback.onFailed("paypal payload missing");
            return;
        }
        // Fills the PaySuccess bean that ServiceLocator resolves with VIP days and the payload,
        // and registers the PaypalBean.
        PaySuccess paySuccessBean = ServiceLocator.resolve(PaySuccess.class);
        paySuccessBean.setVipDay(paypalBean.getVipDay());
        paySuccessBean.setPayBaseBean(paypalBean);
        ServiceLocator.register(PaypalBean.class, paypalBean);

        // The order's scene decides between renewal and a one-off payment, while the context's
        // scene decides how the URL is opened. The two are checked separately.
        if (order.getScene() == PayScene.RENEW) {
            PayPalRenewRequestBean renewRequestBean = ServiceLocator.resolveOrCreate(PayPalRenewRequestBean.class, true);
            // The meal id is copied only when both the renewal bean and the order info exist.
            // Otherwise the bean keeps whatever value it had.
            if (renewRequestBean != null && order.getOrderInfo() != null) {
                renewRequestBean.setSetMealId(order.getOrderInfo().getSetMealId());
            }
            // Registers an empty AliPayBean in place of any AliPayBean stored earlier.
            ServiceLocator.register(AliPayBean.class, new AliPayBean());
            if (context.getScene() == PayScene.H5) {
                context.navigateTo(paypalBean.getUrl());
            } else {
                IntentNavigator.openArticleWithTitle(activity, paypalBean.getUrl(), "Brightpath包月");
            }
        } else if (context.getScene() == PayScene.H5) {
            context.navigateTo(paypalBean.getRedirectUrl());
        } else {
            IntentNavigator.openArticleWithTitle(activity, paypalBean.getRedirectUrl(), "Brightpath支付");
        }
        // Success is reported once the page is opened; the payment itself completes outside this
        // method.
        callback.onSuccess();
    }
}
