package com.zx.a2_melvatec.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.info.BindInfoBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;
import com.zx.a2_melvatec.ui.main.activity.BindActivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backendstub.BackendTestBase;

/**
 * Job 35: an account whose user asked to delete it. A login on the login screen's phone form is
 * answered 11003 and the logging-out dialog shows the server's message (its {…} marker dropped);
 * confirming logs in again with isVerifyLogout 1, which revokes the deletion and signs the user in.
 * On the bind screen the server answers 11021 with a plain message; confirming binds again through
 * BindActivity.onBindConfirmed. One method: both parts share the app's process-wide singletons.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggingOutDialogTest extends BackendTestBase {
    @Test
    public void pendingDeletionAccountConfirmsAndSignsIn() throws Exception {
        String phone = "13800000035";
        server.signIn(phone, AppUtils.md5Hex("abc123"), "dev-35");
        server.markDeletionPending("phone:86-" + phone);
        LoginActivity login = phoneLogin(phone);

        Dialog dialog = awaitDialog(null);
        // Its title above the server's message; the confirm keeps the account (and signs in).
        assertEquals(Arrays.asList("Account pending deletion", "This account will be deleted in 7 days. Logging in cancels the deletion.",
                "Keep account", "Cancel"), shownWords(dialog.getWindow().getDecorView()));
        assertTrue(AppUtils.isBlankOrNull(TokenStore.getInstance().getToken()));
        dialog.findViewById(2131296712).performClick();
        waitFor(() -> login.isFinishing() && !AppUtils.isBlankOrNull(TokenStore.getInstance().getToken()));
        assertFalse(dialog.isShowing());
        // A later plain login to another account pending deletion asks again.
        String next = "13800000037";
        server.signIn(next, AppUtils.md5Hex("abc123"), "dev-37");
        server.markDeletionPending("phone:86-" + next);
        phoneLogin(next);
        awaitDialog(dialog).findViewById(2131298316).performClick();

        // Bind screen: the account the third-party sign-in is bound to is pending deletion.
        String other = "13800000036";
        server.signIn(other, AppUtils.md5Hex("abc123"), "dev-36");
        server.markDeletionPending("phone:86-" + other);
        ThirdVerificationRequestBean third = ServiceLocator.resolve(ThirdVerificationRequestBean.class);
        third.setThirdPartyType("3");
        third.setUnionid("union-35");
        third.setUnionName("wx user");
        ServiceLocator.resolve(BindInfoBean.class).setThirdVerificationBean(third);
        String before = TokenStore.getInstance().getToken();
        BindActivity bind = Robolectric.buildActivity(BindActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) bind.findViewById(R.id.et_login_phone_num_edit)).setText(other);
        ((EditText) bind.findViewById(R.id.tv_login_phone_password_edit)).setText("abc123");
        click(bind, R.id.bind_account_tv);

        Dialog bindDialog = awaitDialog(dialog);
        assertEquals("This account is pending deletion. Binding it cancels the deletion.",
                ((TextView) bindDialog.findViewById(2131296698)).getText().toString());
        assertEquals(before, TokenStore.getInstance().getToken());
        bindDialog.findViewById(2131296712).performClick();
        waitFor(() -> "union-35".equals(MelvaTecApplication.getDataManager().getUnionid()));
        assertFalse(before.equals(TokenStore.getInstance().getToken()));

        // With no message from the server its buttons get no action; back closes it.
        LoggingOutDialog empty = new LoggingOutDialog(bind, "");
        empty.show();
        empty.onBackPressed();
        assertFalse(empty.isShowing());
    }

    /** Opens the login screen and signs in on its phone form with the given number and abc123. */
    private static LoginActivity phoneLogin(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((ViewPager) login.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        login.phoneFragment.setAreaCode("+86");
        click(login, R.id.register_agree_ll);
        ((EditText) login.findViewById(R.id.mLoginPhoneNumEdit)).setText(phone);
        ((EditText) login.findViewById(R.id.mLoginPhonePasswordEdit)).setText("abc123");
        click(login, R.id.login_btn);
        return login;
    }

    /** The newest logging-out dialog once it is showing, other than the one given. */
    private static Dialog awaitDialog(Dialog old) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoggingOutDialog && ShadowDialog.getLatestDialog() != old
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
