/*
 * Walks a forgotten-password reset end to end against the backend held in the inherited server
 * field. The phone account is registered first; the reset screen then asks for a code, and the
 * test reads the issued four-digit code from standard output, captured before any test runs. A
 * wrong code must be refused and leave the screen open; the right one must finish it with the
 * success toast. A LoginPresenter with a recording view then signs in with the new password, and a
 * fresh reset screen's toolbar button must open the mail reset.
 */
package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.contract.LoginContract;
import app.presenter2.LoginPresenter;
import app.util.AppUtils;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.http.exception.ServerException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backendstub.BackendTestBase;

/**
 * Job 33: a user who forgot the password asks for a code on the phone reset screen, is refused
 * with a wrong code, then sets a new password with the issued one and can log in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneResetActivityTest extends BackendTestBase {
    /**
     * Collects everything printed by the whole class and is never cleared, so the matchers below
     * scan all output so far and find() returns the earliest match.
     */
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeClass
    public static void captureOutput() {
        // Runs once before the first test, so the code line printed during the test is caught;
        // autoflush makes each println reach the buffer at once.
        System.setOut(new PrintStream(out, true));
    }

    @Test
    public void resetWithTheIssuedCodeThenLogIn() throws Exception {
        String phone = "13800000033";
        server.signIn(phone, AppUtils.md5Hex("abc123"), "dev-33");
        PhoneResetActivity reset = Robolectric.buildActivity(PhoneResetActivity.class).setup().get();
        // Title, the link to the mail reset, the phone row, the code row and the button, in words.
        assertEquals(Arrays.asList("Reset password", "Use email instead", "+86", "Get code", "Reset password"),
                shownWords(reset.findViewById(android.R.id.content)));
        assertTrue(reset.mRegisteredPhonePasswordEdit.isShown());
        reset.mRegisteredPhoneEdit.setText(phone);
        click(reset, R.id.registered_phone_getverification_tv);
        // The group captures exactly four digits after the phone key, for example "verification
        // code for phone:86-13800000033: 4821" yields 4821.
        Pattern issued = Pattern.compile("verification code for phone:86-" + phone + ": (\\d{4})");
        waitFor(() -> issued.matcher(out.toString()).find());
        Matcher m = issued.matcher(out.toString());
        assertTrue(m.find());

        reset.mRegisteredPhonePasswordEdit.setText("abc456");
        // Picks a code that surely differs from the issued one: issued 0000 gives 1111, any other
        // value such as 4821 gives 0000.
        reset.mRegisteredPhoneVerificationEdit.setText(m.group(1).equals("0000") ? "1111" : "0000");
        click(reset, R.id.register_btn);
        waitFor(() -> "verification code is wrong or expired".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
        reset.mRegisteredPhoneVerificationEdit.setText(m.group(1));
        click(reset, R.id.register_btn);
        waitFor(reset::isFinishing);
        assertEquals(reset.getString(R.string.activity_reset_password_is_success), ShadowToast.getTextOfLatestToast());

        // Records each view callback in order, so the final check fails on a refusal, online limit
        // or re-login prompt as well as on a repeated success.
        List<String> events = new ArrayList<>();
        LoginPresenter login = new LoginPresenter(MelvaTecApplication.getDataManager());
        login.attachView(new LoginContract.View() {
            @Override public void onLoginPrepare() { }
            @Override public void onLoginSuccess() { events.add("loggedIn"); }
            @Override public void showOnlineLimit(int isOnlineLimit) { events.add("limit"); }
            @Override public void showLoginAgain() { events.add("again"); }
            @Override public void handleServerError(ServerException e) { events.add("refused"); }
        });
        login.login(phone, "86", "", "abc456", "0", "android", "dev-33", "3.68.1", "", "model", "", 1, null);
        // Waits only for the first callback; anything added later than this is not seen by the
        // assertion.
        waitFor(() -> !events.isEmpty());
        assertEquals("[loggedIn]", events.toString());

        PhoneResetActivity again = Robolectric.buildActivity(PhoneResetActivity.class).setup().get();
        click(again, R.id.common_toolbar_reset_tv);
        assertEquals(MailResetActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
