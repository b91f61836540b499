/*
 * Tests the scan-to-log-in page against the test server. The decoded qrCode and time are put on
 * the ScanLoginBean that ServiceLocator resolves, before the page is built. Its requests are then
 * counted among the calls the server recorded to /user/scanQr. The first recorded call must carry
 * isConfirm "0" and the second, after the tap, "1", both under the same uid. A second test checks
 * that the close-icon field holds the view with its id.
 */
package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.TokenStore;

import com.google.gson.JsonObject;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.info.ScanLoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backendstub.BackendTestBase;

/**
 * Job 37: the code ScanActivity decoded (qrCode, time) opens the confirmation page, which reports
 * the scan to /user/scanQr; confirming approves the login for the signed-in account and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginActivityTest extends BackendTestBase {
    @Test
    public void confirmingTheScannedCodeApprovesTheLogin() throws Exception {
        TokenStore.getInstance().saveToken(server.signIn("13800000037", AppUtils.md5Hex("abc123"), "dev-37"));
        // The page is built afterwards, so these values must already be on the resolved bean.
        ScanLoginBean scanned = ServiceLocator.resolve(ScanLoginBean.class);
        scanned.setQrCode("qr-0037");
        scanned.setTime("1700000000");

        ScanLoginActivity page = Robolectric.buildActivity(ScanLoginActivity.class).setup().get();
        // The page reports the scan on opening, before any tap.
        waitForScans(1);
        assertFalse(page.isFinishing());
        assertEquals(Arrays.asList("Scan to log in", "Scan to log in on another device", "Confirm login", "Cancel"),
                shownWords(page.getWindow().getDecorView()));
        assertTrue(onScreen(page.findViewById(R.id.scan_confirm)) && onScreen(page.findViewById(R.id.scan_cancel)));
        page.findViewById(R.id.scan_confirm).performClick();
        waitForScans(2);
        // Up to 100 rounds of 20 ms for the page to close after the confirmation.
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(page.isFinishing());
        List<JsonObject> scans = server.recorded("/user/scanQr");
        assertEquals("0", scans.get(0).getAsJsonObject("body").get("isConfirm").getAsString());
        JsonObject confirm = scans.get(1).getAsJsonObject("body");
        assertEquals("1", confirm.get("isConfirm").getAsString());
        assertEquals("qr-0037", confirm.get("qrCode").getAsString());
        // The uid sits at the top level of each recorded call, beside its body, and must match
        // across the report and the confirmation.
        assertEquals(scans.get(1).get("uid").getAsString(), scans.get(0).get("uid").getAsString());
    }

    @Test
    public void theCloseIconFieldHoldsTheViewItsAnnotationNames() {
        ScanLoginActivity page = Robolectric.buildActivity(ScanLoginActivity.class).setup().get();
        assertSame(page.findViewById(R.id.no_have_network_close_page_for_webview), page.mClosePageForWebview);
    }

    /**
     * Polls up to 250 rounds of 20 ms, about 5 s. It then asserts the exact count, so one call too
     * many fails as well as one too few.
     */
    private static void waitForScans(int count) throws InterruptedException {
        for (int i = 0; i < 250 && server.recorded("/user/scanQr").size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, server.recorded("/user/scanQr").size());
    }
}
