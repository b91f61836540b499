package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.google.gson.JsonObject;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.event.Programs;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.util.AppUtils;
import event.EventBus;
import backendstub.BackendTestBase;

/** Job 58: the main screen reports the installed apps, the device and its push tokens to the backend. */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest extends BackendTestBase {
    @Test
    public void theMainScreenReportsTheDeviceAndItsApps() throws Exception {
        File dir = new File(Constants.CACHE_BASE_DIR);
        AppUtils.writeTextFile(dir, "protocol", "3.68.1");
        AppUtils.writeTextFile(dir, "UMentTOken", "um-token-1");
        MelvaTecApplication.getDataManager().setFireBaseToken("fcm-token-1");
        String device = AppUtils.getDeviceIdOrAndroidId();

        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(10, () -> !server.recorded("/update/insapp").isEmpty() && !server.recorded("/sys/newDeviceInfo").isEmpty());
        JsonObject insapp = server.recorded("/update/insapp").get(0).getAsJsonObject("body");
        assertEquals(device, insapp.get("deviceCode").getAsString());
        assertTrue(insapp.get("programs").isJsonArray());
        JsonObject deviceInfo = server.recorded("/sys/newDeviceInfo").get(0).getAsJsonObject("body");
        assertEquals("fcm-token-1", deviceInfo.get("deviceToken").getAsString());
        assertEquals(Build.MODEL, deviceInfo.get("deviceModel").getAsString());
        assertEquals("um-token-1", deviceInfo.get("umDeviceToken").getAsString());

        // A sign-in posts Programs, which reports this device's programs.
        EventBus.getInstance().post(new Programs());
        waitFor(10, () -> !server.recorded("/update/programs").isEmpty());
        assertEquals(device, server.recorded("/update/programs").get(0).getAsJsonObject("body").get("deviceCode").getAsString());
    }
}
