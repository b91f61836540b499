/*
 * Receives PayOrchestrator results for one startOrder call, holding the owning fragment and the
 * meal being ordered. Both error paths cancel the fragment's pending confirm timeout and deferred
 * replay, show the error and reset the host's order button. A first prepay-unauthorized payment
 * error instead refreshes identity and reorders the same meal, guarded by identityRetried. A
 * successful launch only logs the channel.
 */
package com.zx.a2_melvatec.ui.onboarding;

import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.payment.model.PaymentError;

import app.network2.PaymentListener;

import order.PayOrder;

/** 下单回调：失败时提示并恢复按钮；预购身份失效时重取身份后重新下单一次。 */
public class PurchaseCallback implements PaymentListener {
    public final OnboardingPayFragment owner;
    public final MealBean bean;

    public PurchaseCallback(OnboardingPayFragment owner, MealBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override public void onPaymentError(PaymentError error) {
        owner.mainHandler.removeCallbacks(owner.timeoutRunnable);
        owner.pendingResume = false;
        String message = error == null ? "" : error.getMessage();
        OnboardingLog.logMessage("下单失败 " + message);
        // A second prepay-unauthorized error falls through to showPayError, which shows the
        // order-source message.
        if ("prepay-unauthorized".equals(message) && !owner.identityRetried) {
            owner.identityRetried = true;
            OnboardingLog.logMessage("预购身份失效，重新取身份后再下单");
            if (owner.getOnboardingActivity() != null) {
                // The retry reorders the same meal after the host's identity refresh, and
                // startOrder re-runs all its checks.
                owner.getOnboardingActivity().runAfterIdentityRefresh(() -> owner.startOrder(bean));
            }
            return;
        }
        owner.showPayError(error);
        if (owner.getOnboardingActivity() != null) {
            // The host button is reset with the fragment's submit-time meal, not this callback's
            // meal.
            owner.getOnboardingActivity().updateOrderButton(owner.selectedMeal, false);
        }
    }

    @Override public void onPaymentSucceeded(PayOrder order) {
        OnboardingLog.logMessage("支付页已拉起 channel=" + (order == null ? "" : order.getChannel()));
    }

    @Override public void onOrderCreated(PayOrder order) { }

    @Override public void onOrderError(PaymentError error) {
        owner.mainHandler.removeCallbacks(owner.timeoutRunnable);
        owner.pendingResume = false;
        OnboardingLog.logMessage("下单失败 渠道不可用 " + (error == null ? "" : error.getMessage()));
        owner.showPayError(error);
        if (owner.getOnboardingActivity() != null) {
            owner.getOnboardingActivity().updateOrderButton(owner.selectedMeal, false);
        }
    }

    @Override public void onComplete() { }
}
