/*
 * Turns a PayOrderUtils into the request bean of one payment channel and hands it to the matching
 * DataManager call, returning that call's Observable as is; no request is subscribed to here. Each
 * channel copies its own subset of the order's fields. The PaySuccess record goes to
 * ServiceLocator, keyed by its class.
 */
package events;

import app.util.ServiceLocator;

import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.alipay.AliPayRequestBean;
import com.zx.a2_melvatec.core.bean.alipay.GooglePlayRequestBean;
import com.zx.a2_melvatec.core.bean.alipay.PaySuccess;
import com.zx.a2_melvatec.core.bean.paypal.PaypalRequestBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatRequestPayBean;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

import order.PayOrderUtils;

/**
 * The payment calls of the backend: builds each channel's order request from a PayOrderUtils and
 * sends it through DataManager, queries an order, and keeps the shared PaySuccess record that the
 * success screens read.
 */
@Singleton
public class PaymentEventHandler {
    /**
     * The only collaborator; every request method ends in one call on it.
     */
    public final DataManager dataManager;

    /**
     * Built by the injector; the class is a singleton, so the injector shares one instance and one
     * DataManager across all payment calls.
     */
    @Inject
    public PaymentEventHandler(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /** POST /zf/aliPay */
    public Observable createAliPayOrder(PayOrderUtils order) {
        // The fullest request: it sends every order field this class reads except the Google Play
        // prices and the trade type. uid is null unless PayOrderUtils.from saw an orderSource
        // above 0.
        AliPayRequestBean bean = new AliPayRequestBean();
        bean.setPrice(order.price);
        bean.setSetMealId(order.setMealId);
        bean.setType(order.type);
        bean.setOrderTradeNo(order.tradeNo);
        bean.setFirstFee(order.firstFee);
        bean.setDiffPrice(order.diffPrice);
        bean.setGoodsId(order.goodsId);
        bean.setIntegral(order.integral);
        bean.setDiscountType(order.discountType);
        bean.setUserCouponId(order.userCouponId);
        bean.setUid(order.uid);
        bean.setOrderSource(order.orderSource);
        return dataManager.aliPay(bean);
    }

    /** POST /zf/wxapppay */
    public Observable createWechatOrder(PayOrderUtils order) {
        // Same fields as the Alipay request but without firstFee.
        WechatRequestPayBean bean = new WechatRequestPayBean();
        bean.setType(order.type);
        bean.setPrice(order.price);
        bean.setSetMealId(order.setMealId);
        bean.setOrderTradeNo(order.tradeNo);
        bean.setDiffPrice(order.diffPrice);
        bean.setGoodsId(order.goodsId);
        bean.setIntegral(order.integral);
        bean.setDiscountType(order.discountType);
        bean.setUserCouponId(order.userCouponId);
        bean.setUid(order.uid);
        bean.setOrderSource(order.orderSource);
        return dataManager.wechatPay(bean);
    }

    /** POST /wxPay/papay/create (WeChat auto-renew), trade type 1 as the member page sends it. */
    public Observable createWechatSubOrder(PayOrderUtils order) {
        // Renewal request: it sends no trade number, price difference, goods, integral or coupon,
        // and tradeType is fixed at 1 rather than read from the order.
        WechatRequestPayBean bean = new WechatRequestPayBean();
        bean.setSetMealId(order.setMealId);
        bean.setType(order.type);
        bean.setPrice(order.price);
        bean.setFirstFee(order.firstFee);
        bean.setTradeType(1);
        bean.setUid(order.uid);
        bean.setOrderSource(order.orderSource);
        return dataManager.wechatSubPay(bean);
    }

    /** POST /zf/payPal */
    public Observable createPaypalOrder(PayOrderUtils order) {
        PaypalRequestBean bean = new PaypalRequestBean();
        bean.setPrice(order.price);
        bean.setSetMealId(order.setMealId);
        bean.setType(order.type);
        bean.setOrderTradeNo(order.tradeNo);
        bean.setDiffPrice(order.diffPrice);
        bean.setGoodsId(order.goodsId);
        bean.setIntegral(order.integral);
        bean.setDiscountType(order.discountType);
        bean.setUserCouponId(order.userCouponId);
        bean.setUid(order.uid);
        bean.setOrderSource(order.orderSource);
        return dataManager.paypal(bean);
    }

    /** POST /zf/payPalRenew */
    public Observable createPaypalSubOrder(PayOrderUtils order) {
        // Only the meal id, uid and orderSource are sent; the request carries no price or trade
        // number.
        PaypalRequestBean bean = new PaypalRequestBean();
        bean.setSetMealId(order.setMealId);
        bean.setUid(order.uid);
        bean.setOrderSource(order.orderSource);
        return dataManager.paypalMothly(bean);
    }

    /** POST /zf/googlePlay/pay, with the meal's Google Play prices. */
    public Observable createGooglePlayOrder(PayOrderUtils order) {
        // Prices come from googlePrice and googleFirstFee, not from price and firstFee: a meal
        // with price 30 and googlePrice 4.99 sends 4.99. No uid or trade number is sent.
        GooglePlayRequestBean bean = new GooglePlayRequestBean();
        bean.setPrice(order.googlePrice);
        bean.setSetMealId(order.setMealId);
        bean.setType(order.type);
        bean.setFirstFee(order.googleFirstFee);
        bean.setDiscountType(order.discountType);
        bean.setUserCouponId(order.userCouponId);
        bean.setOrderSource(order.orderSource);
        return dataManager.googleplay(bean);
    }

    /** GET /zf/pcOrderQuery for the given trade number. */
    public Observable queryAliPayOrder(String outTradeNo) {
        // The second argument is always the constant "0"; only the trade number varies.
        return dataManager.pcOrderQuery(outTradeNo, "0");
    }

    /** Makes this PaySuccess the shared record that the success screens read. */
    public void updatePaySuccess(PaySuccess paySuccess) {
        // Registered under PaySuccess.class, so readers look it up by that class.
        ServiceLocator.register(PaySuccess.class, paySuccess);
    }

    /**
     * Another name for updatePaySuccess; nothing else happens.
     */
    public void onPaySuccess(PaySuccess paySuccess) {
        updatePaySuccess(paySuccess);
    }
}
