package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.info.BindInfoBean;
import com.zx.a2_melvatec.ui.main.dialog.BindOrRegisterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backendstub.BackendTestBase;

/**
 * Job 31: a third-party sign-in that found no account is bound on the bind screen to an existing
 * phone account; the mail form's password starts masked under its show/hide icon; the phone form refuses a malformed number and a weak password on the screen, the
 * server refuses a wrong password, the right one binds and signs the account in. The bind's session
 * is this device's, so signing in again here is not refused for the device limit. After a rotation
 * the button still checks the form on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BindActivityTest extends BackendTestBase {
    @Test
    public void bindThirdPartyAccountToExistingPhoneAccount() throws Exception {
        String phone = "13800000031";
        server.signIn(phone, AppUtils.md5Hex("abc123"), "dev-31");
        // A Google sign-in that no account has: the login screen offers bind or register.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_agree_ll);
        login.onText("google-token-31");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindOrRegisterDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBind).performClick();

        BindActivity bind = Robolectric.buildActivity(BindActivity.class, shadowOf(login).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText number = bind.findViewById(R.id.et_login_phone_num_edit);
        EditText password = bind.findViewById(R.id.tv_login_phone_password_edit);
        // The first tab is named for the phone form under it, the second asks for the mail; the button binds.
        assertEquals(Arrays.asList("Phone", "Email"), shownWords(bind.mTabLayout));
        assertEquals("Enter your email", ((EditText) bind.findViewById(R.id.et_login_mail_edit)).getHint().toString());
        assertTrue(onScreen(number));
        assertEquals("Bind", ((TextView) bind.findViewById(R.id.bind_account_tv)).getText().toString());

        // The Email tab's password starts masked beside its show/hide icon; a tap on the icon shows it,
        // and the icon then looks different from its hidden state.
        bind.mTabLayout.setCurrentTab(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        EditText mailPassword = bind.findViewById(R.id.tv_login_mail_password_edit);
        ImageView eye = bind.findViewById(R.id.iv_login_mail_password_display);
        assertTrue(mailPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(onScreen(mailPassword) && onScreen(eye) && eye.getDrawable() != null);
        Bitmap hidden = ((BitmapDrawable) eye.getDrawable()).getBitmap();
        eye.performClick();
        assertFalse(mailPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(((BitmapDrawable) eye.getDrawable()).getBitmap().sameAs(hidden));
        bind.mTabLayout.setCurrentTab(0, false);
        shadowOf(Looper.getMainLooper()).idle();

        number.setText("1380000003x");
        password.setText("abc123");
        click(bind, R.id.bind_account_tv);
        assertEquals(bind.getString(R.string.input_phone_warn1), ShadowToast.getTextOfLatestToast());
        number.setText(phone);
        password.setText("123456");
        click(bind, R.id.bind_account_tv);
        assertEquals(bind.getString(R.string.input_password2), ShadowToast.getTextOfLatestToast());

        password.setText("abc999");
        click(bind, R.id.bind_account_tv);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("wrong account or password"));
        assertTrue(AppUtils.isBlankOrNull(TokenStore.getInstance().getToken()));

        password.setText("abc123");
        click(bind, R.id.bind_account_tv);
        waitFor(() -> !AppUtils.isBlankOrNull(TokenStore.getInstance().getToken()));
        assertEquals("7", MelvaTecApplication.getDataManager().getThirdPartyType());
        assertEquals(ServiceLocator.resolve(BindInfoBean.class).getThirdVerificationBean().getUnionid(),
                MelvaTecApplication.getDataManager().getUnionid());

        // The same Google sign-in on this device again: the account is on dev-31 and here, so it signs straight in.
        String bound = TokenStore.getInstance().getToken();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.register_agree_ll);
        again.onText("google-token-31");
        waitFor(() -> !bound.equals(TokenStore.getInstance().getToken()));
    }

    @Test
    public void bindButtonChecksTheShownFormAfterRecreation() throws Exception {
        // A rotation recreates the screen; the button then acts on the phone form that is shown.
        BindActivity bind = Robolectric.buildActivity(BindActivity.class).setup().visible().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) bind.findViewById(R.id.et_login_phone_num_edit)).setText("1380000003x");
        click(bind, R.id.bind_account_tv);
        assertEquals(bind.getString(R.string.input_phone_warn1), ShadowToast.getTextOfLatestToast());
    }
}
