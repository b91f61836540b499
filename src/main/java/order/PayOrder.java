package order;

import com.zx.a2_melvatec.core.bean.wechat.PayBaseBean;
import com.zx.a2_melvatec.payment.model.PayChannel;
import com.zx.a2_melvatec.payment.model.PayScene;

/**
 * An order the server has created: the order asked for, the channel and scene, the server's answer
 * (the payload the channel launches with) and its trade number. Being created says nothing about
 * being paid.
 */
public class PayOrder {
    public PayChannel channel;
    public PayScene scene;
    public PayOrderUtils order;
    public Object rawResponse;
    public String tradeNo;
    public PayBaseBean payBaseBean;

    public PayChannel getChannel() {
        return channel;
    }

    public PayChannel getPayChannel() {
        return channel;
    }

    public PayScene getScene() {
        return scene;
    }

    public PayScene getPayScene() {
        return scene;
    }

    public Object getPayload() {
        return rawResponse;
    }

    public PayOrderUtils getOrderInfo() {
        return order;
    }

    public PayOrderUtils getPayInfo() {
        return order;
    }

    public PayOrderUtils getProduct() {
        return order;
    }

    public String getOrderId() {
        return tradeNo;
    }
}
