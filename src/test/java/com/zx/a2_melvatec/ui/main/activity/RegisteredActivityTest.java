/*
 * Walks registration through three activities, each built from the Intent the previous one
 * started, with the test server answering every request. The mail test finds the issued code in
 * captured standard output; the phone test asks the server for it with issuedCode. Before the
 * password is set, the mail test also builds MainActivity so it can check that the main screen
 * takes up the new account. waitForStart is the link between screens: it polls until an activity
 * start is queued and hands its Intent to the next build.
 */
package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backendstub.BackendTestBase;

/**
 * Jobs 29 and 30: register by mail on the register screen, enter the code the backend stand-in
 * sent on the verification screen, choose a password on the set-password screen; the account is
 * then signed in. A code of the wrong length is refused on the screen, a wrong code by the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisteredActivityTest extends BackendTestBase {
    /**
     * One buffer serves the whole class, so it holds everything printed by every test run so far;
     * the mail test's pattern searches all of it.
     */
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * Runs once before any test, so the code printed during registration is already captured.
     */
    @BeforeClass
    public static void captureOutput() {
        // Auto-flush is on, so each println reaches the buffer at once and the pattern can find it
        // without an explicit flush.
        System.setOut(new PrintStream(out, true));
    }

    @Test
    public void registerByMailWithTheIssuedCodeAndSetAPassword() throws Exception {
        // visible() attaches the window, so the onScreen checks below can see laid-out views.
        RegisteredActivity register = Robolectric.buildActivity(RegisteredActivity.class).setup().visible().get();
        // Runs the work posted while the tabs and fragments are set up.
        shadowOf(Looper.getMainLooper()).idle();
        // The first tab is named for the mail form under it, which asks for the address alone.
        assertEquals(Arrays.asList("Email", "Phone number"), shownWords(register.mTabLayout));
        assertTrue(onScreen(register.findViewById(R.id.registered_mail_edit)));
        // The mail form shows no readable words of its own; only the tab above it names it.
        assertEquals(Collections.emptyList(), shownWords(register.mailFragment.getView()));
        // The agreement's words and its two links read on their band, beside the checkbox.
        assertTrue(onScreen(register.findViewById(R.id.agree_iv)));
        assertEquals("[]", unreadWords(register.mRegisterServicePrivacy).toString());
        // The agreement is accepted before the register tap.
        click(register, R.id.agree_ll);
        ((EditText) register.findViewById(R.id.registered_mail_edit)).setText("new.user@example.com");
        click(register, R.id.register_btn);
        // The mail registration leads to the verification screen, which is then built from this
        // Intent.
        Intent next = waitForStart(register);
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        // Captures the four digits printed for this address; find() must succeed, or group(1)
        // below has no value.
        Matcher m = Pattern.compile("verification code for email:new.user@example.com: (\\d{4})").matcher(out.toString());
        assertTrue(m.find());

        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class, next).setup().get();
        List<String> words = shownWords(verify.findViewById(android.R.id.content));
        assertTrue(words.containsAll(Arrays.asList("Enter the code sent to new.user@example.com", "Confirm")));
        assertFalse(words.contains("The code was sent to"));
        // Three digits are refused on the screen, so the length check never reaches the server.
        verify.mVerificationCodeInputEt.setText("123");
        click(verify, R.id.verification_code_above_tv);
        assertEquals("Please enter the 4-digit code", ShadowToast.getTextOfLatestToast());
        // Chosen so it can never equal the issued code: for an issued 4821 it is 0000, and only
        // when the issued code is 0000 does it become 1111.
        String wrong = m.group(1).equals("0000") ? "1111" : "0000";
        verify.mVerificationCodeInputEt.setText(wrong);
        click(verify, R.id.verification_code_above_tv);
        waitFor(() -> "verification code is wrong or expired".equals(ShadowToast.getTextOfLatestToast()));
        // A server refusal must not move on to the set-password screen.
        assertTrue(shadowOf(verify).getNextStartedActivity() == null);
        verify.mVerificationCodeInputEt.setText(m.group(1));
        click(verify, R.id.verification_code_above_tv);
        next = waitForStart(verify);
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is open behind the registration.
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        // Built before the set-password screen, so the main screen already exists when the account
        // signs in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        // Registering: the button says so, and the invitation-code field hides with its row (no invitation codes here).
        assertEquals("Register", setPassword.mPhoneresetBtn.getText().toString());
        // isShown is false only if the field or one of its parents is hidden.
        assertFalse(setPassword.mSetNewPasswordInvitationEt.isShown());
        // Letters alone are refused with the placeholder hint; abc123, mixing letters and digits,
        // is accepted later.
        setPassword.mSetNewPasswordInputEt.setText("abcdef");
        click(setPassword, R.id.phonereset_btn);
        assertEquals(setPassword.getString(R.string.text_new_modify_password_place), ShadowToast.getTextOfLatestToast());
        assertFalse(setPassword.isFinishing());
        setPassword.mSetNewPasswordInputEt.setText("abc123");
        click(setPassword, R.id.phonereset_btn);
        // The screen finishing is the sign that registration succeeded.
        waitFor(setPassword::isFinishing);

        assertNotNull(TokenStore.getInstance().getToken());
        assertFalse(TokenStore.getInstance().getToken().isEmpty());
        assertEquals("new.user@example.com", MelvaTecApplication.getDataManager().getLoginAccount());
        // The main screen takes the new user (the stand-in names it "user" + uid); the Me tab shows its uid.
        DataManager data = MelvaTecApplication.getDataManager();
        // The name is "user" followed by the uid, so a uid of 42 must give "user42"; the config is
        // checked first because its uid is read.
        waitFor(() -> data.getUserConfig() != null && ("user" + data.getUserConfig().getUid()).equals(data.getUserName()));
        main.showTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 3 in fragmentCache is the fragment that showTab(3) just opened.
        TextView uid = main.fragmentCache.get(3).getView().findViewById(R.id.show_uid);
        assertEquals("UID:" + data.getUserConfig().getUid(), uid.getText().toString());
    }

    @Test
    public void registerByPhoneOnThePhoneTabWithTheIssuedCode() throws Exception {
        RegisteredActivity register = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        // Index 1 is the phone tab; idling lets its fragment appear before its field is looked up.
        register.mTabLayout.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(register, R.id.agree_ll);
        ((EditText) register.findViewById(R.id.registered_phone_edit)).setText("13800138000");
        click(register, R.id.register_btn);
        Intent next = waitForStart(register);
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        // The server keys codes as "phone:" plus the area code without its first character, a dash
        // and the number; an area code of "+1" gives "phone:1-13800138000".
        String code = server.issuedCode("phone:" + register.phoneFragment.areaCode.substring(1) + "-13800138000");
        assertNotNull(code);

        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class, next).setup().get();
        verify.mVerificationCodeInputEt.setText(code);
        click(verify, R.id.verification_code_above_tv);
        next = waitForStart(verify);
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

        SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        setPassword.mSetNewPasswordInputEt.setText("abc123");
        click(setPassword, R.id.phonereset_btn);
        waitFor(setPassword::isFinishing);

        assertFalse(TokenStore.getInstance().getToken().isEmpty());
        assertEquals("13800138000", MelvaTecApplication.getDataManager().getLoginAccount());
    }

    /**
     * The one-element array lets the lambda keep the Intent it found. Once it is set, the
     * short-circuit stops further calls to getNextStartedActivity, which takes each queued start
     * off the queue.
     */
    private static Intent waitForStart(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
