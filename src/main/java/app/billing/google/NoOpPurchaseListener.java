/*
 * Purchase-update listener that ignores every result it receives. The int constructor argument is
 * unused, so both constructors produce the same listener.
 */
package app.billing.google;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class NoOpPurchaseListener implements PurchasesUpdatedListener {
    public NoOpPurchaseListener() {
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // No-op: purchase updates are not handled here
    }

    public NoOpPurchaseListener(int i) {
    }
}
