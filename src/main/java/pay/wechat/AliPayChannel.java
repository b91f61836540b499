/*
 * Pays orders through the Alipay SDK and turns the SDK's answer into calls on PayFlowController.
 * For renewals, pay() opens the order's code URL in an external viewer. For other orders it
 * records the activity and scene, runs the blocking SDK call on a new thread and posts the result
 * map to a main-looper Handler. HandlerCallback routes that message to handleResult. handleResult
 * uses the pending state once, then reports success directly for H5, queries the server for the
 * order status, or reports failure.
 */
package pay.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.analytics.ApiErrorObserver;
import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.pay.PayFlowController;
import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.ServiceLocator;

import com.alipay.sdk.app.PayTask;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.alipay.AliPayBean;
import com.zx.a2_melvatec.core.bean.alipay.AliPayQueryBean;
import com.zx.a2_melvatec.core.bean.alipay.PayResult;
import com.zx.a2_melvatec.core.bean.canceltobuy.CancelToBuyRequestBean;
import com.zx.a2_melvatec.payment.model.PayChannel;
import com.zx.a2_melvatec.payment.model.PayScene;

import events.PaymentEventHandler;

import java.util.Map;

import order.PayOrder;

@Singleton
public class AliPayChannel implements PaymentChannel {
    public final PaymentEventHandler repository;
    public final PayFlowController resultHandler;
    public final Handler mainHandler;
    /**
     * Activity and scene of the payment that is waiting for an SDK result. They are volatile
     * because pay writes them on the caller's thread and handleResult reads them on the main
     * thread. Only one pending payment is tracked, so a second pay before the first result
     * overwrites both.
     */
    public volatile Activity pendingActivity;
    public volatile PayScene pendingScene;

    @Inject
    public AliPayChannel(PaymentEventHandler repository, PayFlowController resultHandler) {
        this.repository = repository;
        this.resultHandler = resultHandler;
        // The callback runs on the main looper, so handleResult and the loading dialog work in
        // queryOrderStatus happen on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper(), new HandlerCallback(this));
    }

    /**
     * Forwards a message to handleResult and always returns false, the same as HandlerCallback
     * does.
     */
    public static boolean dispatchMessage(AliPayChannel channel, Message message) {
        channel.handleResult(message);
        return false;
    }

    public static PayFlowController getResultHandler(AliPayChannel channel) {
        return channel.resultHandler;
    }

    @Override
    public PayChannel getChannel() {
        return PayChannel.ALIPAY;
    }

    @Override
    public boolean isAvailable(Context context) {
        // The channel counts as available only when AppUtils detects the Alipay app on the device.
        return AppUtils.isAlipayInstalled(context);
    }

    @Override
    public void pay(Activity activity, PayOrder order, PaymentContext context, Callback2 callback) {
        // The cast assumes the payload is an AliPayBean; any other non-null payload type throws
        // ClassCastException.
        AliPayBean aliPayBean = (AliPayBean) order.getPayload();
        if (aliPayBean == null) {
            callback.onFailed("alipay payload missing");
            return;
        }
        // The bean is registered before the scene branch, so it is stored for renewals too.
        ServiceLocator.register(AliPayBean.class, aliPayBean);
        // Renewals open the code URL in an external viewer instead of the SDK
        if (order.getScene() == PayScene.RENEW) {
            Uri uri = Uri.parse(aliPayBean.getCodeUrl());
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            // For renewals, success is reported as soon as the viewer is launched. No SDK result
            // follows, and the pending fields are left as they were.
            callback.onSuccess();
            return;
        }
        // Both fields are set before the thread starts, so handleResult, which runs only after the
        // posted message, sees them.
        this.pendingActivity = activity;
        this.pendingScene = order.getScene();
        // The SDK call blocks, so it runs off the main thread and posts its result back
        Runnable runnable = () -> {
            // The second argument asks the SDK to show its own loading UI. The returned status map
            // travels to the main thread in message.obj.
            Map<String, String> result = new PayTask(activity).payV2(aliPayBean.getCodeUrl(), true);
            Message message = mainHandler.obtainMessage();
            message.obj = result;
            mainHandler.sendMessage(message);
        };
        new Thread(runnable).start();
        // onSuccess here means the SDK flow has started. The payment outcome arrives later through
        // handleResult and resultHandler, not through this callback.
        callback.onSuccess();
    }

    /**
     * Uses the pending payment exactly once. Both fields are cleared before anything else, so a
     * message that arrives with no pending activity, such as a repeat, is ignored and returns
     * false.
     */
    public final boolean handleResult(Message message) {
        Activity activity = pendingActivity;
        PayScene scene = pendingScene;
        pendingActivity = null;
        pendingScene = null;
        if (activity == null) {
            return false;
        }
        // message.obj is taken to be the map posted by pay; PayResult reads the status from it.
        PayResult payResult = new PayResult((Map<String, String>) message.obj);
        // "9000" is the SDK's success status
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            // Example: status "9000" with scene H5 reports success at once. With any other scene,
            // including null, the server is queried first.
            if (scene == PayScene.H5) {
                resultHandler.onPaySuccess();
            } else {
                queryOrderStatus(activity);
            }
        } else {
            // Any other status, including a missing one, goes to the failure path together with
            // the saved scene.
            resultHandler.onAliPayFailure(activity, scene);
        }
        return false;
    }

    public final void queryOrderStatus(Activity activity) {
        // The dialog shown here is dismissed by the observer below in onNext or onError.
        LoadingDialogManager.getInstance().show(activity);
        // Looks up the trade number from the CancelToBuyRequestBean that ServiceLocator resolves,
        // wraps the query in PaymentRetryUtils retries and maps the response to AliPayQueryBean.
        ClassMappedTransformUtils.mapAs(AliPayQueryBean.class,
                        PaymentRetryUtils.withRetry(repository.queryAliPayOrder(
                                ServiceLocator.resolve(CancelToBuyRequestBean.class).getOrderTradeNo())))
                .subscribe(new ApiErrorObserver<AliPayQueryBean>(null, MelvaTecApplication.getInstance().getString(R.string.aliow)) {
                    @Override
                    public void onError(Throwable throwable) {
                        LoadingDialogManager.getInstance().dismiss();
                        // The dialog is dismissed first, then ApiErrorObserver handles the error.
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(AliPayQueryBean aliPayQueryBean) {
                        LoadingDialogManager.getInstance().dismiss();
                        // The activity captured by handleResult is passed on together with the
                        // queried status.
                        resultHandler.onAliPayResult(activity, aliPayQueryBean);
                    }
                });
    }
}
