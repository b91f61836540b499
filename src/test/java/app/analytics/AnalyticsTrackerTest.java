/*
 * Checks the analytics path end to end on the main screen. A protocol file is written and the main
 * activity is built, and the analytics tracker is initialised. A listener is then registered on
 * the SensorsData singleton to capture each tracked event. A click on the home circle then has to
 * produce the named event. The test polls the captured list while draining the main looper, then
 * checks the button name and the client type. It also checks that the channel matches what
 * AppUtils reports.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.AppUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backendstub.BackendTestBase;

/**
 * Job 55: a tap on the home circle of the main screen (the acceleration funnel's mode switch)
 * reaches the served SensorsData SDK's track with the app's event name, its own property and the
 * app's common properties.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest extends BackendTestBase {
    @Test
    public void modeSwitchTapIsTrackedWithTheAppsProperties() throws Exception {
        // The file is written before the activity is built, so the screen's startup already finds
        // it in the cache directory.
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AnalyticsTracker.getInstance().ensureInitialized();
        // The list is copy-on-write because the SDK may deliver events on its own thread while the
        // loop below iterates it.
        List<JSONObject> tracked = new CopyOnWriteArrayList<>();
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override public void trackEvent(JSONObject event) { tracked.add(event); }
            // Only trackEvent matters here; the identity callbacks are left empty.
            @Override public void login() { }
            @Override public void logout() { }
            @Override public void identify() { }
            @Override public void resetAnonymousId() { }
        });

        main.findViewById(R.id.home_bt_circle).performClick();
        JSONObject event = null;
        // Polls at most 200 rounds of a looper drain plus a 25 ms sleep, about five seconds. It
        // stops as soon as the named event shows up.
        for (int i = 0; i < 200 && event == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (JSONObject e : tracked) {
                if ("accelerationModeSwitchClick".equals(e.optString("event"))) event = e;
            }
            Thread.sleep(25);
        }
        // The failure message prints every captured event, to show what was tracked instead.
        assertTrue("event not tracked: " + tracked, event != null);
        JSONObject props = event.getJSONObject("properties");
        assertEquals("切换模式", props.getString("btn_name"));
        assertEquals("Android", props.getString("client_type"));
        assertEquals(AppUtils.getChannelName(), props.getString("channel"));
    }
}
