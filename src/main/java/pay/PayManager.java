package pay;

import android.app.Activity;
import android.content.Context;

import app.pay.PayFlowController;

import com.zx.a2_melvatec.core.bean.payPalNotify.PayPalNotifyBean;
import com.zx.a2_melvatec.payment.PaymentEntryPoint;
import com.zx.a2_melvatec.payment.model.PayChannel;

import dagger.hilt.android.EntryPointAccessors;

import order.PayOrder;

/**
 * Static access, for code outside injection, to the singleton payment flow: the order in progress
 * and the shared result handling of PayFlowController.
 */
public class PayManager {
    public final PayFlowController flowController;

    public PayManager(PayFlowController flowController) {
        this.flowController = flowController;
    }

    public static PayManager getInstance(Context context) {
        return new PayManager(EntryPointAccessors.fromApplication(context.getApplicationContext(),
                PaymentEntryPoint.class).getPayFlowController());
    }

    public static PayManager from(Context context) {
        return getInstance(context);
    }

    public PayOrder getCurrentOrder() {
        return flowController.getPayOrder();
    }

    public PayOrder getPayInfo() {
        return getCurrentOrder();
    }

    /** A guest (integral) order, paid during onboarding. */
    public boolean isGuestPay() {
        return flowController.isIntegralOrder();
    }

    public void notifyPayFailed() {
        flowController.notifyGuestPayEvent();
    }

    /** An H5 payment still waiting for its result callback. */
    public boolean hasPendingPayment() {
        return flowController.payCallbackManager.isPending();
    }

    public void clearPendingPayment() {
        flowController.payCallbackManager.resetState();
    }

    public void notifyPayPal(Activity activity, PayPalNotifyBean bean) {
        flowController.onPayPalResult(activity, bean);
    }

    // Names the web payment presenter (MainPresenterImpl) calls.
    public static PayManager get(Context context) { return getInstance(context); }

    public boolean isOnboardingPay() { return isGuestPay(); }

    public PayOrder getPayData() { return getCurrentOrder(); }

    public boolean isGooglePay() { return getCurrentOrder() != null && getCurrentOrder().getChannel() == PayChannel.GOOGLE; }

    /** A confirmed Google Play purchase: the shared success handling (record, H5 callback or dialog). */
    public void onGooglePaySuccess(Activity activity, PayPalNotifyBean bean) { flowController.onPayPalResult(activity, bean); }

    /** A confirmed onboarding (guest) purchase: tells the onboarding flow it is paid. */
    public void onOnboardingPaySuccess(Context context, PayPalNotifyBean bean) { flowController.showSuccessDialog(context, bean); }

    public void notifyFailed() { notifyPayFailed(); }

    /** A failed payment: a waiting H5 callback gets the reason, then the guest flow is told. */
    public void payFailed(String reason) {
        if (hasPendingPayment()) flowController.payCallbackManager.fail(reason);
        notifyPayFailed();
    }
}
