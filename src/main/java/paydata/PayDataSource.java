package paydata;

import javax.inject.Inject;
import javax.inject.Singleton;

import order.PayOrder;

/**
 * Holds the order of the payment in progress, so the result handling and the trackers find it
 * after the channel returns. One instance per process (Hilt singleton).
 */
@Singleton
public class PayDataSource {
    private volatile PayOrder payOrder;

    @Inject
    public PayDataSource() {
    }

    public void savePayOrder(PayOrder payOrder) {
        this.payOrder = payOrder;
    }

    public PayOrder getPayOrder() {
        return payOrder;
    }
}
