/*
 * Contract every payment method implements: name its channel, report whether it can be used on the
 * device, and start a payment that reports back through Callback2.
 */
package pay.wechat;

import android.app.Activity;
import android.content.Context;

import com.zx.a2_melvatec.payment.model.PayChannel;

import order.PayOrder;

public interface PaymentChannel {
    PayChannel getChannel();

    boolean isAvailable(Context context);

    void pay(Activity activity, PayOrder order, PaymentContext context, Callback2 callback);

    interface Callback2 {
        void onSuccess();

        void onFailed(String errorMessage);
    }

}
