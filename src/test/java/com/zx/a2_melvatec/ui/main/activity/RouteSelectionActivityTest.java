package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.LineListAdapter;
import app.util.AppUtils;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean;
import com.zx.a2_melvatec.tunnelvpn.MelvaTecJni.MelvaTecJni;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.TunnelVpnService;
import com.zx.a2_melvatec.ui.main.dialog.SpeedWaitDialog;
import com.zx.a2_melvatec.utils.VPNUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backendstub.BackendTestBase;
import backendstub.TunBuilderShadow;

/**
 * Job 12: from the home screen a free user opens the route screen, which lists the stand-in's lines
 * of the current mode with latency probed on 127.0.0.1; a members' line is refused with the upgrade
 * dialog; the free line 211 picked in the list connects and the tunnel comes up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TunBuilderShadow.class)
public class RouteSelectionActivityTest extends BackendTestBase {
    private static DatagramSocket lineServer;
    private static volatile boolean ticking = true;

    @BeforeClass
    public static void startLine() throws Exception {
        // The stand-in's free video line 211 listens on 127.0.0.1:20211 and answers probes {0,1,sig4}
        // with {0,1,delay LE4,slot LE2,sig4}; the other lines stay silent.
        lineServer = new DatagramSocket(20211, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            byte[] in = new byte[64];
            while (!lineServer.isClosed()) {
                try {
                    DatagramPacket p = new DatagramPacket(in, in.length);
                    lineServer.receive(p);
                    byte[] out = {0, 1, 7, 0, 0, 0, 1, 0, in[2], in[3], in[4], in[5]};
                    lineServer.send(new DatagramPacket(out, 12, p.getAddress(), p.getPort()));
                } catch (Exception e) {
                    return;
                }
            }
        });
        // The probers time themselves with SystemClock, which Robolectric holds still while the main
        // thread waits for them, so it is moved along with real time.
        daemon(() -> {
            while (ticking) {
                try { Thread.sleep(2); } catch (InterruptedException e) { return; }
                ShadowSystemClock.advanceBy(Duration.ofMillis(2));
            }
        });
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    @AfterClass
    public static void stopLine() {
        ticking = false;
        lineServer.close();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("condition not reached in time", done.getAsBoolean());
    }

    /** Taps the list row of a line, as the user does. */
    private static LineInfoListBean tapLine(RouteSelectionActivity route, int lineId) throws InterruptedException {
        LineListAdapter adapter = route.gameRouteFragment.lineAdapter;
        RecyclerView list = route.gameRouteFragment.getView().findViewById(R.id.game_recyclerview);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            for (int j = 0; j < adapter.getGroup(i).getChildCount(); j++) {
                if (adapter.getGroup(i).getChild(j).getLineId() != lineId) continue;
                int position = adapter.getFlatPosition(i) + 1 + j;
                waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
                list.findViewHolderForAdapterPosition(position).itemView.performClick();
                return adapter.getGroup(i).getChild(j);
            }
        }
        throw new AssertionError("line " + lineId + " not listed");
    }

    @Test
    public void listsProbedLinesRefusesAMembersLineAndConnectsThePickedFreeLine() throws Exception {
        TokenStore.getInstance().saveToken(server.signIn("13800000012", AppUtils.md5Hex("abc123"), "dev-12"));
        MelvaTecApplication.getDataManager().setNetMode("2");
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        ShadowVpnService.setPrepareResult(null); // the user has granted the VPN consent
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteSelectionActivity.class)
                .putExtra(RouteSelectionActivity.IS_SMART_EXTRA, false);
        RouteSelectionActivity route = Robolectric.buildActivity(RouteSelectionActivity.class, intent).setup().get();
        waitUntil(() -> route.gameRouteFragment.lineAdapter != null && route.gameRouteFragment.lineAdapter.getGroupCount() == 2);

        // Opening the list probes the first region: the answering line gets a measured delay, its
        // silent neighbour none.
        LineListAdapter adapter = route.gameRouteFragment.lineAdapter;
        LineInfoListBean free = adapter.getGroup(0).getChild(adapter.getGroup(0).getChild(0).getLineId() == 211 ? 0 : 1);
        waitUntil(() -> !free.isChildIsLoading() && free.getLocaldelay()[1] > 0);
        assertFalse(free.isUnavailable());

        // A members' line picked by the free user opens the upgrade dialog and connects nothing.
        assertEquals(0, (int) tapLine(route, 212).getLocaldelay()[1]);
        route.mRouteSelectionLineBt.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SpeedWaitDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_later).performClick();
        assertFalse(route.isFinishing());

        // The free line picked instead connects: the stand-in hands it out and the tunnel comes up on it.
        tapLine(route, 211);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the confirm button's 1 s tap guard
        route.mRouteSelectionLineBt.performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TunnelVpnService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(TunnelVpnService.class, started).create().startCommand(0, 1);
        waitUntil(() -> VPNUtils.getInstance().isSpeedConnected());
        assertEquals("running", MelvaTecJni.GetInfo("state"));
        List<com.google.gson.JsonObject> connects = server.recorded("/line/lineConnect");
        assertEquals(211, connects.get(connects.size() - 1).getAsJsonObject("body").get("linePoolId").getAsInt());
        assertTrue(route.isFinishing());
    }
}
