package com.zx.a2_melvatec.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.pay.PayCallbackManager;
import app.pay.PayFlowController;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.TokenStore;

import com.google.gson.Gson;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.alipay.PaySuccess;
import com.zx.a2_melvatec.core.bean.payPalNotify.PayPalNotifyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import paydata.PayDataSource;
import backendstub.BackendTestBase;

/**
 * Job 20: after a PayPal success for a joint membership that is not yet bound (handed to the app's
 * own callback here, since no payment completes), the bind dialog opens; it gets a code for the
 * phone from the stand-in and sends the bind with it, which attaches no joint membership to an unpaid order (the phone is not stored).
 * A plain membership's success opens the buy-success dialog, which reads title, end date, then OK.
 */
@RunWith(RobolectricTestRunner.class)
public class BuySuccessBindDialogTest extends BackendTestBase {
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    @Test
    public void successOfAnUnboundJointMemberOpensTheBindDialog() throws Exception {
        DataManager data = MelvaTecApplication.getDataManager();
        TokenStore.getInstance().saveToken(server.signIn("13800000020", AppUtils.md5Hex("abc123"), "dev-20"));
        data.setFormIpAreaCode("86");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // The notify answer as the server words it for a joint membership that is not bound yet.
        PayPalNotifyBean success = new Gson().fromJson("{\"vipDay\":\"30\",\"endTime\":\"2099-01-01\","
                + "\"isJointMember\":1,\"bindStatus\":0,\"bindClaimText\":\"Bind a phone to claim\"}", PayPalNotifyBean.class);
        assertEquals(1, success.getIsJointMember());
        new PayFlowController(new PayDataSource(), new PayCallbackManager()).onPayPalResult(host, success);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(BuySuccessBindDialog.class.getName(), opened.getComponent().getClassName());

        BuySuccessBindDialog dialog = Robolectric.buildActivity(BuySuccessBindDialog.class, opened).setup().get();
        assertEquals(0.9f, dialog.getWindow().getAttributes().dimAmount, 0.001f);   // its own dim, over the theme's
        assertEquals("Bind a phone to claim", dialog.tvNotBindTip.getText().toString());
        assertEquals("+86", dialog.tvCountryCode.getText().toString());
        // The form shows in words, its fields on screen; the "not supported" notice waits for a blocked region.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Bind a phone to claim", "+86", dialog.getString(R.string.get_verification_code),
                dialog.getString(R.string.bing_now), dialog.getString(R.string.switch_bind)), shownWords(dialog.findViewById(android.R.id.content)));
        assertTrue(onScreen(dialog.etPhone) && onScreen(dialog.etCode) && onScreen(dialog.btnBind));

        dialog.etPhone.setText("13900000020");
        dialog.tvGetCode.performClick();
        waitUntil(() -> server.issuedCode("phone:86-13900000020") != null && ShadowToast.getLatestToast() != null);
        String code = server.issuedCode("phone:86-13900000020");
        assertNotNull(code);
        assertEquals(dialog.getString(R.string.verification_code_sended), ShadowToast.getTextOfLatestToast());

        dialog.etCode.setText(code);
        dialog.btnBind.performClick();
        // The stand-in takes the code with the bind (a used code is gone).
        waitUntil(() -> server.issuedCode("phone:86-13900000020") == null);
        assertNull(server.issuedCode("phone:86-13900000020"));
        shadowOf(Looper.getMainLooper()).idle();
        // The order behind it is unpaid: no joint membership is received, the dialog stays.
        assertFalse(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
        assertNotEquals("13900000020", data.getUserInfo().getPhone());

        // Under +886, whose code merely holds the digits 86, a local number gets its code too.
        data.setFormIpAreaCode("886");
        BuySuccessBindDialog taiwan = Robolectric.buildActivity(BuySuccessBindDialog.class, opened).setup().get();
        taiwan.etPhone.setText("912345678");
        taiwan.tvGetCode.performClick();
        waitUntil(() -> server.issuedCode("phone:886-912345678") != null);
        assertNotNull(server.issuedCode("phone:886-912345678"));

        // A plain membership's success opens the buy-success dialog: its title, the end date, then OK, which closes it.
        ServiceLocator.resolve(PaySuccess.class).setMeal("1 month");   // the plan the order named (PaymentManager.reportPaySuccess)
        new PayFlowController(new PayDataSource(), new PayCallbackManager()).onPayPalResult(host,
                new Gson().fromJson("{\"vipDay\":\"30\",\"endTime\":\"2099-01-01 00:00:00\"}", PayPalNotifyBean.class));
        BuySuccessNewDialog done = Robolectric.buildActivity(BuySuccessNewDialog.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList("Purchase complete: 1 month", "Membership valid until 2099-01-01", "OK"),
                shownWords(done.findViewById(android.R.id.content)));
        touch(done.confirm);
        assertTrue(done.isFinishing());
    }
}
