package app.billing.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.util.AppUtils;
import app.util.TokenStore;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.http.agentweb.AndroidInterface;
import com.zx.a2_melvatec.payment.model.PayChannel;
import com.zx.a2_melvatec.ui.main.activity.AgentWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import order.PayOrder;
import pay.PayManager;
import backendstub.BackendTestBase;

/**
 * Job 19: on the Google channel a page of the H5 container asks to pay a plan; the app creates the
 * Google Play order at the stand-in and hands it to the served billing library, which finds no
 * store here: the user is told so, the page gets a failed pay callback and the account stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayManagerTest extends BackendTestBase {
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    @Test
    public void googlePlayPurchaseWithoutStoreFailsAndStaysUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Google-channel build (its manifest names the channel "google").
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "google");
        assertTrue(AppUtils.isGoogleChannel());
        TokenStore.getInstance().saveToken(server.signIn("13800000019", AppUtils.md5Hex("abc123"), "dev-19"));

        Intent intent = new Intent(app, AgentWebActivity.class)
                .putExtra("article_title", "Member")
                .putExtra("article_URL", server.baseUrl() + "notice");
        AgentWebActivity activity = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        assertNotNull(activity.billingManager.billingClient);
        assertFalse(activity.billingManager.isBillingReady());

        // The page asks to pay a plan that Google Play sells; the sheet offers Google Play alone.
        ((AndroidInterface) web.getJavascriptInterface("android")).callPay("{\"id\":1,\"name\":\"1 month\","
                + "\"price\":30.0,\"googlePrice\":4.99,\"isRenewFee\":0,\"payType\":\"googlepay\",\"payTypes\":[\"googlepay\"]}");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(2131298240).performClick();

        waitUntil(() -> String.valueOf(web.getLastEvaluatedJavascript()).startsWith("javascript:callPayResp("));
        PayOrder order = PayManager.getInstance(activity).getCurrentOrder();
        assertEquals(PayChannel.GOOGLE, order.getChannel());
        assertTrue(order.tradeNo.startsWith("ORD"));
        String noStore = "本机未安装Google Play应用商店，请先安装或选择其他支付方式支付";
        assertEquals(noStore, ShadowToast.getTextOfLatestToast());
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("-1") && js.contains(noStore));
        assertFalse(MelvaTecApplication.getDataManager().getUserInfo().isVIP());
    }
}
