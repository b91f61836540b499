/*
 * Relays payment-flow events from a PaymentListener to the owning WebAgentPagerFragment. Payment
 * and order errors become a toast of the error message, posted through the fragment's runOnUi. A
 * created order makes the fragment send the shared ResponsePayment to the page. Success and
 * completion events are accepted without any action.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import com.zx.a2_melvatec.payment.model.PaymentError;

import app.network2.PaymentListener;
import order.PayOrder;
import app.util.AppUtils;

/**
 * Callback bridge forwarding payment lifecycle events to the WebView host:
 * shows errors and posts responsePayment notifications to the WebView.
 */
public class PaymentCallback implements PaymentListener {

    private final WebAgentPagerFragment fragment;

    public PaymentCallback(WebAgentPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaymentError(PaymentError error) {
        fragment.runOnUi(() ->
                AppUtils.showToastOnUiThread(fragment.mActivity, error.getMessage()));
    }

    @Override
    public void onOrderCreated(PayOrder order) {
        fragment.notifyPaymentFinished();
    }

    @Override
    public void onOrderError(PaymentError error) {
        fragment.runOnUi(() ->
                AppUtils.showToastOnUiThread(fragment.mActivity, error.getMessage()));
    }

    @Override
    public void onPaymentSucceeded(PayOrder order) {
    }

    @Override
    public void onComplete() {
    }
}
