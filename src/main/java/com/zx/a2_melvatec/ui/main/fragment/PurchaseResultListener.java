/*
 * Receives Google billing updates for MemberPagerFragmentBackUp. A response code of 0 with a
 * non-null list is handled as success: each purchase queues a loading dialog on the fragment's
 * handler and is passed to the PaymentPresenter's clientNotify. Code 1 and every other code take
 * no action beyond synchronizing on SyncLock.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import app.presenter2.PaymentPresenter;
import app.util.AppLogger;
import app.util.LoadingDialogManager;
import app.util.SyncLock;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Google支付回调
 */
public class PurchaseResultListener implements PurchasesUpdatedListener {

    /**
     * Gives the callback access to the fragment's handler, activity and presenter through the
     * fragment's static accessors.
     */
    public final MemberPagerFragmentBackUp fragment;

    public PurchaseResultListener(final MemberPagerFragmentBackUp fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            purchases.toString();
            synchronized (SyncLock.class) {
            }
            AppLogger.log("google普通支付回调");

            for (final Purchase purchase : purchases) {
                // The dialog is posted rather than shown directly, so it runs on the handler's
                // thread after this callback returns. One post is made per purchase.
                MemberPagerFragmentBackUp.accessHandler().post(() -> LoadingDialogManager.getInstance().show(MemberPagerFragmentBackUp.accessActivity(fragment)));
                ((PaymentPresenter) MemberPagerFragmentBackUp.accessPresenter(fragment)).clientNotify(purchase);
            }
            synchronized (SyncLock.class) {
            }
        } else if (billingResult.getResponseCode() == 1) { // Handle an error caused by a user canceling the purchase flow.
            synchronized (SyncLock.class) {

            }
        } else {// Handle any other error codes.
            synchronized (SyncLock.class) {

            }
        }
    }
}
