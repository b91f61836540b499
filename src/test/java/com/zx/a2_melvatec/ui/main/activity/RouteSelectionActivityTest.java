package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.ui.adapter.LineListAdapter;
import app.util.AppUtils;
import app.util.TokenStore;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.LineExpandGroupBean;
import com.zx.a2_melvatec.ui.main.dialog.SpeedWaitDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backendstub.BackendServer;

/**
 * Job 12: the route screen lists the stand-in's lines of the current mode with latency probed on
 * 127.0.0.1; a members' line picked by hand is refused for the free user with the upgrade dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteSelectionActivityTest {
    private static BackendServer server;
    private static DatagramSocket lineServer;

    @BeforeClass
    public static void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("app.baseUrl", server.baseUrl());
        System.setProperty("kochava.baseUrl", server.baseUrl() + "kochava/");
        // The stand-in's free video line 211 listens on 127.0.0.1:20211 and answers probes {0,1,sig4}
        // with {0,1,delay LE4,slot LE2,sig4}; the other lines stay silent.
        lineServer = new DatagramSocket(20211, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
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
        t.setDaemon(true);
        t.start();
    }

    @AfterClass
    public static void stop() {
        lineServer.close();
        server.stop();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("condition not reached in time", done.getAsBoolean());
    }

    private static LineInfoListBean line(LineListAdapter adapter, int lineId, LineExpandGroupBean[] group) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            for (int j = 0; j < adapter.getGroup(i).getChildCount(); j++) {
                if (adapter.getGroup(i).getChild(j).getLineId() == lineId) {
                    group[0] = adapter.getGroup(i);
                    return adapter.getGroup(i).getChild(j);
                }
            }
        }
        return null;
    }

    @Test
    public void listsProbedLinesAndRefusesAMembersLineToAFreeUser() throws Exception {
        DataManager data = MelvaTecApplication.getDataManager();
        TokenStore.getInstance().saveToken(server.signIn("13800000012", AppUtils.md5Hex("abc123"), "dev-12"));
        data.setNetMode("2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteSelectionActivity.class)
                .putExtra(RouteSelectionActivity.IS_SMART_EXTRA, false);
        RouteSelectionActivity route = Robolectric.buildActivity(RouteSelectionActivity.class, intent).setup().get();
        waitUntil(() -> route.gameRouteFragment.lineAdapter != null && route.gameRouteFragment.lineAdapter.getGroupCount() == 2);
        LineListAdapter adapter = route.gameRouteFragment.lineAdapter;
        LineExpandGroupBean[] group = new LineExpandGroupBean[1];
        LineInfoListBean free = line(adapter, 211, group);
        // Opening region 1 (the group tap's call) probes its lines: the answering line gets a measured
        // delay, its silent neighbour none.
        adapter.lineListener.onIndexChanged(group[0].getSort());
        waitUntil(() -> !free.isChildIsLoading() && free.getLocaldelay()[1] > 0);
        assertFalse(free.isUnavailable());
        assertEquals(0, (int) line(adapter, 212, new LineExpandGroupBean[1]).getLocaldelay()[1]);

        // A members' line picked by the free user opens the upgrade dialog and connects nothing.
        adapter.presenter.onItemSelected(group[0], line(adapter, 212, group));
        route.mRouteSelectionLineBt.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SpeedWaitDialog);
        assertFalse(route.isFinishing());
    }
}
