/*
 * Runs one payment attempt from state that other screens left in ServiceLocator. startPayment
 * reads the registered MealBean, the user's PaySelectBean and the available PayMethodBean, and
 * rejects a selection that is not among the available pay types. It copies meal details into the
 * shared MealBeanBuriedPoint for tracking, builds an order, and hands it to
 * PaymentManager.launchChannel together with an ActivityPayHost. Its anonymous PaymentListener
 * forwards events to the optional listener and channel callback. If the PayCallbackManager was
 * pending at start, errors go to it instead. A MealBean must be registered before the call, as
 * PayDialogLauncher does.
 */
package app.network2;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.pay.PayCallbackManager;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.SyncLock;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.defaultline.MealBeanBuriedPoint;
import com.zx.a2_melvatec.core.bean.payBean.PayMethodBean;
import com.zx.a2_melvatec.core.bean.payBean.PaySelectBean;
import com.zx.a2_melvatec.payment.model.PayChannel;
import com.zx.a2_melvatec.payment.model.PayScene;
import com.zx.a2_melvatec.payment.model.PaymentError;

import io.reactivex.disposables.Disposable;

import pay.wechat.GooglePlayHandler;

import order.PayOrder;
import order.PayOrderUtils;

/**
 * Coordinates the payment flow between UI layers and the {@link PaymentManager}.
 */
@Singleton
public class PayOrchestrator {

    /**
     * Posts work to the main thread. It is built in the constructor on the main looper, whichever
     * thread creates the orchestrator.
     */
    public final Handler mainHandler;

    @Inject
    public PayOrchestrator() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public Handler getHandler() {
        return mainHandler;
    }

    /**
     * 开始支付流程
     *
     * @param activity         上下文
     * @param paymentManager   支付管理器
     * @param googlePlayHelper Google Play 支付帮助类
     * @param paymentView      支付视图
     * @param callback         支付渠道回调
     * @param listener         支付监听器
     */
    public Disposable startPayment(Activity activity,
                                   PaymentManager paymentManager,
                                   GooglePlayHandler googlePlayHelper,
                                   PayCallbackManager paymentView,
                                   PayChannelCallback callback,
                                   PaymentListener listener) {
        
        // 获取会员套餐
        MealBean mealBean = ServiceLocator.resolve(MealBean.class);
        PaySelectBean paySelectBean = ServiceLocator.resolveOrCreate(PaySelectBean.class, true);
        // 获取当前可用的支付方式
        PayMethodBean payMethodBean = ServiceLocator.resolveOrCreate(PayMethodBean.class, true);
        // 检查当前选择的支付方式是否在可用的支付方式列表中
        if (payMethodBean != null && paySelectBean != null
                && payMethodBean.getPayType() != null && paySelectBean.getPayType() != null
                && payMethodBean.getPayType().contains(paySelectBean.getPayType())) {
            // 构造购买埋点数据
            MealBeanBuriedPoint mealBeanBuriedPoint = ServiceLocator.resolveOrCreate(MealBeanBuriedPoint.class, true);
            // Reached only when the selected pay type is contained in the available types. The
            // meal's renew flag, id and both local and USD prices and first fees are copied for
            // tracking, so mealBean must be non-null here.
            mealBeanBuriedPoint.setIsRenewFee(mealBean.getIsRenewFee());
            mealBeanBuriedPoint.setId(mealBean.getId());
            mealBeanBuriedPoint.setPrice(mealBean.getPrice());
            mealBeanBuriedPoint.setUsdPrice(mealBean.getUsdPrice());
            mealBeanBuriedPoint.setUsdFirstFee(mealBean.getUsdFirstFee());
            mealBeanBuriedPoint.setFirstFee(mealBean.getFirstFee());
            mealBeanBuriedPoint.setType(paySelectBean.getPayType());
        } else {
            // 等待持有 SyncLock 的操作结束
            synchronized (SyncLock.class) {
            }
            AppLogger.log("触发了发起不支持的支付方式");
            // Every rejection path fails the view only when it is non-null and pending, then
            // returns null, so callers must treat null as "payment not started".
            if (paymentView != null && paymentView.isPending()) {
                paymentView.fail("不支持的支付方式");
            }
            return null;
        }
        
        // 检查支付类型是否为空
        if (AppUtils.isBlankOrNull(paySelectBean.getPayType())) {
            // 未选择支付方式时给出提示并终止流程
            if (paymentView != null && paymentView.isPending()) {
                // A blank selection is stopped here even if it passed the contains check above.
                paymentView.fail("未选择支付方式");
            }
            return null;
        }

        // 获取支付渠道
        PayChannel payChannel = PayChannel.fromId(paySelectBean.getPayType());
        // 检查支付渠道是否支持
        if (payChannel == null) {
            // 不支持的支付渠道，提示后返回
            if (paymentView != null && paymentView.isPending()) {
                // A pay type that maps to no PayChannel ends the flow with the same unsupported
                // message.
                paymentView.fail("不支持的支付方式");
            }
            return null;
        }

        // 构造订单
        PayOrderUtils payOrder = PayOrderUtils.from(mealBean);
        // 刷新待处理通知
        com.zx.a2_melvatec.ui.onboarding.PendingNotice.flushPending(payOrder);
        // 将当前套餐写入支付结果
        paymentManager.reportPaySuccess(payOrder);

        // 确定支付场景
        PayScene scene = payOrder.renewFee ? PayScene.RENEW : PayScene.MEMBER;
        // 构造支付上下文
        ActivityPayHost context = new ActivityPayHost(activity, scene, googlePlayHelper);
        // 检查是否有待处理的支付
        boolean pending = paymentView != null && paymentView.isPending();
        // 发起支付
        return paymentManager.launchChannel(activity, payOrder, payChannel, context, new PaymentListener() {
            // pending was sampled before launch, so each error callback below routes by the view's
            // state at start: to paymentView.fail if it was pending, otherwise to listener. Order
            // creation and completion reach only listener.
            @Override
            public void onOrderCreated(PayOrder payOrder) {
                if (listener != null) {
                    listener.onOrderCreated(payOrder);
                }
            }

            @Override
            public void onPaymentSucceeded(PayOrder payOrder) {
                // The channel callback fires only on success, after the channel launched and
                // before the listener hears of it.
                if (callback != null) {
                    callback.onChannelSelected(payChannel);
                }
                if (listener != null) {
                    listener.onPaymentSucceeded(payOrder);
                }
            }

            @Override
            public void onPaymentError(PaymentError error) {
                if (pending){
                    // pending being true implies the captured paymentView was non-null when it was
                    // sampled.
                    paymentView.fail(error.getMessage());
                }else {
                    if (listener != null) {
                        listener.onPaymentError(error);
                    }
                }

            }

            @Override
            public void onOrderError(PaymentError error) {
                if (pending){
                    paymentView.fail(error.getMessage());
                }else {
                    if (listener != null) {
                        listener.onOrderError(error);
                    }
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    /**
     * Optional hook told which channel a payment succeeded on. startPayment invokes it only from
     * onPaymentSucceeded.
     */
    public interface PayChannelCallback {
        void onChannelSelected(PayChannel channel); //支付渠道
    }

}
