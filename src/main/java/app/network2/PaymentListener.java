package app.network2;

import com.zx.a2_melvatec.payment.model.PaymentError;

import order.PayOrder;

/**
 * Observes the lifecycle of a payment request from order creation through to channel callbacks.
 */
public interface PaymentListener {
    /**
     * PaymentManager calls onOrderCreated before launching the channel, and calls onComplete right
     * after onPaymentSucceeded.
     */
    void onOrderCreated(PayOrder payOrder); //支付订单创建成功

    void onPaymentSucceeded(PayOrder payOrder); //支付订单支付成功

    void onComplete(); //支付流程成功

    void onPaymentError(PaymentError error); //下单或拉起支付失败

    void onOrderError(PaymentError error); //支付渠道不可用
}
