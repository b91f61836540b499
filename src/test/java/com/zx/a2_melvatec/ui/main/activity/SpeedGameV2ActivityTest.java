package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.TokenStore;

import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonParser;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.event.AccelTaskSession;
import com.zx.a2_melvatec.tunnelvpn.MelvaTecJni.MelvaTecJni;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.TunnelVpnService;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.GameListViewHolder;
import com.zx.a2_melvatec.ui.main.dialog.GameConnectDialog;
import com.zx.a2_melvatec.ui.main.dialog.GameInhibitDialog;
import com.zx.a2_melvatec.ui.main.fragment.GameLibraryFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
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
 * Job 10: in game mode a signed-in free user taps the stand-in's limited-free game, picks its second
 * region, and the game page loads the stand-in's lines of that region, walks its staged progress,
 * starts the tunnel service, reports the line it chose (accepted for the limited-free game) and charts
 * the pings the service reports; a region switch restarts the tunnel on the new region's line, keeping the
 * page; stop ends the run and opens the report. A game that is not limited-free is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TunBuilderShadow.class)
public class SpeedGameV2ActivityTest extends BackendTestBase {
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static GameLibraryFragment library(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof GameLibraryFragment) return (GameLibraryFragment) f;
            GameLibraryFragment child = f.isAdded() ? library(f.getChildFragmentManager().getFragments()) : null;
            if (child != null) return child;
        }
        return null;
    }

    private static ActivityController<MainActivity> home;

    @After
    public void leaveHome() {
        home.pause().stop().destroy();
    }

    /**
     * Lets the page run until done, checking the staged progress on the way: each checkpoint is
     * passed only once its step is done.
     */
    private static void runStages(SpeedGameV2Activity game, AccelTaskSession session, StringBuilder seen, BooleanSupplier done)
            throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean() && !game.isFinishing(); i++) {
            int p = game.progress;
            if (!seen.toString().endsWith(" " + p)) seen.append(' ').append(p);
            assertTrue("passed 32 before the line pool" + seen, p <= 32 || session.isPoolDone());
            assertTrue("passed 42 before the pings" + seen, p <= 42 || session.isPingDone());
            assertTrue("passed 52 before the area config" + seen, p <= 52 || session.isAreaConfigDone());
            assertTrue("passed 60 before the line choice" + seen, p <= 60 || session.isSelectDone());
            assertTrue("passed 72 before the VPN consent" + seen, p <= 72 || session.isVpnPrepReady());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("stages seen:" + seen + " finishing=" + game.isFinishing(), done.getAsBoolean());
    }

    /** The next activity of that class the app started (skipping others), waiting a little for it; null if none. */
    private static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A signed-in free account in game mode, with the stand-in's games A and C installed; returns the game row views. */
    private static MainActivity gameHome() throws Exception {
        for (String pkg : new String[]{"com.example.gamea", "com.example.gamec"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        DataManager data = MelvaTecApplication.getDataManager();
        TokenStore.getInstance().saveToken(server.signIn("13800000010", AppUtils.md5Hex("abc123"), "dev-10"));
        data.setLoginAccount("13800000010");
        data.setLoginAreaCode("86");
        data.setIdentityType("0");
        data.setLoginPassword("abc123");
        data.setNetMode("1");
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        waitUntil(() -> library(main.getSupportFragmentManager().getFragments()) != null
                && library(main.getSupportFragmentManager().getFragments()).adapter != null
                && !library(main.getSupportFragmentManager().getFragments()).adapter.getData().isEmpty());
        return main;
    }

    /** The row of the named game, laid out so its views can be tapped. */
    private static View row(MainActivity main, String name) {
        GameLibraryFragment lib = library(main.getSupportFragmentManager().getFragments());
        RecyclerView rv = lib.getView().findViewById(com.zx.a2_melvatec.R.id.game_more_rv);
        List<PackInfoList> rows = lib.adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.get(i).getName())) {
                int position = lib.adapter.getHeaderLayoutCount() + i;
                GameListViewHolder holder = lib.adapter.createViewHolder(rv, lib.adapter.getItemViewType(position));
                lib.adapter.bindViewHolder(holder, position);
                return holder.itemView;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void aLimitedFreeGameAcceleratesStageByStageStartsTheTunnelAndChartsThePings() throws Exception {
        // The two lines of the stand-in's game region 2 (ports 20121, 20122) answer the page's UDP latency probes.
        try (DatagramSocket line1 = lineServer(20121); DatagramSocket line2 = lineServer(20122)) {
            accelerate();
        }
    }

    /** A line server's ping responder: answers each probe {0,1,sig4} with {0,1,delay LE4,slot LE2,sig4}. */
    private static DatagramSocket lineServer(int port) throws Exception {
        DatagramSocket s = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            byte[] in = new byte[64];
            while (!s.isClosed()) {
                try {
                    DatagramPacket p = new DatagramPacket(in, in.length);
                    s.receive(p);
                    byte[] out = {0, 1, 7, 0, 0, 0, 2, 0, in[2], in[3], in[4], in[5]};
                    s.send(new DatagramPacket(out, 12, p.getAddress(), p.getPort()));
                } catch (Exception e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return s;
    }

    private void accelerate() throws Exception {
        MainActivity main = gameHome();
        int confirms = server.recorded("/application/free/confirm").size();
        // Game A has two regions: the tap opens the region picker; picking region 2 checks the game at the stand-in.
        row(main, "Sample Game A").findViewById(2131296839).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNull("the picker has no title bar", picker.findViewById(com.zx.a2_melvatec.R.id.title));
        RecyclerView regions = picker.findViewById(com.zx.a2_melvatec.R.id.select_area_rv);
        layOut(regions, 1080, 1920);
        assertEquals("[Region 2]", shownWords(regions.findViewHolderForAdapterPosition(1).itemView).toString());
        regions.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = started(SpeedGameV2Activity.class);
        assertNotNull(open);
        assertEquals(confirms + 1, server.recorded("/application/free/confirm").size());

        SpeedGameV2Activity game = Robolectric.buildActivity(SpeedGameV2Activity.class, open).setup().get();
        assertEquals("Region 2", game.selectedPack.getSelectArea().getRegionName());
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        // At 72 the page asks for the VPN consent; the user grants it.
        StringBuilder seen = new StringBuilder();
        runStages(game, session, seen, () -> game.progress == 72 && game.mSpeedmodeSppedProTv.isStopped());
        // The speeding page shows the game and its progress.
        assertTrue(onScreen(game.mSpeedmodeSppedProTv) && onScreen(game.gameName));
        Intent consent = null;
        for (ShadowActivity.IntentForResult r; (r = shadowOf(game).getNextStartedActivityForResult()) != null; ) {
            if (r.requestCode == 23491) consent = r.intent;
        }
        assertNotNull(consent);
        ShadowVpnService.setPrepareResult(null);
        shadowOf(game).receiveResult(consent, Activity.RESULT_OK, null);
        runStages(game, session, seen, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent tunnel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TunnelVpnService.class.getName(), tunnel.getComponent().getClassName());
        assertFalse(game.isFinishing());
        // The game page's consent is no line switch: home stays the game list and no reconnect starts a second tunnel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(main.homePagerFragment.hasActiveSpeedMode());
        assertTrue(library(main.homePagerFragment.getChildFragmentManager().getFragments()).isVisible());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());

        // The tunnel service reports pings; the page shows them and charts before and after.
        Intent ping = new Intent("MelvaTec.Json.Info").setPackage(game.getPackageName())
                .putExtra("MelvaTec.Intent.Ext1", "ping").putExtra("MelvaTec.Intent.Ext2", "45-0-0-120-0");
        game.sendBroadcast(ping);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("45", game.tvAfterSpeed.getText().toString());
        assertEquals("120", game.tvBeforeSpeed.getText().toString());
        assertEquals("62", game.tvSpeedUp.getText().toString());
        LineData chart = game.chartSpeedLineSteps.getData();
        assertEquals(2, chart.getDataSetCount());
        assertEquals(45f, chart.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(120f, chart.getDataSetByIndex(1).getEntryForIndex(0).getY(), 0f);

        // The tunnel comes up (666); the page reports the line it chose, one of region 2 (line region
        // 12), which the stand-in accepts for the limited-free game.
        Robolectric.buildService(TunnelVpnService.class, tunnel).create().startCommand(0, 1);
        waitUntil(() -> game.scrollSpeeded.getVisibility() == View.VISIBLE && !server.recorded("/line/lineConnect").isEmpty());
        assertEquals(View.VISIBLE, game.scrollSpeeded.getVisibility());
        assertEquals(12, server.recorded("/line/lineConnect").get(0).getAsJsonObject("body").get("linePoolId").getAsInt() / 10);
        // The result page names each figure, and its bottom bar offers opening the game and stopping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> words = shownWords(game.scrollSpeeded);
        assertTrue(words.toString(), words.containsAll(java.util.Arrays.asList("Before (ms)", "120", "After (ms)", "45", "Improvement (%)", "62")));
        assertTrue(onScreen(game.tvAfterSpeed) && onScreen(game.lineNameTv));
        assertEquals("[Open game, Stop the speed-up]", shownWords(game.linBottomBtns).toString());
        assertTrue(onScreen(game.findViewById(2131296852)));

        // The user switches to region 1 during the speed-up: the picker hands the pick to the switch
        // prompt, whose confirm stops the tunnel and starts it again on region 1's line (11x); the page stays.
        touch(game.areaNameTv);
        RecyclerView areas = ShadowDialog.getLatestDialog().findViewById(com.zx.a2_melvatec.R.id.select_area_rv);
        layOut(areas, 1080, 1920);
        areas.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity prompt = Robolectric.buildActivity(GameConnectDialog.class, started(GameConnectDialog.class)).setup().get();
        touch(prompt.findViewById(2131296697));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(game.isFinishing());
        runStages(game, ServiceLocator.resolve(AccelTaskSession.class), new StringBuilder(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Robolectric.buildService(TunnelVpnService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        waitUntil(() -> game.scrollSpeeded.getVisibility() == View.VISIBLE && server.recorded("/line/lineConnect").size() == 2);
        assertEquals("Region 1", game.areaNameTv.getText().toString());
        assertEquals(11, server.recorded("/line/lineConnect").get(1).getAsJsonObject("body").get("linePoolId").getAsInt() / 10);
        assertEquals(11, JsonParser.parseString(MelvaTecJni.GetInfo("config")).getAsJsonObject()
                .getAsJsonArray("game_server_list").get(0).getAsJsonObject().get("line_id").getAsInt() / 10);
        // A data record the tunnel sends again once the switch went on, when no stop waits for it, is
        // dropped: nothing is reported and the restarted run keeps the page.
        int before = server.recorded("/lineSpeedData/addReport").size();
        game.sendBroadcast(new Intent("MelvaTec.Json.Info").setPackage(game.getPackageName())
                .putExtra("MelvaTec.Intent.Ext1", "data_record").putExtra("MelvaTec.Intent.Ext2", MelvaTecJni.GetInfo("data_record")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(game.isFinishing());
        assertEquals(before, server.recorded("/lineSpeedData/addReport").size());

        // Stop ends the run: the page takes the tunnel's data record, hands it to the stand-in and
        // closes, and home opens the report.
        int reports = server.recorded("/lineSpeedData/addReport").size();
        click(game, 2131296852);
        assertNotNull(started(SpeedEffectActivity.class));
        assertEquals(reports + 1, server.recorded("/lineSpeedData/addReport").size());
        waitUntil(game::isFinishing);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aFreeUserIsRefusedAGameThatIsNotLimitedFree() throws Exception {
        MainActivity main = gameHome();
        int confirms = server.recorded("/application/free/confirm").size();
        row(main, "Sample Game C").findViewById(2131296839).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView regions = picker.findViewById(com.zx.a2_melvatec.R.id.select_area_rv);
        layOut(regions, 1080, 1920);
        regions.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent refused = started(GameInhibitDialog.class);
        assertNotNull(refused);
        // It shows only what its own code fills: the reason and the way to membership.
        GameInhibitDialog inhibit = Robolectric.buildActivity(GameInhibitDialog.class, refused).setup().get();
        assertEquals("[Free users cannot speed up this game. Become a member to speed it up., Become a member]",
                shownWords(inhibit.findViewById(android.R.id.content)).toString());
        assertEquals(confirms, server.recorded("/application/free/confirm").size());
        assertEquals(null, started(SpeedGameV2Activity.class));
    }
}
