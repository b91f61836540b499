/*
 * Receives PaymentManager events for an order launched by orderPaymentNew. Order creation sends
 * responsePayment to the page. Order errors dismiss loading and toast the message, payment errors
 * only toast, and success and completion do nothing here.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.zx.a2_melvatec.payment.model.PaymentError;

import app.network2.PaymentListener;

import order.PayOrder;

// 支付回调
public class PaymentCallbackImpl implements PaymentListener {
    public final AgentWebActivity activity;

    public PaymentCallbackImpl(AgentWebActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPaymentSucceeded(PayOrder order) {
    }

    @Override
    public void onOrderCreated(PayOrder order) {
        // The page gets responsePayment with finished false as soon as the order exists.
        AgentWebActivity.notifyPaymentCompleted(activity);
    }

    @Override
    public void onPaymentError(PaymentError error) {
        // Unlike onOrderError, the loading dialog is left showing.
        activity.runOnUiThread(() -> AppUtils
                .showToastOnUiThread(
                        activity,
                        error.getMessage()));
    }

    @Override
    public void onOrderError(PaymentError error) {
        activity.runOnUiThread(() -> {
            LoadingDialogManager.getInstance().dismiss();
            AppUtils
                    .showToastOnUiThread(
                            activity,
                            error.getMessage());
        });
    }

    @Override
    public void onComplete() {
    }
}
