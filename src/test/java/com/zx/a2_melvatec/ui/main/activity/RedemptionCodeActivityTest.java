/*
 * Drives the redemption screen against the test server: a signed-in user first taps with an empty
 * field, then submits a code the server refuses. After the refusal it fetches the VIP info itself
 * to prove the account was not upgraded. Each wait idles the main looper and sleeps in turn, so
 * that asynchronous replies posted to the main thread get run.
 */
package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.TokenStore;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.login.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backendstub.BackendTestBase;

/**
 * Job 38: a signed-in user enters a redemption code; the backend stand-in refuses it, the screen
 * shows the server's message and stays open, and the account is still not a member.
 */
@RunWith(RobolectricTestRunner.class)
public class RedemptionCodeActivityTest extends BackendTestBase {
    @Test
    public void refusedCodeIsReportedAndTheAccountStaysUnpaid() throws Exception {
        // The token is saved before the activity is built, so the screen starts signed in.
        TokenStore.getInstance().saveToken(server.signIn("13800000038", "abc123", "dev-38"));
        MelvaTecApplication.getDataManager().setLoginPassword("abc123");
        RedemptionCodeActivity activity = Robolectric.buildActivity(RedemptionCodeActivity.class).setup().get();

        activity.mRedemptionCodeActionBt.performClick();
        // An empty field is refused on the screen itself, before any request is sent.
        assertEquals("Please enter a redemption code", ShadowToast.getTextOfLatestToast());
        // Clearing the toast is needed because the loop below stops at the first non-null latest
        // toast; without the reset this toast would end it at once.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();    // lets the click debouncer take the next click

        activity.mRedemptionCodeInputEt.setText("GIFT-2024-0001");
        activity.mRedemptionCodeActionBt.performClick();
        // At most 200 rounds of 25 ms, about 5 s, before the assertion below decides.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertEquals("invalid redemption code", ShadowToast.getTextOfLatestToast());
        // A null next activity means the refusal started no other screen.
        assertNull("no success dialog", shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        List<LoginBean> vip = new ArrayList<>();
        // The VIP request goes through the retry wrapper, and its reply is mapped to LoginBean and
        // collected into the list.
        ClassMappedTransformUtils.mapAs(LoginBean.class, PaymentRetryUtils.withRetry(
                MelvaTecApplication.getDataManager().getVipInfo("1", "3.68.1"))).subscribe(bean -> vip.add((LoginBean) bean));
        for (int i = 0; i < 200 && vip.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // If no reply came within the 200 rounds, the list is empty and get(0) throws instead of
        // reporting an assertion.
        assertTrue(vip.get(0).isFreeUser());
    }
}
