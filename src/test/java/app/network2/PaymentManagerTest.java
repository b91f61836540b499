/*
 * Drives PaymentManager with the four real channel classes over the backend test server. A
 * listener turns each callback into a string, so a whole flow is checked as one ordered list.
 * PayPal creates an order that the server reports unpaid. Querying that order through the Alipay
 * channel then opens the not-confirmed dialog. Alipay and WeChat fail to launch, as does an
 * unknown selection, and a Google order is created but cannot launch. Each manager is built over a
 * PayDataSource store that the test can inspect afterwards.
 */
package app.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.pay.PayCallbackManager;
import app.pay.PayFlowController;
import app.util.ServiceLocator;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.alipay.AliPayQueryBean;
import com.zx.a2_melvatec.core.bean.canceltobuy.CancelToBuyRequestBean;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.payBean.PaySelectBean;
import com.zx.a2_melvatec.payment.model.PayChannel;
import com.zx.a2_melvatec.payment.model.PayScene;
import com.zx.a2_melvatec.payment.model.PaymentError;
import com.zx.a2_melvatec.ui.main.dialog.ActivationResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import backendstub.BackendTestBase;
import events.PaymentEventHandler;
import order.PayOrder;
import order.PayOrderUtils;
import pay.wechat.AliPayChannel;
import pay.wechat.GooglePayChannel;
import pay.wechat.PayPalChannel;
import pay.wechat.PaymentChannel;
import pay.wechat.PaymentChannelRegistry;
import pay.wechat.WeChatPayHandler;
import paydata.PayDataSource;

/**
 * Orders placed through the payment core against the backend stand-in: the order is created and
 * stays unpaid (a confirmed Alipay result for it ends on the not-confirmed dialog), and channels
 * that cannot run here fail through the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentManagerTest extends BackendTestBase {
    /**
     * Callback names in arrival order. The tests compare the whole list, so an extra or reordered
     * callback fails them.
     */
    private final List<String> events = new ArrayList<>();
    private final List<PayOrder> created = new ArrayList<>();

    private final PaymentListener listener = new PaymentListener() {
        // Created orders are kept so their channel, id and payload can be checked afterwards.
        @Override public void onOrderCreated(PayOrder payOrder) { created.add(payOrder); events.add("created"); }
        // Recorded as "launched": in these flows it fires once the channel has been started, not
        // when money is confirmed.
        @Override public void onPaymentSucceeded(PayOrder payOrder) { events.add("launched"); }
        @Override public void onComplete() { events.add("complete"); }
        @Override public void onPaymentError(PaymentError error) { events.add("payError:" + error.getCode()); }
        @Override public void onOrderError(PaymentError error) { events.add("orderError:" + error.getCode()); }
    };

    private PaymentEventHandler api() {
        return new PaymentEventHandler(MelvaTecApplication.getDataManager());
    }

    /**
     * The flow controller and the manager share the same store, so an order the manager saves can
     * be read back from it. The LinkedHashSet keeps the channels in the order listed.
     */
    private PaymentManager manager(PayDataSource store) {
        PaymentEventHandler api = api();
        app.pay.PayFlowController flow = new app.pay.PayFlowController(store, new app.pay.PayCallbackManager());
        List<PaymentChannel> channels = Arrays.asList(new AliPayChannel(api, flow), new WeChatPayHandler(),
                new PayPalChannel(), new GooglePayChannel());
        return new PaymentManager(api, new PaymentChannelRegistry(new LinkedHashSet<>(channels)), store);
    }

    /**
     * A one-month plan with no Google price, so it is not a Google Play order until one is set.
     */
    private static MealBean meal() {
        MealBean meal = new MealBean();
        meal.setId(1);
        meal.setName("1 month");
        meal.setPrice(30.0);
        meal.setIsRenewFee(0);
        return meal;
    }

    /**
     * Polls at most 200 rounds of a looper drain plus a 25 ms sleep, and returns without failing.
     * The assertion that follows reports a shortfall.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void payPalOrderIsCreatedAndStaysUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayDataSource store = new PayDataSource();
        manager(store).launchChannel(activity, PayOrderUtils.from(meal()), PayChannel.PAYPAL,
                new ActivityPayHost(activity, PayScene.MEMBER, null), listener);
        // Three callbacks are expected: created, launched, complete.
        waitFor(3);
        assertEquals("[created, launched, complete]", events.toString());
        PayOrder order = created.get(0);
        assertEquals(PayChannel.PAYPAL, order.getChannel());
        assertFalse(order.getOrderId().isEmpty());
        // The manager stored the created order in the shared store.
        assertEquals(order, store.getPayOrder());

        List<AliPayQueryBean> answers = new ArrayList<>();
        // blockingForEach waits for the query to complete. Status 0 is the server's answer for
        // this unpaid order.
        ClassMappedTransformUtils.mapAs(AliPayQueryBean.class, api().queryAliPayOrder(order.getOrderId()))
                .blockingForEach(bean -> answers.add((AliPayQueryBean) bean));
        assertEquals(0, answers.get(0).getStatus());

        // Told by Alipay that the order went through, the app asks the stand-in, which answers unpaid: the
        // not-confirmed dialog opens, says so above its OK, and OK closes it.
        ServiceLocator.resolveOrCreate(CancelToBuyRequestBean.class, true).setOrderTradeNo(order.getOrderId());
        // The Alipay status query runs after the order id has been placed in the located
        // CancelToBuyRequestBean. It is run from a fresh activity so the dialog it starts can be
        // picked up from that host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new AliPayChannel(api(), new PayFlowController(store, new PayCallbackManager())).queryOrderStatus(host);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        // The dialog is an activity, so it is built from the intent the host started.
        ActivationResultDialog result = Robolectric.buildActivity(ActivationResultDialog.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The dialog's visible text must be exactly the not-confirmed message followed by the OK
        // label.
        assertEquals(Arrays.asList(result.getString(R.string.payment_not_confirmed), "OK"), shownWords(result.findViewById(android.R.id.content)));
        touch(result.findViewById(R.id.ok));
        assertTrue(result.isFinishing());
    }

    /** Alipay and WeChat are not installed here; a selection with no channel is unsupported. */
    @Test
    public void channelsThatCannotRunFailThroughTheListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentManager manager = manager(new PayDataSource());
        ActivityPayHost host = new ActivityPayHost(activity, PayScene.MEMBER, null);
        // No wait is needed: these failures reach the listener before launchChannel returns, as
        // the immediate assertion below relies on.
        manager.launchChannel(activity, PayOrderUtils.from(meal()), PayChannel.ALIPAY, host, listener);
        manager.launchChannel(activity, PayOrderUtils.from(meal()), PayChannel.WECHAT, host, listener);
        // The selected pay type names no registered channel, so the selected-channel start reports
        // UNSUPPORTED_CHANNEL.
        ServiceLocator.resolveOrCreate(PaySelectBean.class, true).setPayType("unknown");
        manager.startSelectedChannelPayment(activity, PayOrderUtils.from(meal()), host, listener);
        assertEquals("[orderError:CHANNEL_UNAVAILABLE, orderError:CHANNEL_UNAVAILABLE, payError:UNSUPPORTED_CHANNEL]",
                events.toString());
    }

    /** Google Play has no handler on this host: the order is created, the launch fails. */
    @Test
    public void googleOrderWithoutBillingHostFailsToLaunch() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MealBean meal = meal();
        // Setting a Google price is what makes isGooglePay true for the order built from this
        // plan.
        meal.setGooglePrice(4.99);
        PayOrderUtils order = PayOrderUtils.from(meal);
        assertTrue(order.isGooglePay());
        manager(new PayDataSource()).launchChannel(activity, order, PayChannel.GOOGLE,
                new ActivityPayHost(activity, PayScene.MEMBER, null), listener);
        // The order is still created and carries a payload; only the launch fails.
        waitFor(2);
        assertEquals("[created, payError:LAUNCH_FAILED]", events.toString());
        assertNotNull(created.get(0).getPayload());
    }
}
