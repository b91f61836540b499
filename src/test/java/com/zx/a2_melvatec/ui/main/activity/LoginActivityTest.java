package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.util.AppUtils;
import app.util.TokenStore;

import com.flyco.tablayout.SlidingTabLayout;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.main.dialog.BindOrRegisterDialog;
import com.zx.a2_melvatec.ui.main.dialog.ServiceTermsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backendstub.BackendTestBase;

/**
 * Job 28: third-party sign-in from the login screen. Without the terms accepted the terms dialog
 * opens instead; QQ (stand-in) is cancelled, WeChat is not installed, and the Google and Facebook
 * sign-in screens come back cancelled. Each time the screen stays on login with no account signed in.
 * A Google account that no account has is offered bind or register; registering it as new signs it
 * in, and its next sign-in goes straight in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest extends BackendTestBase {
    @Test
    public void cancelledThirdPartySignInLeavesTheUserOnLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen reads as words: one Log in, the agreement once, the register, remember and
        // forgot-password entries, the other ways to log in; no stray More.
        List<String> words = shownWords(login.findViewById(R.id.root_layout));
        assertEquals(1, Collections.frequency(words, "Log in"));
        assertEquals(1, Collections.frequency(words, login.getString(R.string.s4_register_login_service_clause)));
        assertTrue(words.containsAll(Arrays.asList("Register", "Remember password", "Forgot password", "Other ways to log in")));
        assertFalse(words.contains("More"));
        // The Email and Phone tabs read on what is under them, the selected one in a colour of its own.
        SlidingTabLayout tabs = login.findViewById(R.id.tableLayout);
        assertEquals(2, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView tab = tabs.getTitleView(i);
            View under = tab;
            while (under.getBackground() == null) under = (View) under.getParent();
            assertTrue(ColorUtils.calculateContrast(tab.getCurrentTextColor(), ((ColorDrawable) under.getBackground()).getColor()) >= 4.5);
            assertEquals(i == tabs.getCurrentTab(), tab.getCurrentTextColor() == tabs.getTitleView(tabs.getCurrentTab()).getCurrentTextColor());
        }
        for (int id : new int[]{R.id.login_btn, R.id.register_tv, R.id.login_forgot_password_tv, R.id.register_agree_ll, R.id.mAgreeIv}) {
            assertTrue(onScreen(login.findViewById(id)));
        }
        // The agreement's words and its two links read on their band.
        assertEquals("[]", unreadWords(login.mRegisterServicePrivacy).toString());
        click(login, R.id.register_tv);
        assertEquals(RegisteredActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.login_forgot_password_tv);
        assertEquals(MailResetActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        click(login, R.id.mLoginQQWrap);
        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals(ServiceTermsDialog.class.getName(), terms.getComponent().getClassName());
        // The terms dialog opens and links the two documents its sentence names.
        Spanned text = (Spanned) ((TextView) Robolectric.buildActivity(ServiceTermsDialog.class, terms).setup().get()
                .findViewById(R.id.content)).getText();
        assertEquals("Please read and agree to the Terms of Service and the User Agreement", text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String linked = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertTrue(linked, linked.equals("Terms of Service") || linked.equals("User Agreement"));
        }

        click(login, R.id.register_agree_ll);
        click(login, R.id.mLoginQQWrap);
        assertEquals(login.getString(R.string.qq_login_error), ShadowToast.getTextOfLatestToast());

        click(login, R.id.mLoginWechatWrap);
        assertEquals("Please install WeChat first", ShadowToast.getTextOfLatestToast());

        click(login, R.id.mLoginGoogleWrap);
        Intent google = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(google, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.find_new_google_sign_in), ShadowToast.getTextOfLatestToast());

        click(login, R.id.mLoginFacebookWrap);
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", facebook.intent.getComponent().getClassName());
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(login.isFinishing());
        assertTrue(AppUtils.isBlankOrNull(TokenStore.getInstance().getToken()));
    }

    @Test
    public void aNewGoogleAccountRegistersAsNewThenSignsStraightIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_agree_ll);
        login.onText("google-token-28");   // what the Google sign-in hands on
        waitFor(() -> offers() == 1);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> !AppUtils.isBlankOrNull(TokenStore.getInstance().getToken()));
        String first = TokenStore.getInstance().getToken();

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.register_agree_ll);
        again.onText("google-token-28");
        waitFor(() -> !first.equals(TokenStore.getInstance().getToken()));
        assertEquals(1, offers());
    }

    /** How many bind-or-register dialogs the sign-ins have shown. */
    private static int offers() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof BindOrRegisterDialog) n++;
        return n;
    }
}
