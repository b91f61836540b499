package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import app.util.AppUtils;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backendstub.BackendTestBase;

/**
 * Jobs 33 and 27 by mail: a malformed mail is refused on the reset screen, the code the backend
 * stand-in mailed resets the password, and the login screen's mail form then refuses a malformed
 * mail on the screen and signs in with the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class MailResetActivityTest extends BackendTestBase {
    @Test
    public void resetByMailThenLogInOnTheMailForm() throws Exception {
        String mail = "reset.user@example.com";
        server.signIn(mail, AppUtils.md5Hex("abc123"), "dev-33m");
        MailResetActivity reset = Robolectric.buildActivity(MailResetActivity.class).setup().get();
        // Title, the link to the phone reset, the code row and the button, in words; no invitation field.
        assertEquals(Arrays.asList("Reset password", "Use phone number instead", "Get code", "Reset"),
                shownWords(reset.findViewById(android.R.id.content)));
        assertTrue(reset.mRegisteredMailPasswordEdit.isShown());
        assertFalse(reset.mRegisteredMailInvitationcodeEdit.isShown());
        // The eye looks different once it shows the password.
        Bitmap hidden = ((BitmapDrawable) reset.mRegisteredMailPasswordDisplayIv.getDrawable()).getBitmap();
        click(reset, R.id.registered_mail_password_display_iv);
        assertFalse(((BitmapDrawable) reset.mRegisteredMailPasswordDisplayIv.getDrawable()).getBitmap().sameAs(hidden));
        reset.mRegisteredMailEdit.setText("reset.user@example");
        click(reset, R.id.phonereset_btn);
        assertEquals(reset.getString(2131822398), ShadowToast.getTextOfLatestToast());

        reset.mRegisteredMailEdit.setText(mail);
        click(reset, R.id.registered_mail_getverification_tv);
        waitFor(() -> server.issuedCode("email:" + mail) != null);
        reset.mRegisteredMailVerificationEdit.setText(server.issuedCode("email:" + mail));
        reset.mRegisteredMailPasswordEdit.setText("abc456");
        click(reset, R.id.phonereset_btn);
        waitFor(reset::isFinishing);
        assertEquals(reset.getString(2131821785), ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        click(login, R.id.register_agree_ll);
        EditText account = login.findViewById(R.id.login_mail_edit);
        EditText password = login.findViewById(R.id.login_password_edit);
        account.setText("reset.user.example.com");
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.account_not_exist), ShadowToast.getTextOfLatestToast());
        account.setText(mail);
        password.setText("abc456");
        click(login, R.id.login_btn);
        waitFor(login::isFinishing);
        assertTrue(!AppUtils.isBlankOrNull(TokenStore.getInstance().getToken()));
        assertEquals(mail, MelvaTecApplication.getDataManager().getLoginAccount());
    }
}
