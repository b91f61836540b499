/*
 * Runs the onboarding for an overseas address in the gray release through to
 * OnboardingPayFragment, reusing the static helpers of OnboardingActivityTest. One test drops the
 * network before the interest answer is sent and checks that the flow can still go on without
 * plans. The other checks the generated plans and the paywall's texts, icons and plan cards, then
 * picks a plan and a payment method in the bottom sheet. Once the order is posted, it queries the
 * order back through DataManager to confirm it is unpaid, then leaves the paywall for
 * MainActivity.
 */
package com.zx.a2_melvatec.ui.onboarding;

import static com.zx.a2_melvatec.ui.onboarding.OnboardingActivityTest.option;
import static com.zx.a2_melvatec.ui.onboarding.OnboardingActivityTest.startFirstUse;
import static com.zx.a2_melvatec.ui.onboarding.OnboardingActivityTest.step;
import static com.zx.a2_melvatec.ui.onboarding.OnboardingActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.alipay.AliPayQueryBean;
import com.zx.a2_melvatec.core.bean.payBean.PaySelectBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.ServiceLocator;
import backendstub.BackendTestBase;

/**
 * Job 5: an overseas user in the gray release reaches the paywall, which shows the stand-in's plans;
 * choosing one and PayPal opens an order as a guest that stays unpaid, and the flow leaves unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingPayFragmentTest extends BackendTestBase {
    @BeforeClass
    public static void placeThisMachine() {
        // An overseas placement lets the welcome step go straight to the interest question, with
        // no domestic question; the second test asserts this.
        server.placeAddress("127.0.0.1", "OVERSEAS", "JP", "Japan", true);
    }

    @Test
    public void plansThatFailToLoadAreNotOffered() throws Exception {
        OnboardingActivity ob = startFirstUse();
        step(ob).getView().findViewById(R.id.btnNext).performClick();
        // Row 3 is the fourth interest, "其他" in the list shown on the interest step.
        option(ob, 3).performClick();                       // other
        // A null active network makes the connectivity manager report no connection before the tap
        // below sends the interest answer.
        shadowOf(ob.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);     // the network drops
        step(ob).getPrimaryButton().performClick();
        // Even with the plans failed, the button re-enables and hasRecommendCards() turns true.
        // The footer then reads Continue instead of the plan button's text.
        waitUntil(() -> step(ob).getPrimaryButton().isEnabled() && ob.hasRecommendCards());
        assertEquals("a tap now goes on without plans", "Continue", step(ob).footerButton.getText().toString());
    }

    @Test
    public void paywallShowsThePlansAndAChosenPlanStaysUnpaid() throws Exception {
        DataManager data = MelvaTecApplication.getDataManager();
        OnboardingActivity ob = startFirstUse();
        step(ob).getView().findViewById(R.id.btnNext).performClick();
        assertEquals("an overseas entry goes straight to the interest question", "interest", ob.currentStep);
        option(ob, 3).performClick();                       // other
        step(ob).getPrimaryButton().performClick();
        waitUntil(() -> step(ob).getPrimaryButton().isEnabled() && ob.hasRecommendCards());
        assertEquals(Arrays.asList("方案已生成", "为其他定制中", "分析用途", "按你的选择", "匹配线路", "按你的位置", "100%", "查看方案"),
                shownWords(step(ob).getView()));
        assertTrue(onScreen(step(ob).getPrimaryButton()));
        step(ob).getPrimaryButton().performClick();
        assertEquals("paywall", ob.currentStep);

        OnboardingPayFragment paywall = (OnboardingPayFragment) step(ob);
        assertEquals("the paywall reads its scene and plans", Arrays.asList("为你推荐", "全局加速", "为所有应用一起加速", "全应用", "低延迟", "稳定", "多设备", "Choose a plan",
                "1 month", "¥30", "12 months", "¥198", "Was 360", "Payment terms", "¥30  购买", "Skip"), shownWords(paywall.getView()));
        for (int icon : new int[]{R.id.benefit_icon_1, R.id.benefit_icon_2, R.id.benefit_icon_3, R.id.benefit_icon_4}) {
            assertTrue("each benefit shows its icon", ((ImageView) paywall.getView().findViewById(icon)).getDrawable() != null);
        }
        // One card per plan: "1 month" at child 0 and "12 months" at child 1.
        assertEquals(2, paywall.optionContainer.getChildCount());
        assertTrue("the plans and the buy button show on screen", onScreen(paywall.optionContainer.getChildAt(0).findViewById(R.id.price))
                && onScreen(paywall.optionContainer.getChildAt(1).findViewById(R.id.price)) && onScreen(paywall.footerButton));
        assertEquals("1 month", ((TextView) paywall.optionContainer.getChildAt(0).findViewById(R.id.duration)).getText().toString());
        assertEquals("12 months", ((TextView) paywall.optionContainer.getChildAt(1).findViewById(R.id.duration)).getText().toString());
        // Each word reads on the scene art, on the picked and the other plan card, and the yellow price on the buy button.
        assertEquals("[]", unreadWords(paywall.getView()).toString());
        // Only the difference between the two cards is checked, not which one starts picked.
        assertNotEquals("the picked plan's card is not the other's", fill(paywall.optionContainer.getChildAt(1)), fill(paywall.optionContainer.getChildAt(0)));

        // The 12-month card is tapped before the buy button is pressed, so that plan is the one
        // sent to checkout.
        paywall.optionContainer.getChildAt(1).performClick();
        step(ob).footerButton.performClick();
        // The payment sheet appears asynchronously, so the test waits until the latest dialog is a
        // showing BottomSheetDialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView methods = sheet.findViewById(2131297516);
        shadowOf(Looper.getMainLooper()).idle();
        String[] ids = {"alipay", "wxpay", "paypal", "googlepay"};
        // Rows are tapped in the order 1, 3, 0, 2, so each tap changes the stored type. ids gives
        // the type expected at each adapter position, for example row 2 is "paypal". After the
        // loop, PaySelectBean therefore holds "paypal".
        for (int row : new int[]{1, 3, 0, 2}) {     // a tap on each row picks its method, PayPal last
            touch(methods.findViewHolderForAdapterPosition(row).itemView);
            assertEquals(ids[row], ServiceLocator.resolve(PaySelectBean.class).getPayType());
        }
        sheet.findViewById(2131298240).performClick();

        // The order is placed as a guest (prepay identity from the stand-in) and the PayPal page opens.
        waitUntil(() -> ServiceLocator.resolve(PaypalBean.class).getOutTradeNo() != null);
        assertTrue(ObPrepayStore.hasToken());
        // recorded returns the requests the test backend logged for the path, and the body of the
        // first one is the order the app posted.
        JsonObject order = server.recorded("/zf/payPal").get(0).getAsJsonObject("body");
        assertFalse(ObPrepayStore.getPrepayUid().isEmpty());
        assertEquals("the order carries the guest uid", new JsonPrimitive(ObPrepayStore.getPrepayUid()), order.get("uid"));
        assertEquals("and the stand-in's paywall orderSource", new JsonPrimitive(3), order.get("orderSource"));
        List<Object> query = new ArrayList<>();
        // Queries the order back by its outTradeNo. The assertion below treats status 0 in the
        // reply as unpaid.
        ClassMappedTransformUtils.mapAs(AliPayQueryBean.class, PaymentRetryUtils.withRetry(
                data.pcOrderQuery(ServiceLocator.resolve(PaypalBean.class).getOutTradeNo(), "0"))).subscribe(query::add);
        waitUntil(() -> !query.isEmpty());
        assertEquals("the order stays unpaid", 0, ((AliPayQueryBean) query.get(0)).getStatus());
        assertEquals("nothing was paid", "paywall", ob.currentStep);
        assertFalse(data.isGuestVipPending());

        // Leaving the paywall ends the flow on the main screen, still without a purchase.
        step(ob).secondaryText.performClick();
        assertTrue(ob.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(ob).getNextStartedActivity().getComponent().getClassName());
        assertFalse(data.isGuestVipPending());
        // getUserInfo() can be null for a guest, so the VIP flag is read only when a user exists.
        assertFalse(data.getUserInfo() != null && data.getUserInfo().isVIP());
    }
}
