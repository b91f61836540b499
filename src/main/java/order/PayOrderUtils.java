package order;

import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.h5bean.Payment;
import com.zx.a2_melvatec.payment.model.PayScene;

/**
 * The order to be placed: the meal bought with its prices, the coupon and the extra H5 fields, and
 * the trade number once the server has created the order. PaymentEventHandler builds each
 * channel's request from it.
 */
public class PayOrderUtils {
    public int setMealId;
    public String mealName;
    public String topTitle;
    public double price;
    public double firstFee;
    public double googlePrice;
    public double googleFirstFee;
    public boolean renewFee;
    public int type;
    public String tradeNo = "";
    public Integer goodsId;
    public Integer integral;
    public Double diffPrice;
    public int discountType;
    public int userCouponId;
    public String prepayToken;
    public String uid;
    public int orderSource;
    public PayScene scene;
    public int mode;

    /** The order for the meal chosen on the member page. */
    public static PayOrderUtils from(MealBean meal) {
        PayOrderUtils order = new PayOrderUtils();
        if (meal == null) {
            return order;
        }
        order.setMealId = meal.getId() == null ? 0 : meal.getId();
        order.mealName = meal.getName();
        order.topTitle = meal.getTopTitle();
        order.price = meal.getPrice() == null ? 0 : meal.getPrice();
        order.firstFee = meal.getFirstFee() == null ? 0 : meal.getFirstFee();
        order.googlePrice = meal.getGooglePrice();
        order.googleFirstFee = meal.getGoogleFirstFee();
        order.renewFee = meal.getIsRenewFee() != null && meal.getIsRenewFee() == 1;
        order.prepayToken = com.zx.a2_melvatec.ui.onboarding.ObPrepayStore.getPrepayToken();
        // Only a paywall meal carries an orderSource (its card's); its order goes out under the
        // guest uid that the paywall stored with it.
        order.orderSource = meal.getOrderSource();
        order.uid = order.orderSource > 0 ? com.zx.a2_melvatec.ui.onboarding.PendingOrderInfo.uid : null;
        return order;
    }

    public static PayOrderUtils fromMeal(MealBean meal) {
        return from(meal);
    }

    /** The order an H5 page asks for: meal, goods, integral, price difference and trade number. */
    public static PayOrderUtils fromPayment(Payment payment) {
        PayOrderUtils order = new PayOrderUtils();
        order.setMealId = payment.getSetMealId();
        order.goodsId = payment.getGoodsId();
        order.integral = payment.getIntegral();
        order.diffPrice = payment.getDiffPrice();
        order.tradeNo = payment.getOrderTradeNo() == null ? "" : payment.getOrderTradeNo();
        order.scene = PayScene.H5;
        return order;
    }

    /** The promotion id reported for a meal: its id, or null without one. */
    public static String promotionIdOf(MealBean meal) {
        return meal == null || meal.getId() == null ? null : String.valueOf(meal.getId());
    }

    public static String resolveOrderInfo(MealBean meal) {
        return promotionIdOf(meal);
    }

    public boolean isRenew() {
        return renewFee;
    }

    public boolean isRenewFee() {
        return renewFee;
    }

    public String getMeal() {
        return mealName;
    }

    public String getMealName() {
        return mealName;
    }

    public int getMealId() {
        return setMealId;
    }

    public int getSetMealId() {
        return setMealId;
    }

    public String getPromotionId() {
        return setMealId > 0 ? String.valueOf(setMealId) : null;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public double getPrice() {
        return price;
    }

    public double getFirstFee() {
        return firstFee;
    }

    /** An order is paid through Google Play when its meal carries a Google Play price. */
    public boolean isGooglePay() {
        return googlePrice > 0 || googleFirstFee > 0;
    }

    public String getOrderId() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public String getPrepayToken() {
        return prepayToken;
    }

    public PayScene getScene() {
        return scene;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The mode set from a pending guest order; 8 marks an integral (guest) order. */
    public int getProductType() {
        return mode;
    }
}
