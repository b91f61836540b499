package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.LineListAdapter;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean;
import com.zx.a2_melvatec.tunnelvpn.MelvaTecJni.MelvaTecJni;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.TunnelVpnService;
import com.zx.a2_melvatec.ui.main.dialog.VpnPermissionGuideDialog;
import com.zx.a2_melvatec.ui.main.fragment.SpeedIngFragment;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;
import com.zx.a2_melvatec.utils.VPNUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backendstub.BackendTestBase;
import backendstub.HomeTabTestBase;
import backendstub.LineProbeAnswerer;
import backendstub.TunBuilderShadow;

/**
 * Job 13: from the home screen the global line screen lists the stand-in's global lines by region
 * with latency probed on 127.0.0.1; a first connect asks for the VPN consent; the line picked in the
 * list connects, becomes the default line and the tunnel comes up on it, given the global config with
 * that line as its servers. During that speed-up the home tab opens on the speeding page, and a line
 * picked on the screen restarts the tunnel on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TunBuilderShadow.class)
public class GlobalSelectionActivityTest extends BackendTestBase {
    private static LineProbeAnswerer line;

    @BeforeClass
    public static void startLine() throws Exception {
        // The stand-in's free global line 311 answers probes; the other lines stay silent.
        line = LineProbeAnswerer.start(311);
    }

    @AfterClass
    public static void stopLine() {
        line.close();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("condition not reached in time", done.getAsBoolean());
    }

    /** Once the line list is shown, picks the first region's first line and taps the line button. */
    private static void pickFirstLineAndConfirm(GlobalSelectionActivity screen) throws InterruptedException {
        waitUntil(() -> screen.routeFragment.lineAdapter != null);
        RecyclerView rows = screen.routeFragment.getView().findViewById(R.id.game_recyclerview);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.mRouteSelectionLineBt.performClick();
    }

    @Test
    public void listsProbedGlobalLinesAndConnectsThePickedOne() throws Exception {
        TokenStore.getInstance().saveToken(server.signIn("13800000013", AppUtils.md5Hex("abc123"), "dev-13"));
        MelvaTecApplication.getDataManager().setNetMode("3");
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.CONSENT")); // no VPN consent yet
        Robolectric.buildActivity(MainActivity.class).setup();
        GlobalSelectionActivity global = Robolectric.buildActivity(GlobalSelectionActivity.class).setup().get();
        waitUntil(() -> global.routeFragment.lineAdapter != null);
        LineListAdapter adapter = global.routeFragment.lineAdapter;
        // One line button, worded for a first connection; no unbound twin beside it.
        List<String> words = shownWords(global.findViewById(R.id.main_content));
        assertTrue(onScreen(global.mRouteSelectionLineBt) && words.contains("Connect to the best line"));
        assertFalse(words.contains("Confirm line"));
        assertFalse("no current line at rest, and no blank row for it", global.mRouteSelectionLineTv.isShown());
        // The stand-in's lines of type 3, one group per region.
        List<Integer> lineIds = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            for (int j = 0; j < adapter.getGroup(i).getChildCount(); j++) lineIds.add(adapter.getGroup(i).getChild(j).getLineId());
        }
        Collections.sort(lineIds);
        assertEquals("[311, 312, 321, 322]", lineIds.toString());

        // The first region was probed before listing: the answering line comes first with a
        // measured delay, its silent neighbour is marked unavailable.
        LineInfoListBean line = adapter.getGroup(0).getChild(0);
        assertEquals(311, line.getLineId());
        assertTrue(line.getLocaldelay()[1] > 0);
        assertFalse(line.isUnavailable());
        assertTrue(adapter.getGroup(0).getChild(1).isUnavailable());

        // The user taps the line's row and connects: this first connect asks for the VPN consent; given,
        // the screen closes.
        pickFirstLineAndConfirm(global);
        waitUntil(() -> shadowOf(global).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(global).getNextStartedActivityForResult();
        assertEquals(VPNUtils.REQUEST_VPN_PERMISSION, asked.requestCode);
        ShadowVpnService.setPrepareResult(null);
        shadowOf(global).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(global.isFinishing());

        // Connected again, the stand-in hands the line out, it becomes the default line and the tunnel
        // comes up on it.
        pickFirstLineAndConfirm(Robolectric.buildActivity(GlobalSelectionActivity.class).setup().get());
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        assertEquals(311, ServiceLocator.resolve(DefaultlineBean.class).getLineId());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TunnelVpnService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(TunnelVpnService.class, started).create().startCommand(0, 1);
        waitUntil(() -> VPNUtils.getInstance().isSpeedConnected());
        assertEquals("running", MelvaTecJni.GetInfo("state"));
        List<com.google.gson.JsonObject> connects = server.recorded("/line/lineConnect");
        assertEquals(311, connects.get(connects.size() - 1).getAsJsonObject("body").get("linePoolId").getAsInt());
        // The tunnel was given the global config with the picked line as its servers; the app counts as
        // accelerating, so the home tab, built again, opens on the speeding page.
        assertEquals(Arrays.asList(311, 311), tunnelVideoLines());
        assertTrue(ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> HomeTabTestBase.find(home.getSupportFragmentManager().getFragments(), SpeedIngFragment.class) != null);

        // A global speed-up run by the home tab leaves the line report naming the line in use; the
        // screen's switch below sends that report with the new pool.
        ServiceLocator.resolve(LineConfigRequeset.class).setLineId(311);
        // During the speed-up the screen names the current line; picking the other region's free
        // line restarts the tunnel on it and closes the screen.
        GlobalSelectionActivity again = Robolectric.buildActivity(GlobalSelectionActivity.class).setup().get();
        assertEquals("Current line: Smart-global region 1 line 1", again.mRouteSelectionLineTv.getText().toString());
        waitUntil(() -> again.routeFragment.lineAdapter != null);
        assertTrue(onScreen(again.mRouteSelectionLineTv));
        assertEquals("the button switches to the picked line", "Change line", again.mRouteSelectionLineBt.getText().toString());
        RecyclerView rows = again.routeFragment.getView().findViewById(R.id.game_recyclerview);
        rows.scrollToPosition(3);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(3) != null);
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();   // opens region 2
        rows.scrollToPosition(4);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(4) != null);
        rows.findViewHolderForAdapterPosition(4).itemView.performClick();
        again.mRouteSelectionLineBt.performClick();
        waitUntil(() -> again.isFinishing() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        connects = server.recorded("/line/lineConnect");
        assertEquals(321, connects.get(connects.size() - 1).getAsJsonObject("body").get("linePoolId").getAsInt());
        Robolectric.buildService(TunnelVpnService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        waitUntil(() -> VPNUtils.getInstance().isSpeedConnected() && "running".equals(MelvaTecJni.GetInfo("state")));
        assertEquals(321, ServiceLocator.resolve(DefaultlineBean.class).getLineId());
        assertEquals(Arrays.asList(321, 321), tunnelVideoLines());
        // The line screen, its region 2 opened, marks the new line as the one in use.
        GlobalSelectionActivity shown = Robolectric.buildActivity(GlobalSelectionActivity.class).setup().get();
        waitUntil(() -> shown.routeFragment.lineAdapter != null);
        RecyclerView shownRows = shown.routeFragment.getView().findViewById(R.id.game_recyclerview);
        shownRows.scrollToPosition(3);
        waitUntil(() -> shownRows.findViewHolderForAdapterPosition(3) != null);
        shownRows.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitUntil(() -> shownRows.findViewHolderForAdapterPosition(4) != null);
        assertEquals(321, shown.routeFragment.lineAdapter.getGroup(1).getChild(0).getLineId());
        assertTrue(shownRows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.currentUseLine).isShown());

        // A switch whose consent is turned down, then Later on the guide: the tunnel stays stopped and the
        // home tab goes back to its mode page, as after any other stop. (The switch above leaves a second start queued.)
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.CONSENT"));
        waitUntil(() -> HomeTabTestBase.find(home.getSupportFragmentManager().getFragments(), SpeedIngFragment.class) != null);
        pickFirstLineAndConfirm(Robolectric.buildActivity(GlobalSelectionActivity.class).setup().get());
        waitUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Robolectric.buildActivity(VpnPermissionGuideDialog.class, shadowOf(home).getNextStartedActivity()).setup().get()
                .findViewById(R.id.tv_later).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        assertNotNull(HomeTabTestBase.find(home.getSupportFragmentManager().getFragments(), SpeedModeFragment.class));
        assertNull(HomeTabTestBase.find(home.getSupportFragmentManager().getFragments(), SpeedIngFragment.class));
        assertFalse("a home built again opens on the mode page too", ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus());
    }
}
