/*
 * Host services a payment channel relies on: a Google Play handler, in-page navigation and the
 * current scene.
 */
package pay.wechat;

import com.zx.a2_melvatec.payment.model.PayScene;

public interface PaymentContext {
    GooglePlayHandler getGooglePlayHandler();

    void navigateTo(String url);

    PayScene getScene();
}
