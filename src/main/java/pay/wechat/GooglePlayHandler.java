/*
 * Callback the host supplies to start a Google Play purchase for a payload and its order model.
 */
package pay.wechat;

import com.zx.a2_melvatec.core.bean.alipay.GooglePlayBean;

import order.PayOrderUtils;

public interface GooglePlayHandler {
    void handlePurchase(GooglePlayBean googlePlayBean, PayOrderUtils orderModel);
}
