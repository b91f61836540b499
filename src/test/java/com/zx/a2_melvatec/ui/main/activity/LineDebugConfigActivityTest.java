/*
 * Checks that LineDebugConfigActivity lists the line config held in ServiceLocator under
 * LineDebugConfigJson. The first test registers a config, expects more than one row, then removes
 * it and expects an empty list. The second test starts a speed-up from the home tab, runs the
 * TunnelVpnService that was started, and opens the screen from the running page's title to see the
 * config the tunnel was given. ServiceLocator.instances is static, so each held config is removed
 * after every test.
 */
package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.util.ServiceLocator;

import com.google.gson.Gson;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineDebugConfigJson;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.TunnelVpnService;
import com.zx.a2_melvatec.ui.main.fragment.SpeedIngFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.HomeTabTestBase;

/** The debug screen shows the line config JSON held by ServiceLocator, and nothing without one. */
@RunWith(RobolectricTestRunner.class)
public class LineDebugConfigActivityTest extends HomeTabTestBase {

    @After
    public void forget() {
        // Without this removal, a config registered here would still be held when the next test
        // builds the screen.
        ServiceLocator.instances.remove(LineDebugConfigJson.class);
    }

    @Test
    public void showsTheHeldConfigAndNothingWithoutOne() {
        String json = "{\"server_addr\":\"127.0.0.1:20311\",\"lines\":[1,2]}";
        // Round-trips a map through Gson so that the bean's lineConfigJson field gets the JSON
        // string by its serialized name.
        ServiceLocator.register(LineDebugConfigJson.class,
                new Gson().fromJson(new Gson().toJson(java.util.Collections.singletonMap("lineConfigJson", json)), LineDebugConfigJson.class));
        LineDebugConfigActivity shown = Robolectric.buildActivity(LineDebugConfigActivity.class).setup().get();
        // Only "more than one row" is asserted, because the JSON's two keys and its array may be
        // split into rows in more than one way.
        assertTrue(shown.jsonRecyclerView.getAdapter().getItemCount() > 1);

        // Removing the config before building the second screen makes that screen find nothing to
        // show.
        ServiceLocator.instances.remove(LineDebugConfigJson.class);
        LineDebugConfigActivity empty = Robolectric.buildActivity(LineDebugConfigActivity.class).setup().get();
        assertEquals(0, empty.jsonRecyclerView.getAdapter().getItemCount());
    }

    /** Job 59: on the running page the title opens the screen, which shows the config the tunnel was given. */
    @Test
    public void theRunningPageTitleOpensTheTunnelsConfig() throws Exception {
        MainActivity main = openHome("13800000059", null); // the user has granted the VPN consent
        home(main).getView().findViewById(R.id.speedmode_buttonIv).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Runs the service with flags 0 and start id 1, the way the system would start it.
        Robolectric.buildService(TunnelVpnService.class, started).create().startCommand(0, 1);
        waitUntil(() -> find(main.getSupportFragmentManager().getFragments(), SpeedIngFragment.class) != null);
        SpeedIngFragment speeding = find(main.getSupportFragmentManager().getFragments(), SpeedIngFragment.class);

        // This empty loop drains every activity started so far, so the next read returns the one
        // opened by the title click.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        speeding.getView().findViewById(R.id.speed_ing_title_tv).performClick();
        Intent debug = shadowOf(main).getNextStartedActivity();
        assertEquals(LineDebugConfigActivity.class.getName(), debug.getComponent().getClassName());
        LineDebugConfigActivity screen = Robolectric.buildActivity(LineDebugConfigActivity.class, debug).setup().get();
        assertTrue(screen.jsonRecyclerView.getAdapter().getItemCount() > 1);
    }
}
