/*
 * Routes the outcome of Alipay, PayPal and WeChat payments either back to an H5 page or to native
 * screens, and reports each outcome through StatReporter. The shared PayCallbackManager decides
 * the route. While it is bound, results go to the page through notifySuccess or fail; otherwise
 * the controller shows dialogs or toasts and posts EventBus events. Order details come from
 * PayDataSource. Success details for native dialogs come from a PaySuccess object resolved through
 * ServiceLocator.
 */
package app.pay;

import javax.inject.Inject;
import javax.inject.Singleton;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.tracking2.KochavaTracker;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.alipay.AliPayQueryBean;
import com.zx.a2_melvatec.core.bean.alipay.PaySuccess;
import com.zx.a2_melvatec.core.bean.payPalNotify.PayPalNotifyBean;
import com.zx.a2_melvatec.core.bean.push.UserInfoNotifier;
import com.zx.a2_melvatec.core.bean.wechat.PayBaseBean;
import com.zx.a2_melvatec.core.event.CancelIntegralPay;
import com.zx.a2_melvatec.core.event.H5PaySuccess;
import com.zx.a2_melvatec.core.event.ObGuestPayEvent;
import com.zx.a2_melvatec.payment.model.PayScene;
import com.zx.a2_melvatec.ui.main.dialog.ActivationResultDialog;
import com.zx.a2_melvatec.ui.main.dialog.BuySuccessBindDialog;
import com.zx.a2_melvatec.ui.main.dialog.BuySuccessNewDialog;
import com.zx.a2_melvatec.ui.main.dialog.BuyUnionSuccessDialog;

import event.EventBus;
import order.PayOrder;
import paydata.PayDataSource;
import app.util.CommonUtils;
import app.util.ServiceLocator;
import app.util.StatReporter;

/**
 * 支付流程控制器 - 统一管理所有支付成功回调逻辑
 */
@Singleton
public class PayFlowController {

    public final PayDataSource payRepository;
    public final PayCallbackManager payCallbackManager;

    @Inject
    public PayFlowController(PayDataSource payRepository, PayCallbackManager payCallbackManager) {
        this.payRepository = payRepository;
        this.payCallbackManager = payCallbackManager;
    }

    /**
     * 获取当前支付场景
     */
    public PayScene getPayScene() {
        // Without an order, the scene defaults to MEMBER.
        return payRepository.getPayOrder() != null ? payRepository.getPayOrder().getPayScene() : PayScene.MEMBER;
    }

    /**
     * 获取支付订单
     */
    public PayOrder getPayOrder() {
        return payRepository.getPayOrder();
    }

    /**
     * 判断是否是积分订单
     */
    public boolean isIntegralOrder() {
        PayOrder payOrder = payRepository.getPayOrder();
        if (payOrder == null) return false;
        // True only when an order exists and its product has type 8. A missing order or product
        // gives false.
        return payOrder.getProduct() != null && payOrder.getProduct().getProductType() == 8;
    }

    /**
     * 公共：游客模式支付相关事件通知
     */
    public void notifyGuestPayEvent() {
        // Only such orders get ObGuestPayEvent with false; other orders post nothing.
        if (isIntegralOrder()) {
            EventBus.getDefault().post(new ObGuestPayEvent(false));
        }
    }

    /**
     * 公共：支付成功回调
     */
    public void onPaySuccess() {
        // Posts H5PaySuccess and records a successful result without touching the callback
        // manager.
        EventBus.getDefault().post(new H5PaySuccess());
        StatReporter.trackPaymentResultFlow(payRepository.getPayOrder(), true, null);
    }

    /**
     * 公共：支付宝支付结果处理
     */
    public void onAliPayResult(Activity activity, AliPayQueryBean alipayQueryBean) {
        // 非H5场景下通知用户信息更新
        if (!payCallbackManager.isBound()) {
            // When the session is bound, PayCallbackManager posts this same update itself on a
            // successful callback.
            UserInfoNotifier.postUserInfoInMain(EventBus.getDefault());
        }
        // Status 1 takes the success path; any other status is handled as a failed verification.
        if (alipayQueryBean.getStatus() == 1) {
            KochavaTracker.trackPurchaseData(payRepository.getPayOrder());
            if (payCallbackManager.isBound()) {
                // H5场景
                payCallbackManager.notifySuccess();
                StatReporter.trackPaymentResultFlow(payRepository.getPayOrder(), true, null);
            } else {
                // 会员场景（非H5）
                PaySuccess paySuccess = ServiceLocator.resolve(PaySuccess.class);
                PayBaseBean payBaseBean = paySuccess.getPayBaseBean();
                showSuccessDialog(activity, payBaseBean);
                StatReporter.trackPaymentResultFlow(payRepository.getPayOrder(), true, null);
            }
        } else {
            // Pending means bound and not yet answered. A bound session that was already answered
            // is not pending, so it falls to the native branch, which opens
            // ActivationResultDialog.
            if (payCallbackManager.isPending()) {
                payCallbackManager.fail("支付校验失败");
                StatReporter.trackPaymentResultFlow(payRepository.getPayOrder(), false, "支付宝支付完成，查询接口校验失败");
            } else {
                notifyGuestPayEvent();
                activity.startActivity(new Intent(activity, ActivationResultDialog.class));
                StatReporter.trackPaymentResultFlow(payRepository.getPayOrder(), false, "支付宝支付完成，查询接口校验失败");
            }
        }
    }

    /**
     * 公共：支付宝支付失败/取消处理
     */
    public void onAliPayFailure(Context context, PayScene payScene) {
        // A pending session is answered with fail, which also ends the session; otherwise the user
        // sees a toast. In both routes the H5 scene also posts CancelIntegralPay.
        if (payCallbackManager.isPending()) {
            // H5
            if (payScene == PayScene.H5) {
                EventBus.getDefault().post(new CancelIntegralPay());
                payCallbackManager.fail("未支付成功，请重新支付");
            } else {
                payCallbackManager.fail(context.getString(R.string.have_cancelled));
            }
            StatReporter.trackPaymentResultFlow(payRepository.getPayOrder(), false, "支付宝支付失败");
        } else {
            // 会员 / 非H5
            if (payScene == PayScene.H5) {
                EventBus.getDefault().post(new CancelIntegralPay());
                CommonUtils.showToastOnUiThread(context, "未支付成功，请重新支付");
            } else {
                notifyGuestPayEvent();
                CommonUtils.showToastOnUiThread(context, context.getString(R.string.have_cancelled));
            }
            StatReporter.trackPaymentResultFlow(payRepository.getPayOrder(), false, "支付宝支付失败");
        }
    }

    /**
     * 公共：PayPal取消
     */
    public void onPayPalCancel() {
        // On cancel only the guest event and the tracking run; the callback manager is not called.
        notifyGuestPayEvent();
        StatReporter.trackPaymentResultFlow(payRepository.getPayOrder(), false, "PayPal支付，用户取消");
    }

    /**
     * 公共：PayPal支付结果
     */
    public void onPayPalResult(Activity activity, PayPalNotifyBean payPalNotifyBean) {
        // The PayPal result is copied into the shared PaySuccess before routing, so its end time,
        // VIP days and bean are held there for later readers.
        PaySuccess paySuccess = ServiceLocator.resolve(PaySuccess.class);
        paySuccess.setEndTIme(payPalNotifyBean.getEndTime());
        paySuccess.setVipDay(payPalNotifyBean.getVipDay());
        paySuccess.setPayBaseBean(payPalNotifyBean);
        StatReporter.trackPaymentResultFlow(payRepository.getPayOrder(), true, null);
        if (payCallbackManager.isBound()) {
            payCallbackManager.notifySuccess();
        } else {
            showSuccessDialog(activity, payPalNotifyBean);
        }
    }

    /**
     * 公共：微信支付结果
     */
    public void onWechatResult(Context context, boolean isSuccess) {
        if (!isSuccess) {
            if (payCallbackManager.isPending()) {
                payCallbackManager.fail(context.getString(R.string.have_cancelled));
                StatReporter.trackPaymentResultFlow(payRepository.getPayOrder(), false, "微信支付，用户取消");
            } else {
                notifyGuestPayEvent();
                CommonUtils.showToastOnUiThread(context, context.getString(R.string.have_cancelled));
                EventBus.getDefault().post(new CancelIntegralPay());
                StatReporter.trackPaymentResultFlow(payRepository.getPayOrder(), false, "微信支付，用户取消");
            }
            // Keeps the cancel path from reaching the success handling below.
            return;
        }

        PaySuccess paySuccess = ServiceLocator.resolve(PaySuccess.class);
        // A vipDay of exactly "day" sends unbound sessions an H5PaySuccess event instead of a
        // dialog. Bound sessions get notifySuccess either way.
        if ("day".equals(paySuccess.getVipDay())) {
            if (payCallbackManager.isBound()) {
                payCallbackManager.notifySuccess();
                StatReporter.trackPaymentResultFlow(payRepository.getPayOrder(), true, null);
            } else {
                EventBus.getDefault().post(new H5PaySuccess());
                StatReporter.trackPaymentResultFlow(payRepository.getPayOrder(), true, null);
            }
        } else {
            if (payCallbackManager.isBound()) {
                payCallbackManager.notifySuccess();
                StatReporter.trackPaymentResultFlow(payRepository.getPayOrder(), true, null);
            } else {
                PayBaseBean payBaseBean = paySuccess.getPayBaseBean();
                showSuccessDialog(context, payBaseBean);
                StatReporter.trackPaymentResultFlow(payRepository.getPayOrder(), true, null);
            }
        }
    }

    /**
     * 公共：显示支付成功弹窗（会员场景或非H5）
     */
    public void showSuccessDialog(Context context, PayBaseBean payBaseBean) {
        // Checks run in order. Integral orders only post ObGuestPayEvent with true, even in a
        // bound session. Next, a bound session is answered with notifySuccess. Only after both
        // checks does a native dialog open.
        if (isIntegralOrder()) {
            EventBus.getDefault().post(new ObGuestPayEvent(true));
            return;
        }
        if (payCallbackManager.isBound()) {
            payCallbackManager.notifySuccess();
            return;
        }

        // 会员场景非H5显示原生弹窗
        if (payBaseBean == null) {
            context.startActivity(new Intent(context, BuySuccessNewDialog.class));
        } else if (payBaseBean.getIsJointMember() == 1) {
            if (payBaseBean.getBindStatus() == 1) {
                Intent intent = new Intent(context, BuyUnionSuccessDialog.class);
                intent.putExtra("show_word", payBaseBean.getClaimSuccessText());
                intent.putExtra("show_type", 1);
                context.startActivity(intent);
            } else {
                context.startActivity(new Intent(context, BuySuccessBindDialog.class));
            }
        } else {
            context.startActivity(new Intent(context, BuySuccessNewDialog.class));
        }
    }

    /**
     * 公共：显示购买成功弹窗
     */
    public void showBuySuccessDialog(Context context) {
        // Unlike showSuccessDialog, this method makes no integral-order check.
        if (payCallbackManager.isBound()) {
            payCallbackManager.notifySuccess();
        } else {
            context.startActivity(new Intent(context, BuySuccessNewDialog.class));
        }
    }
}
