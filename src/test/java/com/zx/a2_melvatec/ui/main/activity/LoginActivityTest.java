package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.main.dialog.ServiceTermsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backendstub.BackendTestBase;

/**
 * Job 28: third-party sign-in from the login screen. Without the terms accepted the terms dialog
 * opens instead; QQ (stand-in) is cancelled, WeChat is not installed and the Google sign-in screen
 * comes back cancelled. Each time the screen stays on login with no account signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTestBase {
    @Test
    public void cancelledThirdPartySignInLeavesTheUserOnLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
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

        assertFalse(login.isFinishing());
        assertTrue(AppUtils.isEmpty2(TokenStore.getInstance().getToken()));
    }
}
