/*
 * Splits the member page's contract into two sides. The view side has one abstract method for each
 * thing the page shows or reloads, plus default callbacks that only forward to those methods. The
 * presenter side has the loaders and one submit method for each pay route. An implementer supplies
 * the abstract methods; overriding a default instead cuts that callback off from its target.
 * Several callbacks share a target: onUserCleared and showPaySuccess both end in
 * refreshMemberInfo, and handleHuaweiPay and handleAlipayMonthSub each pass through a second
 * default before reaching startPayment or queryAliPayResult.
 */
package contract;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.alipay.AliPayBean;
import com.zx.a2_melvatec.core.bean.alipay.AliPayQueryBean;
import com.zx.a2_melvatec.core.bean.alipay.GooglePlayBean;
import com.zx.a2_melvatec.core.bean.checkflag.CheckFlag;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.linedefault.CountdownConfig;
import com.zx.a2_melvatec.core.bean.paymethod.CouponListBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.core.bean.privilege.PrivilegeBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatPayBean;
import com.zx.a2_melvatec.core.http.exception.ServerException;

import java.util.List;

import base.BasePresenter;
import view.BaseView;

/**
 * The member (purchase) page: the page shows meals, coupons, privileges and pay results; the
 * presenter loads them and submits the orders. The presenter reports results under its own names
 * (onMealList, onUsableCoupons, ...); the default methods hand each to the page's method for it.
 */
public interface MemberContract {

    /**
     * Only the bodiless methods need implementing; every default method here ends in one of them.
     */
    interface MemberView extends BaseView {

        /**
         * position is passed through unchanged from onMealList.
         */
        void showMealList(List<MealBean> mealList, int position);

        void reloadMeals();

        void showAvailableCoupons(CouponListBean couponListBean);

        void showUnavailableCoupons(CouponListBean couponListBean);

        void showPrivilegeInfo(PrivilegeBean privilegeBean);

        void showAd(AdBean adBean);

        void showCountdown(CountdownConfig countdownConfig);

        void hideMidBottom();

        void onSignFlagChecked(CheckFlag flag);

        void onGooglePlayOrder(GooglePlayBean googlePlayBean);

        void onWechatPay(WechatPayBean wechatPayBean);

        void onAliPay(AliPayBean aliPayBean);

        void showAliPayQuery(AliPayQueryBean aliPayQueryBean);

        void queryAliPayResult();

        void onPaypal(PaypalBean paypalBean);

        void onClientPurchase(Purchase purchase);

        void onSubscriptionCheck();

        void refreshMemberInfo();

        void reloadMemberData();

        void startPayment();

        /**
         * Routes a server error to handleServerException, which MemberView inherits rather than
         * declares.
         */
        default void onServerError(ServerException exception) {
            handleServerException(exception);
        }

        // ---- the presenter's names for the calls above ----

        default void onMealList(List<MealBean> mealList, int position) {
            // Each default below only calls one page method with its arguments unchanged, so the
            // presenter can keep its own names without the page implementing each call twice.
            showMealList(mealList, position);
        }

        default void refreshMealList() {
            reloadMeals();
        }

        default void onUsableCoupons(CouponListBean couponListBean) {
            showAvailableCoupons(couponListBean);
        }

        default void onUnusableCoupons(CouponListBean couponListBean) {
            showUnavailableCoupons(couponListBean);
        }

        default void onPrivilegeLoaded(PrivilegeBean privilegeBean) {
            showPrivilegeInfo(privilegeBean);
        }

        default void onAdLoaded(AdBean adBean) {
            showAd(adBean);
        }

        default void onCountdownLoaded(CountdownConfig countdownConfig) {
            showCountdown(countdownConfig);
        }

        default void onCountdownEmpty() {
            // An empty countdown result takes its own route to hideMidBottom instead of reaching
            // showCountdown.
            hideMidBottom();
        }

        default void onCheckBuyFlag(CheckFlag flag) {
            onSignFlagChecked(flag);
        }

        default void onGooglePlayResult(GooglePlayBean googlePlayBean) {
            onGooglePlayOrder(googlePlayBean);
        }

        default void onWechatPayResult(WechatPayBean wechatPayBean) {
            onWechatPay(wechatPayBean);
        }

        default void onAliPayResult(AliPayBean aliPayBean) {
            onAliPay(aliPayBean);
        }

        default void onAliPayQueryResult(AliPayQueryBean aliPayQueryBean) {
            showAliPayQuery(aliPayQueryBean);
        }

        default void onPaypalResult(PaypalBean paypalBean) {
            onPaypal(paypalBean);
        }

        /** A user-info wipe (logout): the page reloads its member state. */
        default void onUserCleared() {
            // Shares refreshMemberInfo with showPaySuccess, so a change there affects both logout
            // and finished payments.
            refreshMemberInfo();
        }

        default void onUserInfoUpdated() {
            // Unlike onUserCleared, an update goes to reloadMemberData, not refreshMemberInfo.
            reloadMemberData();
        }

        /** A finished payment: the page reloads meals, privileges and the VIP detail. */
        default void showPaySuccess() {
            refreshMemberInfo();
        }

        default void showHuaweiPay() {
            // showHuaweiPay is itself a default, so overriding it also changes what
            // handleHuaweiPay does.
            startPayment();
        }

        default void handleHuaweiPay() {
            // Reaches startPayment through showHuaweiPay, not directly.
            showHuaweiPay();
        }

        /** An Alipay monthly subscription came back: the page queries its result. */
        default void showAlipayMonthSub() {
            // showAlipayMonthSub is also a default, so overriding it changes handleAlipayMonthSub
            // as well.
            queryAliPayResult();
        }

        default void handleAlipayMonthSub() {
            showAlipayMonthSub();
        }
    }

    /**
     * bindView takes the same MemberView type that BasePresenter is parameterised with here.
     */
    interface MemberPresenter extends BasePresenter<MemberView> {

        void bindView(MemberView view);

        void loadAd(String sourceId);

        void countdownConfig();

        void loadMealList(int activateVipSetMealId);

        void loadUsableCoupons(int setMealId);

        void loadUnusableCoupons(int setMealId);

        void privilegeInfo();

        /**
         * The Google Play and Alipay submits take both price and firstFee; the WeChat and PayPal
         * one-off submits take price and an order trade number instead.
         */
        void submitGooglePlayPay(int setMealId, double price, double firstFee, int type, int discountType, int userCouponId);

        void submitWechatPay(int setMealId, int type, double price, String orderTradeNo, int discountType, int userCouponId);

        void submitAliPay(int setMealId, double price, double firstFee, int type, String orderNo, int discountType, int userCouponId);

        void checkAlipayOrder(Context context);

        void queryPcOrder();

        /**
         * Takes a billing-library Purchase, the same type MemberView.onClientPurchase receives.
         */
        void clientNotify(Purchase purchase);

        void submitPaypal(int setMealId, double price, int type, String orderTradeNo, int discountType, int userCouponId);

        /**
         * Unlike submitPaypal, the monthly route takes only the meal id.
         */
        void submitPaypalMonthly(int setMealId);

        /**
         * The WeChat subscription submit adds tradeType beside type and has no discount or coupon
         * arguments.
         */
        void submitWechatSubPay(int setMealId, int type, double price, double firstFee, int tradeType);
    }
}
