/*
 * Turns a PayOrderUtils order and a PayChannel into a placed order and a launched payment.
 * launchChannel looks up the channel in PaymentChannelRegistry, checks that it is available on the
 * device, shows a loading dialog, builds the channel's order request via createOrderObservable,
 * and subscribes an OrderCreateSubscriber. That subscriber closes the dialog and builds a PayOrder
 * with buildPaymentResult. It records the PayOrder in PaySuccess and PayDataSource, tells the
 * listener the order exists, and asks the channel to pay. LaunchCallback then reports success or
 * launch failure. Every failure path goes through notifyFailure or notifyChannelUnavailable, which
 * dismiss the loading dialog before telling the listener.
 */
package app.network2;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.SensorTracker;
import app.util.ServiceLocator;

import android.app.Activity;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.alipay.AliPayBean;
import com.zx.a2_melvatec.core.bean.alipay.GooglePlayBean;
import com.zx.a2_melvatec.core.bean.alipay.PaySuccess;
import com.zx.a2_melvatec.core.bean.canceltobuy.CancelToBuyBean;
import com.zx.a2_melvatec.core.bean.canceltobuy.CancelToBuyRequestBean;
import com.zx.a2_melvatec.core.bean.payBean.PaySelectBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.core.bean.wechat.PayBaseBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatPayBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatSubPayBean;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;
import com.zx.a2_melvatec.payment.model.PayChannel;
import com.zx.a2_melvatec.payment.model.PayScene;
import com.zx.a2_melvatec.payment.model.PaymentError;
import com.zx.a2_melvatec.ui.onboarding.ObPrepayStore;
import com.zx.a2_melvatec.ui.onboarding.OnboardingLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.Functions;

import pay.wechat.PaymentChannel;
import pay.wechat.PaymentChannelRegistry;
import pay.wechat.PaymentContext;

import events.PaymentEventHandler;

import order.PayOrder;
import order.PayOrderUtils;

import io.reactivex.Observable;

import app.analytics.ApiErrorObserver;

import paydata.PayDataSource;

import view.BaseView;

/**
 * High-level payment manager that hides channel differences from the caller.
 * <ul>
 *     <li>{@link #startSelectedChannelPayment(Activity, PayOrderUtils, PaymentContext, PaymentListener)} resolves the
 *     channel that the user picked and delegates to {@link #launchChannel}.</li>
 *     <li>{@link #launchChannel(Activity, PayOrderUtils, PayChannel, PaymentContext, PaymentListener)} routes
 *     failures through the listener.</li>
 * </ul>
 */
@Singleton
public class PaymentManager {
    /**
     * Backend calls that create orders per channel and submit PaySuccess.
     */
    public final PaymentEventHandler payApi;
    public final PaymentChannelRegistry channelRegistry;
    /**
     * Holds the latest PayOrder. It is written after an order is created and read when a launch
     * failure is tracked.
     */
    public final PayDataSource sessionStore;

    @Inject
    public PaymentManager(PaymentEventHandler payApi,
                          PaymentChannelRegistry channelRegistry,
                          PayDataSource sessionStore) {
        this.payApi = payApi;
        this.channelRegistry = channelRegistry;
        this.sessionStore = sessionStore;
    }

    /**
     * 根据下单返回结果构建支付结果。
     */
    public final PayOrder buildPaymentResult(PayOrderUtils payOrder, PayChannel channel, Object rawResponse) {
        // Scene comes from the order if set, otherwise from its renew flag. tradeNo is left unset
        // when the response yields a blank or null number.
        PayOrder paymentResult = new PayOrder();
        paymentResult.channel = channel;
        paymentResult.scene = resolvePayScene(payOrder);
        paymentResult.order = payOrder;
        paymentResult.rawResponse = rawResponse;

        String tradeNo = extractTradeNo(rawResponse);
        if (!AppUtils.isBlankOrNull(tradeNo)) {
            paymentResult.tradeNo = tradeNo;
        }

        // Only PayBaseBean responses refresh the cancel-to-buy request and the remaining points;
        // other responses leave payBaseBean untouched.
        if (rawResponse instanceof PayBaseBean) {
            PayBaseBean payBaseBean = (PayBaseBean) rawResponse;
            paymentResult.payBaseBean = payBaseBean;
            updateRemainingIntegral(payBaseBean, payOrder);
        }

        return paymentResult;
    }

    /**
     * Builds the request {@link Observable} according to the selected channel.
     *
     * @param updateOrderState 当前订单数据，用于区分是否续费。
     * @param channel     支付渠道。
     */
    public final Observable<?> createOrderObservable(PayOrderUtils updateOrderState, PayChannel channel) {
        // Renewals use a subscription endpoint for WECHAT and PAYPAL only, while ALIPAY and GOOGLE
        // use one endpoint either way. Each raw response is parsed into the bean class that
        // extractTradeNo and updateRemainingIntegral later test for. An unhandled channel yields
        // an error stream, which reaches OrderCreateSubscriber.onError as ORDER_CREATE_FAILED.
        switch (channel) {
            case WECHAT:
                if (updateOrderState.isRenew()) {
                    return ClassMappedTransformUtils.mapAs(WechatSubPayBean.class, payApi.createWechatSubOrder(updateOrderState));
                }
                return ClassMappedTransformUtils.mapAs(WechatPayBean.class, payApi.createWechatOrder(updateOrderState));
            case ALIPAY:
                return ClassMappedTransformUtils.mapAs(AliPayBean.class, payApi.createAliPayOrder(updateOrderState));
            case PAYPAL:
                if (updateOrderState.isRenew()) {
                    return ClassMappedTransformUtils.mapAs(PaypalBean.class, payApi.createPaypalSubOrder(updateOrderState));
                }
                return ClassMappedTransformUtils.mapAs(PaypalBean.class, payApi.createPaypalOrder(updateOrderState));
            case GOOGLE:
                return ClassMappedTransformUtils.mapAs(GooglePlayBean.class, payApi.createGooglePlayOrder(updateOrderState));
            default:
                return Observable.error(new IllegalStateException("unsupported channel"));
        }
    }

    /**
     * Extracts the trade number from the order response.
     */
    public final String extractTradeNo(Object rawResponse) {
        // For a WechatSubPayBean the first non-blank of contract code, then sign number, then
        // pre-entrust id wins. For example, a blank contract code with sign number "S1" returns
        // "S1". Unknown response types give null.
        if (rawResponse instanceof AliPayBean) {
            return ((AliPayBean) rawResponse).getOutTradeNo();
        } else if (rawResponse instanceof WechatPayBean) {
            return ((WechatPayBean) rawResponse).getOutTradeNo();
        } else if (rawResponse instanceof WechatSubPayBean) {
            WechatSubPayBean res = (WechatSubPayBean) rawResponse;
            if (!AppUtils.isBlankOrNull(res.getContractCode())) {
                return res.getContractCode();
            }

            if (!AppUtils.isBlankOrNull(res.getSignNo())) {
                return res.getSignNo();
            }
            // Falls back to the pre-entrust id without checking it, so the result can still be
            // blank or null.
            return res.getPreEntrustwebId();
        } else if (rawResponse instanceof PaypalBean) {
            return ((PaypalBean) rawResponse).getOutTradeNo();
        } else if (rawResponse instanceof GooglePlayBean) {
            return ((GooglePlayBean) rawResponse).getPayloadNo();
        }
        return null;
    }

    /**
     * Only LAUNCH_FAILED is tracked as a failed payment result, using the PayOrder saved in
     * sessionStore. Order-creation and unsupported-channel failures are only reported to the
     * listener.
     */
    public final void notifyFailure(PaymentListener listener, PaymentError.Code code, PayChannel channel, String message) {
        // 关闭 Loading
        LoadingDialogManager.getInstance().dismiss();
        if (code == PaymentError.Code.LAUNCH_FAILED) {
            SensorTracker.trackPaymentResultFlow(sessionStore.getPayOrder(), false, message);
        }
        if (listener != null) {
            listener.onPaymentError(new PaymentError(code, channel, message, null));
        }
    }

    /**
     * Reported through onOrderError with CHANNEL_UNAVAILABLE and not tracked, unlike
     * notifyFailure, which uses onPaymentError.
     */
    public final void notifyChannelUnavailable(PaymentListener listener, PayChannel channel, String reason) {
        // 关闭 Loading
        LoadingDialogManager.getInstance().dismiss();
        if (listener != null) {
            listener.onOrderError(new PaymentError(PaymentError.Code.CHANNEL_UNAVAILABLE, channel, reason, null));
        }
    }

    public Disposable launchChannel(Activity activity,
                                    PayOrderUtils bean,
                                    PayChannel channel,
                                    PaymentContext paymentContext,
                                    PaymentListener listener) {
        // Both early exits return an empty Disposable rather than null, and neither shows the
        // loading dialog.
        PaymentChannel paymentChannel = channelRegistry.findChannel(channel);
        if (paymentChannel == null) {
            notifyFailure(listener, PaymentError.Code.UNSUPPORTED_CHANNEL, channel, "unsupported payment channel");
            return Disposables.fromRunnable(Functions.EMPTY_RUNNABLE);
        }
        if (!paymentChannel.isAvailable(activity)) {
            notifyChannelUnavailable(listener, channel, getUnavailableMessage(channel));
            return Disposables.fromRunnable(Functions.EMPTY_RUNNABLE);
        }
        // Loading is shown before the request is built. Each outcome of the subscription dismisses
        // it, in onNext, onError or notifyFailure.
        LoadingDialogManager.getInstance().show(activity);
        Observable<?> orderObservable = createOrderObservable(bean, channel);
        // The order stream is passed through PaymentRetryUtils before the subscriber sees it.
        Observable wrapped = PaymentRetryUtils.withRetry(orderObservable);
        // 订阅下单请求，由订阅者处理下单结果
        OrderCreateSubscriber subscriber = new OrderCreateSubscriber(this, null,
                MelvaTecApplication.getInstance().getString(R.string.alert_order_error),
                bean, channel, listener, paymentChannel, activity, paymentContext);
        wrapped.subscribe(subscriber);
        // The subscriber doubles as the returned Disposable that the caller can use to stop the
        // order subscription.
        return subscriber;
    }

    public Disposable startSelectedChannelPayment(Activity activity,
                                                  PayOrderUtils updateOrderState,
                                                  PaymentContext paymentContext,
                                                  PaymentListener listener) {
        // The channel comes from the PaySelectBean in ServiceLocator. A missing bean, or an id
        // with no PayChannel, fails with UNSUPPORTED_CHANNEL and a null channel.
        PaySelectBean selectBean = ServiceLocator.resolve(PaySelectBean.class);
        PayChannel channel = selectBean == null ? null : PayChannel.fromId(selectBean.getPayType());
        if (channel == null) {
            notifyFailure(listener, PaymentError.Code.UNSUPPORTED_CHANNEL, null, "no payment channel selected");
            return Disposables.fromRunnable(Functions.EMPTY_RUNNABLE);
        }
        return launchChannel(activity, updateOrderState, channel, paymentContext, listener);
    }

    /**
     * 将当前套餐写入支付结果并提交。
     */
    public void reportPaySuccess(PayOrderUtils payOrder) {
        // Sets the order's meal on the shared PaySuccess when present and submits it. The resolved
        // PaySuccess is used without a null check.
        PaySuccess paySuccess = ServiceLocator.resolve(PaySuccess.class);
        if (payOrder.getMeal() != null) {
            paySuccess.setMeal(payOrder.getMeal());
        }
        payApi.updatePaySuccess(paySuccess);
    }

    /**
     * Records the order response into {@code PaySuccess} and submits it.
     */
    public final void reportPaySuccessDetails(PayOrderUtils payOrder, PayOrder paymentResult, Object rawResponse) {
        // The H5 scene marks the vip day as "day" and stores any PayBaseBean response. Other
        // scenes copy end time, vip day and gift qualification only from AliPayBean responses.
        // Every case then submits PaySuccess.
        PaySuccess paySuccess = ServiceLocator.resolve(PaySuccess.class);
        PayScene payScene = paymentResult.getScene();
        if (payScene == PayScene.H5) {
            paySuccess.setVipDay("day");
            if (rawResponse instanceof PayBaseBean) {
                paySuccess.setPayBaseBean((PayBaseBean) rawResponse);
            }
        } else if (rawResponse instanceof AliPayBean) {
            AliPayBean aliPayBean = (AliPayBean) rawResponse;
            paySuccess.setEndTIme(aliPayBean.getEndTime());
            paySuccess.setVipDay(aliPayBean.getVipDay());
            paySuccess.setShowGiveQualification(aliPayBean.getShowGiveQualification());
            paySuccess.setPayBaseBean(aliPayBean);
        }

        payApi.updatePaySuccess(paySuccess);
    }

    /**
     * Subscriber responsible for subsequent actions once an order is created.
     */
    public class OrderCreateSubscriber extends ApiErrorObserver<Object> {
        /**
         * Copies of launchChannel's arguments, kept for onNext, onError and LaunchCallback.
         */
        public final PaymentManager paymentManager;
        public final PayOrderUtils order;
        public final PayChannel channel;
        public final PaymentListener listener;
        public final PaymentChannel paymentChannel;
        public final Activity activity;
        public final PaymentContext paymentContext;

        public OrderCreateSubscriber(PaymentManager paymentManager, BaseView view, String errorMessage,
                              PayOrderUtils order, PayChannel channel, PaymentListener listener,
                              PaymentChannel paymentChannel, Activity activity,
                              PaymentContext paymentContext) {
            super(view, errorMessage);
            this.paymentManager = paymentManager;
            this.order = order;
            this.channel = channel;
            this.listener = listener;
            this.paymentChannel = paymentChannel;
            this.activity = activity;
            this.paymentContext = paymentContext;
        }

        @Override
        public void onError(Throwable throwable) {
            // 关闭 Loading 并将错误回调给业务层
            LoadingDialogManager.getInstance().dismiss();
            // A token-invalidation error on an order carrying a prepay token clears the stored
            // prepay and reports "prepay-unauthorized". Other errors report the exception message,
            // or a default text when it is null.
            if (throwable instanceof TokenInvalidationException && !AppUtils.isBlankOrNull(order.getPrepayToken())) {
                OnboardingLog.logMessage("接口 下单 401，清除预购令牌");
                ObPrepayStore.clearPrepay();
                paymentManager.notifyFailure(listener, PaymentError.Code.ORDER_CREATE_FAILED, channel, "prepay-unauthorized");
                return;
            }
            if (!AppUtils.isBlankOrNull(order.getPrepayToken())) {
                OnboardingLog.logMessage("接口 下单失败 " + throwable);
            }
            paymentManager.notifyFailure(listener, PaymentError.Code.ORDER_CREATE_FAILED, channel,
                    throwable.getMessage() == null ? "order create failed" : throwable.getMessage());
        }

        @Override
        public void onNext(Object response) {
            // 下单返回后关闭 Loading
            LoadingDialogManager.getInstance().dismiss();
            // Steps run in order: dismiss loading, build the PayOrder, store and track the trade
            // number, submit PaySuccess, save the PayOrder so a later launch failure can be
            // tracked, notify onOrderCreated, then launch the channel.
            PayOrder paymentResult = paymentManager.buildPaymentResult(order, channel, response);
            // A blank trade number skips both setTradeNo and the request tracking.
            if (!AppUtils.isBlankOrNull(paymentResult.tradeNo)) {
                order.setTradeNo(paymentResult.tradeNo);
                // 记录下单埋点
                SensorTracker.trackPaymentRequestFlow(order, channel);
            }
            if (!AppUtils.isBlankOrNull(order.getPrepayToken())) {
                OnboardingLog.logMessage("接口 下单成功 tradeNo=" + paymentResult.tradeNo + " channel=" + channel);
            }
            paymentManager.reportPaySuccessDetails(order, paymentResult, response);
            paymentManager.sessionStore.savePayOrder(paymentResult);

            if (listener != null) {
                listener.onOrderCreated(paymentResult);
            }
            paymentChannel.pay(activity, paymentResult, paymentContext, new LaunchCallback(this, paymentResult));
        }

        /**
         * Bridges the channel's launch result back to the subscriber's listener and manager.
         */
        public class LaunchCallback implements PaymentChannel.Callback2 {
            public final OrderCreateSubscriber orderCreateSubscriber;
            public final PayOrder payOrder;

            public LaunchCallback(OrderCreateSubscriber subscriber, PayOrder paymentResult) {
                this.orderCreateSubscriber = subscriber;
                payOrder = paymentResult;
            }

            @Override
            public void onSuccess() {
                // 渠道拉起成功后记录埋点
                SensorTracker.trackPaymentLaunchFromAccel(payOrder);
                // Success is tracked even with no listener. With one, onPaymentSucceeded and then
                // onComplete are called, in that order.
                if (orderCreateSubscriber.listener != null) {
                    orderCreateSubscriber.listener.onPaymentSucceeded(payOrder);
                    orderCreateSubscriber.listener.onComplete();
                }
            }

            @Override
            public void onFailed(String message) {
                // A launch failure becomes LAUNCH_FAILED, the one code notifyFailure tracks.
                orderCreateSubscriber.paymentManager.notifyFailure(orderCreateSubscriber.listener,
                        PaymentError.Code.LAUNCH_FAILED, orderCreateSubscriber.channel, message);
            }
        }
    }

    /**
     * An explicit scene on the order wins; otherwise a renewal is RENEW and anything else is
     * MEMBER.
     */
    public final PayScene resolvePayScene(PayOrderUtils payOrder) {
        if (payOrder.getScene() != null) {
            return payOrder.getScene();
        }
        return payOrder.isRenew() ? PayScene.RENEW : PayScene.MEMBER;
    }

    /**
     * 当渠道未在设备安装或受限时提供的友好提示文案。
     */
    public final String getUnavailableMessage(PayChannel channel) {
        // ALIPAY and WECHAT get install-the-app messages. Every other channel, including GOOGLE
        // and PAYPAL, gets a generic message.
        switch (channel) {
            case ALIPAY:
                return "本机未安装支付宝，请先安装支付宝或选择其他支付方式支付";
            case WECHAT:
                return "本机未安装微信，请先安装微信或选择其他支付方式支付";
            default:
                return "当前支付方式不可用";
        }
    }

    /**
     * 根据下单返回结果更新取消购买请求与剩余积分缓存。
     */
    public final void updateRemainingIntegral(PayBaseBean payBaseBean, PayOrderUtils payOrder) {
        // The trade number is re-derived with extractTradeNo and written even when null, and the
        // goods id is copied only when present. Remaining points are stored only for AliPayBean,
        // PaypalBean and WechatPayBean responses; other PayBaseBean types leave CancelToBuyBean
        // unchanged.
        CancelToBuyRequestBean mCancelToBuyRequestBean = ServiceLocator.resolve(CancelToBuyRequestBean.class);
        mCancelToBuyRequestBean.setOrderTradeNo(extractTradeNo(payBaseBean));
        if (payOrder.getGoodsId() != null) {
            mCancelToBuyRequestBean.setGoodsId(payOrder.getGoodsId());
        }
        if (payBaseBean instanceof AliPayBean) {
            AliPayBean aliPayBean = (AliPayBean) payBaseBean;
            CancelToBuyBean mCancelToBuyBean = ServiceLocator.resolveOrCreate(CancelToBuyBean.class, true);
            mCancelToBuyBean.setRemainingIntegral(aliPayBean.getRemainingIntegral());
        } else if (payBaseBean instanceof PaypalBean) {
            PaypalBean paypalBean = (PaypalBean) payBaseBean;
            CancelToBuyBean mCancelToBuyBean = ServiceLocator.resolveOrCreate(CancelToBuyBean.class, true);
            mCancelToBuyBean.setRemainingIntegral(paypalBean.getRemainingIntegral());
        } else if (payBaseBean instanceof WechatPayBean) {
            WechatPayBean wechatPayBean = (WechatPayBean) payBaseBean;
            CancelToBuyBean mCancelToBuyBean = ServiceLocator.resolveOrCreate(CancelToBuyBean.class, true);
            mCancelToBuyBean.setRemainingIntegral(wechatPayBean.getRemainingIntegral());
        }
    }
}
