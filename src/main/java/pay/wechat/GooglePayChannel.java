/*
 * Hands a Google Play purchase to the host's GooglePlayHandler after copying the plan details from
 * the payload into the shared PaySuccess bean. The channel always reports itself available. It
 * fails only when the payload or the context's handler is missing.
 */
package pay.wechat;

import android.app.Activity;
import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.util.ServiceLocator;

import com.zx.a2_melvatec.core.bean.alipay.GooglePlayBean;
import com.zx.a2_melvatec.core.bean.alipay.PaySuccess;
import com.zx.a2_melvatec.core.bean.umeng.AlipaySubscriptionBean;
import com.zx.a2_melvatec.payment.model.PayChannel;
import com.zx.a2_melvatec.payment.model.PayScene;

import order.PayOrder;
import order.PayOrderUtils;

@Singleton
public class GooglePayChannel implements PaymentChannel {
    @Inject
    public GooglePayChannel() {
    }

    @Override
    public PayChannel getChannel() {
        return PayChannel.GOOGLE;
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public void pay(Activity activity, PayOrder order, PaymentContext context, Callback2 callback) {
        GooglePlayBean playBean = (GooglePlayBean) order.getPayload();
        GooglePlayHandler handler = context.getGooglePlayHandler();
        // Both checks run before any shared state is touched, so a failure leaves PaySuccess
        // unchanged.
        if (playBean == null || handler == null) {
            callback.onFailed("google billing host unavailable");
            return;
        }
        // Updates the PaySuccess instance that ServiceLocator resolves with the end time, VIP
        // days, qualification flag and the payload itself.
        PaySuccess paySuccessBean = ServiceLocator.resolve(PaySuccess.class);
        paySuccessBean.setEndTIme(playBean.getEndTime());
        paySuccessBean.setVipDay(playBean.getVipDay());
        paySuccessBean.setShowGiveQualification(playBean.getShowGiveQualification());
        paySuccessBean.setPayBaseBean(playBean);
        if (order.getScene() == PayScene.RENEW) {
            // For renewals, the subscription flag is cleared on the AlipaySubscriptionBean that
            // resolveOrCreate returns.
            AlipaySubscriptionBean subscriptionBean = ServiceLocator.resolveOrCreate(AlipaySubscriptionBean.class, true);
            subscriptionBean.setSubscription(false);
        }
        // Missing order info is replaced by an empty PayOrderUtils, so the handler always receives
        // a non-null order model.
        PayOrderUtils orderModel = order.getOrderInfo() != null ? order.getOrderInfo() : new PayOrderUtils();
        handler.handlePurchase(playBean, orderModel);
        // Success means the purchase was handed to the handler, not that billing has finished.
        callback.onSuccess();
    }
}
