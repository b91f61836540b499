/*
 * Shows the payment-method dialog for a chosen meal and wires it to PayOrchestrator.
 * showPaymentDialog stores the meal in ServiceLocator and copies its pay types into the shared
 * PayMethodBean, since startPayment later reads both from there. It binds the web view to
 * PayCallbackManager, then opens the dialog. Dismissing the dialog fails a pending callback, and
 * confirming it starts payment.
 */
package app.network2;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.util.ServiceLocator;
import app.pay.PayCallbackManager;

import android.app.Activity;

import com.just.agentweb.AgentWeb;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.payBean.PayMethodBean;
import com.zx.a2_melvatec.ui.main.dialog.PayMethodDialog;

import io.reactivex.disposables.Disposable;

import pay.wechat.GooglePlayHandler;

/**
 * 封装支付对话框的展示逻辑。
 */
@Singleton
public class PayDialogLauncher {

    public final PayCallbackManager paymentView;
    public final PayOrchestrator orchestrator;


    @Inject
    public PayDialogLauncher(PayCallbackManager paymentView, PayOrchestrator orchestrator) {
        this.paymentView = paymentView;
        this.orchestrator = orchestrator;
    }

    public void showPaymentDialog(Activity activity, AgentWeb agentWeb, MealBean mealBean,
                                  PaymentManager paymentManager,
                                  GooglePlayHandler googlePlayHelper,
                                  PaymentStartedListener listener) {
        // A missing activity, web view or meal ends the call silently, so nothing is registered
        // and no dialog appears.
        if (activity == null || agentWeb == null || mealBean == null) {
            return;
        }

        // 将当前选择的套餐写入服务定位器，供支付流程使用
        ServiceLocator.register(MealBean.class, mealBean);
        PayMethodBean payMethodBean = ServiceLocator.resolveOrCreate(PayMethodBean.class, true);
        // 将套餐的支付类型写入支付方式缓存
        if (payMethodBean != null && mealBean.getPayType() != null) {
            payMethodBean.setPayType(mealBean.getPayType());
        }

        paymentView.bind(agentWeb);
        PayMethodDialog payMethodDialog = new PayMethodDialog(activity, true);
        // Dismissal reports a user cancel to the bound callback only while isPending is true.
        payMethodDialog.dismissListener = () -> {
            if (paymentView.isPending()) {
                paymentView.fail("用户取消");
            }
        };
        // startPayment returns null when the selection is rejected, and then the listener is not
        // told. Both the channel callback and the listener are passed as null, so errors reach the
        // caller only through paymentView.fail, and only when it was pending at start.
        payMethodDialog.payListener = () -> {
            Disposable disposable = orchestrator.startPayment(activity, paymentManager,
                    googlePlayHelper, paymentView, null, null);
            // 将订阅句柄交给调用方
            if (listener != null && disposable != null) {
                listener.onPaymentStarted(disposable);
            }
        };
        payMethodDialog.show();
    }

    public interface PaymentStartedListener {
        void onPaymentStarted(Disposable disposable);
    }
}
