/*
 * Checks, under Robolectric, the reports the main screen sends to the test backend at start-up and
 * after a sign-in. Cache files and a push token are prepared first because the start-up report
 * reads them; MainActivity is then built, and the recorded bodies of /update/insapp and
 * /sys/newDeviceInfo are compared with the device id, the model and both tokens. A sign-in is then
 * driven through LoginActivity's real views. After it, a /update/programs body with the same
 * device code must be recorded, and two cached main-screen fragments must appear.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.firebase.MyFirebaseMessagingService;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.util.AppUtils;
import backendstub.BackendTestBase;

/** Job 58: the main screen reports the installed apps, the device and its push tokens to the backend. */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest extends BackendTestBase {
    @Test
    public void theMainScreenReportsTheDeviceAndItsApps() throws Exception {
        // Written before MainActivity is built so the device report finds the app version and the
        // second push token already on disk.
        File dir = new File(Constants.CACHE_BASE_DIR);
        AppUtils.writeTextFile(dir, "protocol", "3.68.1");
        AppUtils.writeTextFile(dir, "UMentTOken", "um-token-1");
        // FCM hands the app its token; the start-up report sends it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-1");
        // Read once up front and compared with deviceCode in both the installed-apps report and
        // the programs report.
        String device = AppUtils.getDeviceIdOrAndroidId();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(10, () -> !server.recorded("/update/insapp").isEmpty() && !server.recorded("/sys/newDeviceInfo").isEmpty());
        JsonObject insapp = server.recorded("/update/insapp").get(0).getAsJsonObject("body");
        assertEquals(device, insapp.get("deviceCode").getAsString());
        assertTrue(insapp.get("programs").isJsonArray());
        JsonObject deviceInfo = server.recorded("/sys/newDeviceInfo").get(0).getAsJsonObject("body");
        assertEquals("fcm-token-1", deviceInfo.get("deviceToken").getAsString());
        assertEquals(Build.MODEL, deviceInfo.get("deviceModel").getAsString());
        assertEquals("um-token-1", deviceInfo.get("umDeviceToken").getAsString());

        // A sign-in on the login screen, which the backend answers with programList 1, reports this device's programs.
        assertTrue(server.recorded("/update/programs").isEmpty());
        // Before sign-in nothing has been reported to /update/programs and fragment slot 4 has not
        // been created yet.
        assertNull(main.fragmentCache.get(4));
        // Registers the account at the backend with the MD5 hex of abc123 and device dev-58,
        // before the form signs in with that number and password.
        server.signIn("13800000058", AppUtils.md5Hex("abc123"), "dev-58");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((ViewPager) login.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Switches to the phone-login page and idles so its fragment's views exist before they are
        // filled in.
        shadowOf(Looper.getMainLooper()).idle();
        login.phoneFragment.setAreaCode("+86");
        ((EditText) login.phoneFragment.getView().findViewById(R.id.mLoginPhoneNumEdit)).setText("13800000058");
        ((EditText) login.phoneFragment.getView().findViewById(R.id.mLoginPhonePasswordEdit)).setText("abc123");
        // The agreement row is clicked before the login button, so the form is submitted with the
        // terms accepted.
        click(login, R.id.register_agree_ll);
        click(login, R.id.login_btn);
        // Waits for the programs report that the sign-in triggers and checks it carries the same
        // device code as the start-up report.
        waitFor(10, () -> !server.recorded("/update/programs").isEmpty());
        assertEquals(device, server.recorded("/update/programs").get(0).getAsJsonObject("body").get("deviceCode").getAsString());
        // The sign-in also opens the welfare and device tabs, closed to the guest at start (job 6).
        waitFor(() -> main.fragmentCache.get(1) != null && main.fragmentCache.get(4) != null);
    }
}
