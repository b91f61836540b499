/*
 * Drives Google Play Billing for the app. attach binds an Activity and a purchase callback and
 * builds a BillingClient. handlePurchase(GooglePlayBean, ...) looks up the product for the
 * selected meal and launches the billing flow. queryInAppPurchases reads back owned purchases:
 * one-time ones go to the callback, and subscriptions are acknowledged first. processPurchase
 * acknowledges or consumes a purchase and sends the outcome through onPaySuccess or onPayFailed,
 * which inform the notifier, PayManager and StatReporter. processedTokens and purchaseInProgress
 * are state shared across these callbacks, and most methods return early until attach has supplied
 * an activity and a client.
 */
package app.billing.google;

import app.util.AppLogger;
import app.util.CommonUtils;
import app.util.SyncLock;
import app.util.LoadingDialogManager;
import app.util.ServiceLocator;
import app.util.StatReporter;

import app.pay.PayCallbackManager;

import event.EventBus;

import pay.PayManager;
import pay.wechat.GooglePlayHandler;

import order.PayOrder;
import order.PayOrderUtils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.ValueCallback;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.zx.a2_melvatec.core.bean.alipay.GooglePlayBean;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.paymethod.IfUseCoupon;
import com.zx.a2_melvatec.core.bean.umeng.AlipaySubscriptionBean;
import com.zx.a2_melvatec.core.event.ObGuestPayEvent;
import com.zx.a2_melvatec.payment.model.PayChannel;
import com.zx.a2_melvatec.ui.main.dialog.BuySuccessNewDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class GooglePayManager implements GooglePlayHandler {
    
    /**
     * Tokens this manager has acknowledged successfully. They are checked to avoid acknowledging
     * twice, and hasGooglePurchase uses them to treat a token as a Google purchase. Entries are
     * only ever added, and disconnect does not clear them.
     */
    public final Set<String> processedTokens = new HashSet<>();
    /**
     * Receives the outcome of a payment request. fail is only called when isPending reports a
     * waiting request, and notifySuccess only when isBound is true.
     */
    public final PayCallbackManager notifier;
    public Activity activity;
    public PurchaseCallback purchaseCallback;
    public BillingClient billingClient;
    /**
     * Set just before launchBillingFlow and cleared by onPaySuccess, onPayFailed or a non-OK
     * in-app query. A failed in-app query reports a payment failure only while this is true.
     */
    public boolean purchaseInProgress;
    
    public interface PurchaseCallback {
        void onPurchase(Purchase purchase);
    }

    /**
     * 谷歌商品信息
     */
    public static final class ProductInfo {
        public final String productId;
        public final double price;
        public final String currency;
        public ProductInfo(String productId, double price, String currency) {
            this.productId = productId;
            this.price = price;
            this.currency = currency;
        }
    }
    /**
     * Last priced product, written by updateCurrentProduct and read through getCurrentProduct. It
     * is volatile so readers on other threads see the newest instance.
     */
    public static volatile ProductInfo currentProduct = null;

    public GooglePayManager(PayCallbackManager notifier) {
        this.notifier = notifier;
    }
    
    /**
     * 从商品详情更新当前商品信息
     */
    public static void updateCurrentProduct(ProductDetails productDetails) {
        // Null details leave currentProduct unchanged.
        if (productDetails == null) {
            return;
        }
        
        String productId = productDetails.getProductId();
        Double price = null;
        String currency = null;
        
        // 尝试从 OneTime 定价获取
        ProductDetails.OneTimePurchaseOfferDetails oneTime = productDetails.getOneTimePurchaseOfferDetails();
        if (oneTime != null) {
            // Prices arrive in micros; for example 6990000 / 1000000.0 gives 6.99 in the given
            // currency code.
            price = oneTime.getPriceAmountMicros() / 1000000.0;
            currency = oneTime.getPriceCurrencyCode();
        } else {
            // 尝试从 Subscription 定价获取
            List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
            if (offers != null && !offers.isEmpty()) {
                // Only the first offer and the first pricing phase of that offer are read.
                ProductDetails.SubscriptionOfferDetails offer = offers.get(0);
                ProductDetails.PricingPhases phases = offer.getPricingPhases();
                if (phases != null && phases.getPricingPhaseList() != null && !phases.getPricingPhaseList().isEmpty()) {
                    ProductDetails.PricingPhase phase = phases.getPricingPhaseList().get(0);
                    price = phase.getPriceAmountMicros() / 1000000.0;
                    currency = phase.getPriceCurrencyCode();
                }
            }
        }
        
        // If neither branch found a price, for example a subscription with no offers, the previous
        // currentProduct is kept.
        if (price != null) {
            currentProduct = new ProductInfo(productId, price, currency);
        }
    }
    
    /**
     * 获取当前选中的商品信息
     */
    public static ProductInfo getCurrentProduct() {
        return currentProduct;
    }
    
    /**
     * 连接到 Google Play 并绑定
     */
    public void attach(Activity activity, PurchaseCallback callback) {
        // Activity and callback are replaced on every call, but the client is only built when none
        // exists: on the first call or after disconnect. The client keeps the context of the
        // activity it was built with.
        this.activity = activity;
        this.purchaseCallback = callback;
        
        if (billingClient == null) {
            setupBillingClient();
        }
    }
    /**
     * 设置 BillingClient
     */
    public final void setupBillingClient() {
        // Purchase updates go to a listener that ignores them, so launchBillingFlow results reach
        // this class only through the queries in queryInAppPurchases.
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.setListener(new NoOpPurchaseListener(0));
        PendingPurchasesParams.Builder pendingParamsBuilder = PendingPurchasesParams.newBuilder();
        // The billing library requires pending purchases to be enabled before build; here they are
        // enabled for one-time products.
        pendingParamsBuilder.enableOneTimeProducts();
        builder.enablePendingPurchases(pendingParamsBuilder.build());
        billingClient = builder.build();
        
        // Setup and disconnection callbacks do nothing, so there is no reconnect. isBillingReady
        // reports whether the connection is actually up, while handlePurchase proceeds whenever a
        // client object exists.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // No-op
            }
            
            @Override
            public void onBillingServiceDisconnected() {
                // No-op
            }
        });
    }
    
    /**
     * 处理购买项
     */
    public void handlePurchase(Purchase purchase) {
        // Delegates directly to processPurchase.
        processPurchase(purchase);
    }

    /**
     * 查询应用内购买和订阅
     */
    public void queryInAppPurchases() {
        if (billingClient == null || activity == null) {
            return;
        }
        
        // 查询应用内购买
        QueryPurchasesParams.Builder inAppParamsBuilder = QueryPurchasesParams.newBuilder();
        // Only one-time products are queried here; subscriptions are queried separately by
        // queryActiveSubscriptions.
        inAppParamsBuilder.setProductType("inapp");
        
        // The query is asynchronous, and the subscription query at the end starts without waiting
        // for it, so the two callbacks may arrive in either order.
        billingClient.queryPurchasesAsync(inAppParamsBuilder.build(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                int responseCode = billingResult.getResponseCode();
                // Code 0 is the library's OK code. Each owned one-time purchase shows the loading
                // dialog and is handed to the callback; the dialog is dismissed in
                // processPurchase's result callbacks.
                if (responseCode == 0 && list != null) {
                    list.toString();
                    synchronized (SyncLock.class) { }
                    AppLogger.log("google普通支付回调");
                    for (Purchase purchase : list) {
                        // 显示加载提示
                        LoadingDialogManager.getInstance().show(activity);
                        // 处理购买
                        if (purchaseCallback != null) {
                            purchaseCallback.onPurchase(purchase);
                        }
                    }
                } else if (responseCode == 1) {
                    // 用户取消
                    synchronized (SyncLock.class) { }
                    // Code 1 is the library's user-cancel code. Failure is reported only if a flow
                    // was launched, and the flag is cleared first so a later query result does not
                    // report it again.
                    if (purchaseInProgress) {
                        purchaseInProgress = false;
                        if (notifier.isPending()) {
                            notifier.fail("Google支付，用户取消");
                        }
                        // PayManager and the statistics reporter are told even when the notifier
                        // was not waiting.
                        PayManager.getInstance(activity).notifyPayFailed();
                        StatReporter.trackPaymentResultFlow(PayManager.getInstance(activity).getCurrentOrder(), false, "Google Pay用户取消");
                    }
                } else {
                    // 其他错误
                    synchronized (SyncLock.class) { }
                    if (purchaseInProgress) {
                        purchaseInProgress = false;
                        if (notifier.isPending()) {
                            notifier.fail("Google支付失败");
                        }
                        PayManager.getInstance(activity).notifyPayFailed();
                        StatReporter.trackPaymentResultFlow(PayManager.getInstance(activity).getCurrentOrder(), false, "Google Pay支付失败");
                    }
                }
            }
        });
        
        // 查询订阅
        queryActiveSubscriptions();
    }
    
    /**
     * 查询活跃订阅
     */
    public final void queryActiveSubscriptions() {
        if (billingClient == null || activity == null) {
            return;
        }
        
        QueryPurchasesParams.Builder subParamsBuilder = QueryPurchasesParams.newBuilder();
        // Subscriptions are queried separately because a purchase query covers only one product
        // type.
        subParamsBuilder.setProductType("subs");
        
        billingClient.queryPurchasesAsync(
                subParamsBuilder.build(),
                (b, l) -> {
                    if (b.getResponseCode() == 0 && l != null) {
                        AppLogger.log("google订阅支付回调");
                        for (Purchase purchase : l) {
                            // Acknowledges only subscriptions in state 1 (the library's purchased
                            // state) that are not yet acknowledged and whose token is not
                            // recorded. Pending or already acknowledged ones are skipped.
                            if (purchase.getPurchaseState() == 1
                                    && !purchase.isAcknowledged()
                                    && !processedTokens.contains(purchase.getPurchaseToken())) {
                                consumePurchase(purchase);
                            }
                        }
                    }
                }
        );
    }
    
    /**
     * 处理购买并执行适当的确认/消费
     */
    public void processPurchase(Purchase purchase) {
        // Any missing piece means no acknowledge, consume or outcome report at all.
        if (billingClient == null || activity == null || purchase == null) {
            return;
        }
        
        // 检查此购买或当前订单是否以 Google Pay 作为支付方式
        if (hasGooglePurchase(purchase)) {
            // A purchase that is already acknowledged, or whose token is recorded, skips the
            // network call and counts as success at once. Re-delivering the same purchase
            // therefore reports success again.
            if (!purchase.isAcknowledged() && !processedTokens.contains(purchase.getPurchaseToken())) {
                // 确认购买
                AcknowledgePurchaseParams.Builder ackBuilder = AcknowledgePurchaseParams.newBuilder();
                ackBuilder.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams ackParams = ackBuilder.build();
                billingClient.acknowledgePurchase(ackParams, billingResult -> {
                    LoadingDialogManager.getInstance().dismiss();
                    if (billingResult.getResponseCode() == 0) {
                        // The token is recorded only on OK, so a failed acknowledge can be retried
                        // by a later query.
                        processedTokens.add(purchase.getPurchaseToken());
                        onPaySuccess();
                    } else {
                        onPayFailed();
                    }
                });
            } else {
                // 已处理
                onPaySuccess();
            }
        } else {
            // 消费此购买
            ConsumeParams.Builder consumeBuilder = ConsumeParams.newBuilder();
            consumeBuilder.setPurchaseToken(purchase.getPurchaseToken());
            ConsumeParams consumeParams = consumeBuilder.build();
            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // A consumed token is not added to processedTokens.
                    LoadingDialogManager.getInstance().dismiss();
                    if (billingResult.getResponseCode() == 0) {
                        onPaySuccess();
                    } else {
                        onPayFailed();
                    }
                }
            });
        }
    }
    
    /**
     * 确认订阅购买
     */
    public final void consumePurchase(Purchase purchase) {
        // Acknowledges a subscription found by queryActiveSubscriptions before it goes to the
        // purchase callback.
        if (billingClient == null || activity == null || purchase == null) {
            return;
        }
        
        AcknowledgePurchaseParams.Builder ackBuilder = AcknowledgePurchaseParams.newBuilder();
        ackBuilder.setPurchaseToken(purchase.getPurchaseToken());
        AcknowledgePurchaseParams ackParams = ackBuilder.build();
        // On success this records the token, shows the dialog and passes the purchase to the
        // callback. If the callback hands it to processPurchase, the recorded token makes that
        // call report success without acknowledging again.
        billingClient.acknowledgePurchase(ackParams, billingResult -> {
            if (billingResult.getResponseCode() == 0) {
                processedTokens.add(purchase.getPurchaseToken());
                if (activity != null) {
                    LoadingDialogManager.getInstance().show(activity);
                }
                // 通过回调处理购买
                if (purchaseCallback != null) {
                    purchaseCallback.onPurchase(purchase);
                }
            } else {
                onPayFailed();
            }
        });
    }

    /**
     * 发起 Google Play 购买的主要入口点
     */
    @Override
    public void handlePurchase(GooglePlayBean bean, PayOrderUtils utils) {
        
        // Without an attached activity and a built client, the pending request fails at once and
        // no flow starts.
        if (activity == null || billingClient == null) {
            if (notifier.isPending()) {
                notifier.fail("Google Play 不可用");
            }
            return;
        }

        // 获取选定的套餐
        MealBean meal = ServiceLocator.resolve(MealBean.class);
        
        // 构建商品列表
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        
        // 获取优惠券信息
        IfUseCoupon couponData = ServiceLocator.resolveOrCreate(IfUseCoupon.class, true);
        boolean useCoupon = couponData.isIfUseCoupon();

        // 使用优惠券时产品ID会加上_88后缀
        String productCode = "melvatec" + meal.getId();
        // For example, meal id 12 gives melvatec12, or melvatec12_88 with a coupon. loadMealPrices
        // never adds this suffix.
        if (useCoupon) {
            productCode += "_88";
        }
        
        // 确定是订阅还是应用内购买
        String productBillingType = meal.getIsRenewFee() == 1
                ? "subs"
                : "inapp";

        // A renew fee of 1 selects a subscription product; any other value selects a one-time
        // product.
        QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
        productBuilder.setProductId(productCode);
        productBuilder.setProductType(productBillingType);
        productList.add(productBuilder.build());
        
        // 构建查询参数
        QueryProductDetailsParams.Builder queryBuilder = QueryProductDetailsParams.newBuilder();
        queryBuilder.setProductList(productList);
        QueryProductDetailsParams queryProductDetailsParams = queryBuilder.build();

        // 订阅套餐先将 isSubscription 置为 false
        if (meal.getIsRenewFee() == 1) {
            // For renewing meals the subscription flag is reset before the query, so it starts
            // false for this attempt.
            ServiceLocator.resolveOrCreate(AlipaySubscriptionBean.class, true).setSubscription(false);
        }

        // 查询产品详情
        AppLogger.log("google接口回调" + bean.getPayloadNo());

        // The billing result code is ignored. A null or empty list, whatever the cause, is
        // reported with the store-not-installed message, and a non-empty list proceeds.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> {
            Objects.toString(productDetailsList);
            synchronized (SyncLock.class) { }
            if (productDetailsList == null || productDetailsList.isEmpty()) {
                LoadingDialogManager.getInstance().dismiss();
                CommonUtils.showToastOnUiThread(activity, "本机未安装Google Play应用商店，请先安装或选择其他支付方式支付");
                if (notifier.isPending()) {
                    notifier.fail("本机未安装Google Play应用商店，请先安装或选择其他支付方式支付");
                }
                return;
            }

            AppLogger.log("google 支付或订阅发起前 ----> PayloadNo = " + bean.getPayloadNo());
            
            // 在商品详情查询成功后保存商品信息
            updateCurrentProduct(productDetailsList.get(0));
            
            // 构建商品详情参数
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            // Every returned product goes into the flow. For subscriptions the first offer's token
            // is attached, and a subscription with no offers gets none.
            for (ProductDetails productDetails : productDetailsList) {
                BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder =
                        BillingFlowParams.ProductDetailsParams.newBuilder();
                productDetailsParamsBuilder.setProductDetails(productDetails);
                
                // 为订阅处理优惠 token
                if ("subs".equals(productDetails.getProductType())) {
                    if (productDetails.getSubscriptionOfferDetails() != null && !productDetails.getSubscriptionOfferDetails().isEmpty()) {
                        String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                        productDetailsParamsBuilder.setOfferToken(offerToken);
                    }
                }
                
                productDetailsParamsList.add(productDetailsParamsBuilder.build());
            }
            
            // 构建并启动购买流程
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
            flowParamsBuilder.setObfuscatedAccountId(bean.getPayloadNo());
            flowParamsBuilder.setProductDetailsParamsList(productDetailsParamsList);
            BillingFlowParams flowParams = flowParamsBuilder.build();
            
            // 启动 Google Play 支付流程
            // 标记支付流程已启动，用于追踪用户取消
            purchaseInProgress = true;
            // The launch response code is only logged. The flag set just before stays true until
            // onPaySuccess, onPayFailed or a non-OK in-app query clears it.
            int responseCode = billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
            AppLogger.log("google 支付或订阅发起后-->PayloadNo = " + bean.getPayloadNo() + "---> responseCode = " + responseCode);
            synchronized (SyncLock.class) { }
        });

    }
    
    /**
     * 加载谷歌支付价格
     */
    public void loadMealPrices(List<MealBean> mealBeans, ValueCallback<List<MealBean>> callback) {
        // Without meals or a callback nothing happens, and the callback is never called.
        if (mealBeans == null || callback == null) {
            return;
        }

        for (MealBean mealBean : mealBeans) {
            // The backup is taken only when it is not above zero (this includes NaN), so repeated
            // calls keep the first values copied.
            if (!(mealBean.getGooglePriceBackup() > 0.0)) {
                mealBean.setGooglePriceBackup(mealBean.getGooglePrice());
                mealBean.setGoogleFirstFeeBackUp(mealBean.getGoogleFirstFee());
            }
        }

        // With no ready connection, the meals come back at once with only their backups set.
        if (!isBillingReady()) {
            callback.onReceiveValue(mealBeans);
            return;
        }
        
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        // Meals with a null id are skipped. Product IDs here never carry the coupon suffix, and a
        // null renew fee counts as one-time.
        for (MealBean meal : mealBeans) {
            if (meal.getId() == null) {
                continue;
            }
            
            String productId = "melvatec" + meal.getId();
            String productBillingType = (meal.getIsRenewFee() != null && meal.getIsRenewFee() == 1)
                    ? "subs"
                    : "inapp";
            
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId(productId);
            productBuilder.setProductType(productBillingType);
            productList.add(productBuilder.build());
        }
        
        // If every id was null, the callback still runs, synchronously.
        if (productList.isEmpty()) {
            callback.onReceiveValue(mealBeans);
            return;
        }
        
        QueryProductDetailsParams.Builder queryBuilder = QueryProductDetailsParams.newBuilder();
        queryBuilder.setProductList(productList);
        QueryProductDetailsParams queryProductDetailsParams = queryBuilder.build();
        
        // The result code is not checked: applyPrices receives the list as returned, and the
        // callback runs after it.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> {
            MealPriceUpdater.applyPrices(productDetailsList, mealBeans);
            callback.onReceiveValue(mealBeans);
        });
    }
    
    /**
     * 检查此购买是否被跟踪为使用 Google Pay
     */
    public final boolean hasGooglePurchase(Purchase purchase) {
        // A token acknowledged earlier by this manager counts as a Google purchase regardless of
        // the current order.
        if (purchase != null && processedTokens.contains(purchase.getPurchaseToken())) {
            return true;
        }
        
        // 检查此特定订单是否以 Google 作为支付方式
        if (activity != null) {
            // Otherwise the current order decides, and all four conditions must hold. The purchase
            // itself is never compared with the order.
            PayOrder currentOrder = PayManager.getInstance(activity).getCurrentOrder();
            if (currentOrder != null 
                    && currentOrder.getChannel() == PayChannel.GOOGLE
                    && currentOrder.getPayInfo() != null
                    && currentOrder.getPayInfo().isGooglePay()) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * 清理资源
     */
    public void disconnect() {
        // Ending the connection and nulling the client lets a later attach build a new one.
        // processedTokens, purchaseInProgress and currentProduct are kept.
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
        activity = null;
        purchaseCallback = null;
    }
    
    /**
     * 检查 BillingClient 是否准备就绪
     */
    public boolean isBillingReady() {
        // A client that exists but has not finished connecting counts as not ready.
        return billingClient != null && billingClient.isReady();
    }
    
    /**
     * 处理成功的购买
     */
    public final void onPaySuccess() {
        // Without an activity nothing is reported and purchaseInProgress keeps its value.
        if (activity == null) {
            return;
        }
        
        // 检查客人支付
        if (PayManager.getInstance(activity).isGuestPay()) {
            ObGuestPayEvent event = new ObGuestPayEvent(true);
            EventBus.Holder.getInstance().post(event);
        } else if (notifier.isBound()) {
            notifier.notifySuccess();
        } else {
            Intent intent = new Intent(activity, BuySuccessNewDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        
        // 重置支付流程标志
        purchaseInProgress = false;
        
        // 上报支付成功
        PayOrder currentOrder = PayManager.getInstance(activity).getCurrentOrder();
        // The success report reads whatever order PayManager currently holds.
        StatReporter.trackPaymentResultFlow(currentOrder, true, null);
    }
    
    /**
     * 处理失败的购买
     */
    public final void onPayFailed() {
        // Unlike onPaySuccess, the notifier is told even when activity is null, and the flag is
        // always cleared.
        if (notifier.isPending()) {
            notifier.fail("Google支付失败");
        }

        if (activity != null) {
            PayManager.getInstance(activity).notifyPayFailed();
            StatReporter.trackPaymentResultFlow(PayManager.getInstance(activity).getCurrentOrder(), false, "Google Pay支付失败");
        }
        
        // 重置支付流程标志
        purchaseInProgress = false;
    }
}
