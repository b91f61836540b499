package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ui.adapter.LineListAdapter;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.TokenStore;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.LineExpandGroupBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backendstub.BackendServer;

/** Job 13: the global line screen lists the stand-in's global lines by region; a picked line connects and becomes the default line. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSelectionActivityTest {
    private static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("app.baseUrl", server.baseUrl());
        System.setProperty("kochava.baseUrl", server.baseUrl() + "kochava/");
    }

    @AfterClass
    public static void stop() {
        ticking = false;
        server.stop();
    }

    private static volatile boolean ticking = true;

    /**
     * Connecting probes the picked line on a worker while the main thread waits for it; the prober
     * times itself with SystemClock, which Robolectric holds still, so it is moved along with real time.
     */
    private static void tickClock() {
        Thread t = new Thread(() -> {
            while (ticking) {
                try { Thread.sleep(2); } catch (InterruptedException e) { return; }
                ShadowSystemClock.advanceBy(Duration.ofMillis(2));
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("condition not reached in time", done.getAsBoolean());
    }

    @Test
    public void listsGlobalLinesAndConnectsThePickedOne() throws Exception {
        TokenStore.getInstance().saveToken(server.signIn("13800000013", AppUtils.md5Hex("abc123"), "dev-13"));
        MelvaTecApplication.getDataManager().setNetMode("3");
        GlobalSelectionActivity global = Robolectric.buildActivity(GlobalSelectionActivity.class).setup().get();
        waitUntil(() -> global.routeFragment.lineAdapter != null);
        LineListAdapter adapter = global.routeFragment.lineAdapter;
        // The stand-in's lines of type 3, one group per region.
        List<Integer> lineIds = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            for (int j = 0; j < adapter.getGroup(i).getChildCount(); j++) lineIds.add(adapter.getGroup(i).getChild(j).getLineId());
        }
        java.util.Collections.sort(lineIds);
        assertEquals("[311, 312, 321, 322]", lineIds.toString());

        LineExpandGroupBean region2 = adapter.getGroup(1);
        LineInfoListBean picked = region2.getChild(0);
        adapter.presenter.onItemSelected(region2, picked);
        tickClock();
        global.mRouteSelectionLineBt.performClick();
        waitUntil(() -> ServiceLocator.resolve(DefaultlineBean.class).getLineId() == picked.getLineId());
        assertEquals(321, picked.getLineId());
        assertEquals(picked.getLineName(), ServiceLocator.resolve(DefaultlineBean.class).getLineName());
    }
}
