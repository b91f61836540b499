package com.zx.a2_melvatec.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.AppUtils;
import app.util.TokenStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.alipay.AliPayQueryBean;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.ui.main.activity.AgentWebActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.view.MemberPayArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import paydata.PayDataSource;
import backendstub.BackendTestBase;
import backendstub.HomeTabTestBase;

/**
 * Job 18: the member tab lists the stand-in's plans with their prices and tells the never-paid account
 * that its membership is not opened; choosing the SVIP plan and PayPal creates an order at the
 * stand-in and opens its PayPal page; the order stays unpaid, and the account is still not a member.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberPagerFragmentTest extends BackendTestBase {
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    private static MemberPagerFragment member(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberPagerFragment) return (MemberPagerFragment) f;
        }
        return null;
    }


    private static List<String> names(List<MealBean> meals) {
        List<String> out = new ArrayList<>();
        for (MealBean meal : meals) out.add(meal.getName());
        return out;
    }

    /** Answers of one app request, taken through the app's own parsing and main-thread delivery. */
    private static <T> T ask(Class<T> type, io.reactivex.Observable<?> request) throws InterruptedException {
        List<Object> got = new ArrayList<>();
        ClassMappedTransformUtils.mapAs(type, PaymentRetryUtils.withRetry(request)).subscribe(got::add);
        waitUntil(() -> !got.isEmpty());
        return type.cast(got.get(0));
    }

    @Test
    public void plansAreListedAndAPayPalOrderStaysUnpaid() throws Exception {
        // A signed-in account, stored as the login form stores it (the app sends the password hashed).
        DataManager data = MelvaTecApplication.getDataManager();
        TokenStore.getInstance().saveToken(server.signIn("13800000018", AppUtils.md5Hex("abc123"), "dev-18"));
        data.setLoginAccount("13800000018");
        data.setLoginAreaCode("86");
        data.setIdentityType("0");
        data.setLoginPassword("abc123");
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTab(2);
        waitUntil(() -> member(main) != null && !member(main).vipMeals.isEmpty());
        MemberPagerFragment page = member(main);
        assertEquals("[1 month]", names(page.vipMeals).toString());
        assertEquals("[12 months]", names(page.svipMeals).toString());
        TextView price = page.payTop.findViewById(R.id.pay_price);
        assertEquals("30", price.getText().toString());
        assertEquals(main.getString(R.string.this_member_is_not_opened), page.vipDetail.getText().toString());
        // The tab reads in words: the refund help link (authMode 0) names itself, and no view shows a placeholder.
        List<String> words = shownWords(page.getView());
        assertTrue(words.toString(), words.contains(main.getString(R.string.label_unSubscriptionContentTv)) && !words.contains("Text"));
        assertTrue(words.toString(), words.containsAll(Arrays.asList(main.getString(R.string.nav_member), "1 month", "Pay", "30")));
        // Laid out at 320x470, the plans and the pay button show within the screen; the bottom pay bar waits for a scroll.
        ViewGroup root = (ViewGroup) page.getView();
        layOut(root, 320, 470);
        View buy = page.payTop.findViewById(R.id.goto_buy);
        Rect where = new Rect(0, 0, buy.getWidth(), buy.getHeight());
        root.offsetDescendantRectToMyCoords(buy, where);
        assertTrue(where.toString(), !where.isEmpty() && where.bottom <= 470 && page.payBottom.getVisibility() == View.GONE);

        // The SVIP tab selects its plan; buying it opens the pay-method sheet.
        page.ivTabSVip.performClick();
        assertEquals("198", price.getText().toString());
        // On the SVIP tab the lock opens the pause dialog, which reads its message and both buttons.
        shadowOf(Looper.getMainLooper()).idle();
        page.ivVipLock.performClick();
        Dialog pause = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(main.getString(R.string.pause_account), main.getString(R.string.account_manager), main.getString(R.string.oppo_pay)),
                shownWords(pause.getWindow().getDecorView()));
        assertTrue(onScreen(pause.findViewById(R.id.bt_yes)));
        pause.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        page.payTop.findViewById(R.id.goto_buy).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView methods = sheet.findViewById(2131297516);
        layOut(methods, 1080, 1920);
        View paypal = methods.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("PayPal", ((TextView) paypal.findViewById(R.id.pop_pay_name_tv)).getText().toString());
        paypal.performClick();
        // The sheet reads the methods, PayPal's price and its pay button.
        assertEquals("[Alipay, WeChat Pay, PayPal, Google Pay, $, 39.99, Pay now]", shownWords(sheet.getWindow().getDecorView()).toString());
        sheet.findViewById(2131298240).performClick();

        PayDataSource orders = page.paymentPresenter.sessionStore;
        waitUntil(() -> orders.getPayOrder() != null);
        assertNotNull(orders.getPayOrder());
        String tradeNo = orders.getPayOrder().tradeNo;
        assertTrue(tradeNo.startsWith("ORD"));
        Intent paypalPage = null;
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (AgentWebActivity.class.getName().equals(i.getComponent().getClassName())) paypalPage = i;
        }
        assertEquals(server.baseUrl() + "web/paypal?token=" + tradeNo, paypalPage.getStringExtra("article_URL"));
        assertEquals(0, ask(AliPayQueryBean.class, data.pcOrderQuery(tradeNo, "0")).getStatus());
        assertTrue(ask(LoginBean.class, data.getVipInfo("1", "3.68.1")).isFreeUser());
        assertFalse(data.getUserInfo().isVIP());
    }

    @Test
    public void theBuyButtonStillAnswersAfterThePayAreaLeavesTheWindowAndComesBack() throws Exception {
        MainActivity main = HomeTabTestBase.openHome("13800000118", null);
        main.showTab(2);
        waitUntil(() -> member(main) != null && !member(main).vipMeals.isEmpty());
        try {
            MemberPayArea pay = member(main).payTop;
            // The pay area is taken off the window and put back in its place, as when it is shown again.
            ViewGroup parent = (ViewGroup) pay.getParent();
            int at = parent.indexOfChild(pay);
            parent.removeViewAt(at);
            parent.addView(pay, at);
            shadowOf(Looper.getMainLooper()).idle();
            int shown = ShadowDialog.getShownDialogs().size();
            // A tap on buy still opens the pay-method sheet.
            pay.findViewById(R.id.goto_buy).performClick();
            waitUntil(() -> ShadowDialog.getShownDialogs().size() > shown);
            assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            HomeTabTestBase.mainScreen.pause().stop().destroy();
        }
    }

    @Test
    public void aWechatSubscriptionAfterAOneTimeWechatOrderCarriesNoneOfThatOrdersFields() throws Exception {
        MainActivity main = HomeTabTestBase.openHome("13800000218", null);
        main.showTab(2);
        waitUntil(() -> member(main) != null && !member(main).vipMeals.isEmpty());
        try {
            app.presenter2.PaymentPresenter presenter = MemberPagerFragment.getPresenter(member(main));
            int once = server.recorded("/zf/wxapppay").size(), subs = server.recorded("/wxPay/papay/create").size();
            // A one-time WeChat order with a trade number, a discount and a coupon, then a subscription.
            presenter.submitWechatPay(1, 0, 30.0, "ORD-earlier", 2, 7);
            waitUntil(() -> server.recorded("/zf/wxapppay").size() > once);
            presenter.submitWechatSubPay(1, 0, 30.0, 30.0, 1);
            waitUntil(() -> server.recorded("/wxPay/papay/create").size() > subs);
            com.google.gson.JsonObject body = server.recorded("/wxPay/papay/create").get(subs).getAsJsonObject("body");
            assertTrue(body.toString(), !body.has("orderTradeNo") && body.get("discountType").getAsInt() == 0
                    && body.get("userCouponId").getAsInt() == 0 && body.get("tradeType").getAsInt() == 1);
        } finally {
            HomeTabTestBase.mainScreen.pause().stop().destroy();
        }
    }
}
