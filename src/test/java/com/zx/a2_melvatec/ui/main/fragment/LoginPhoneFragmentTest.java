/*
 * Logs in through LoginActivity's phone page. It first starts MainActivity and waits for the app
 * config, whose area code the form shows. Invalid input must raise toasts, checked in order: an
 * empty number, "1380000002x", then a valid number with "123456". The account is signed in on the
 * server from two other devices beforehand, so a correct login starts MoreLoginDialog without
 * storing a token. The test then taps a view in the dialog's first device row and expects both
 * screens to finish with a token stored.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.PhoneResetActivity;
import com.zx.a2_melvatec.ui.main.dialog.MoreLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import backendstub.BackendTestBase;

/**
 * Job 27: log in on the login screen's phone form, whose area code comes from the app config the
 * start fetched. An empty or malformed number and a weak password
 * are refused on the screen; with the account already on two other devices the device-limit dialog
 * lists them, and logging one of them out there signs this device in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneFragmentTest extends BackendTestBase {
    @Test
    public void phoneFormRefusesBadInputAndLogsOutADeviceOverTheLimit() throws Exception {
        String phone = "13800000027";
        // Two earlier sign-ins as dev-a and dev-b put the account on two other devices; the dialog
        // later lists exactly those two.
        server.signIn(phone, AppUtils.md5Hex("abc123"), "dev-a");
        server.signIn(phone, AppUtils.md5Hex("abc123"), "dev-b");
        DataManager data = MelvaTecApplication.getDataManager();
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits on the version timestamp as well as the config itself, so the area code is ready
        // before the form is read.
        waitFor(10, () -> data.getAppConfig() != null && data.getAppConfig().getVersionTimestamp() != null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((ViewPager) login.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        LoginPhoneFragment form = login.phoneFragment;
        assertEquals("+86", form.mLoginPhoneAreacode.getText().toString());
        // The form reads as words, its remember and forgot-password row shown; the latter opens the phone reset.
        assertEquals(Arrays.asList("+86", "Remember password", "Forgot password"), shownWords(form.getView()));
        click(login, R.id.tv_retrieve_password);
        assertEquals(PhoneResetActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Taps the agreement row before any login attempt.
        click(login, R.id.register_agree_ll);

        // The number field is still empty here, which gives the wrong-username toast.
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.string_wrong_username), ShadowToast.getTextOfLatestToast());
        form.mLoginPhoneNumEdit.setText("1380000002x");
        form.mLoginPhonePasswordEdit.setText("abc123");
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.string_wrong_username), ShadowToast.getTextOfLatestToast());
        form.mLoginPhoneNumEdit.setText(phone);
        form.mLoginPhonePasswordEdit.setText("123456");
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.string_wrong_password), ShadowToast.getTextOfLatestToast());

        form.mLoginPhonePasswordEdit.setText("abc123");
        click(login, R.id.login_btn);
        // A one-slot array lets the lambda keep the Intent; checking it first stops the wait from
        // taking more started activities once one is found.
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MoreLoginDialog.class.getName(), next[0].getComponent().getClassName());
        // No token is stored while the device-limit dialog is up.
        assertTrue(AppUtils.isBlankOrNull(TokenStore.getInstance().getToken()));

        MoreLoginDialog limit = Robolectric.buildActivity(MoreLoginDialog.class, next[0]).setup().visible().get();
        // The dialog's window dims what lies behind it at 0.9.
        assertEquals(0.9f, limit.getWindow().getAttributes().dimAmount, 0.001f);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView devices = limit.findViewById(R.id.more_login_rl);
        assertEquals(2, devices.getAdapter().getItemCount());
        // Layout creates the view holders, so position 0 has a view to tap.
        layOut(devices, 1080, 1920);
        devices.findViewHolderForAdapterPosition(0).itemView.findViewById(2131297835).performClick();
        waitFor(login::isFinishing);
        assertTrue(limit.isFinishing());
        // Logging out one device from the dialog signs this device in and finishes both screens.
        assertTrue(!AppUtils.isBlankOrNull(TokenStore.getInstance().getToken()));
    }
}
