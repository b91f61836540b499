package app.util;

import com.google.android.gms.wallet.PaymentData;

import org.json.JSONObject;

/**
 * Google Pay (wallet) results of the H5 container (AgentWebActivity, request REQUEST_GOOGLE_PAY).
 */
public final class GooglePayHelper {
    private GooglePayHelper() {
    }

    /**
     * Reads the billing-address name from the payment data the Google Pay sheet returned and logs
     * it. Payment data that is missing or has no billing address logs an empty name.
     */
    public static void checkBillingName(PaymentData paymentData) {
        String name = "";
        if (paymentData != null) {
            try {
                JSONObject info = new JSONObject(paymentData.toJson())
                        .getJSONObject("paymentMethodData").getJSONObject("info");
                JSONObject billingAddress = info.optJSONObject("billingAddress");
                if (billingAddress != null) {
                    name = billingAddress.optString("name");
                }
            } catch (Exception e) {
                AppLogger.log("Google Pay payment data unreadable: " + e.getMessage());
            }
        }
        AppLogger.log("Google Pay billing name: " + name);
    }
}
