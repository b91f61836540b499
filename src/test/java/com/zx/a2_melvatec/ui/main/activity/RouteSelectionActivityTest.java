package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.contract.LineContract;
import app.presenter.LineSelectPresenter;
import app.ui.adapter.LineListAdapter;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.linedefault.SelectLineBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean;
import com.zx.a2_melvatec.core.bean.savePing.SaveServiceList;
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
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backendstub.BackendTestBase;
import backendstub.LineProbeAnswerer;
import backendstub.TunBuilderShadow;

/**
 * Job 12: from the home screen a free user opens the route screen, which lists the stand-in's lines
 * of the current mode with latency probed on 127.0.0.1; a members' line is refused with the upgrade
 * dialog; the free line 211 picked in the list connects and the tunnel comes up on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TunBuilderShadow.class)
public class RouteSelectionActivityTest extends BackendTestBase {
    private static LineProbeAnswerer line;

    @BeforeClass
    public static void startLine() throws Exception {
        // The stand-in's free video line 211 answers probes; the other lines stay silent.
        line = LineProbeAnswerer.start(211);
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

    @Test
    public void aGameLineRetestedBeforeAnyVideoListIsReported() throws Exception {
        TokenStore.getInstance().saveToken(server.signIn("13800000112", AppUtils.md5Hex("abc123"), "dev-112"));
        DataManager dataManager = MelvaTecApplication.getDataManager();
        dataManager.setNetMode("1");
        ServiceLocator.resolve(SaveServiceList.class).setLineDefaults(new ArrayList<>());
        LineInfoListBean line = new LineInfoListBean();
        line.setLinePoolId(111);
        line.setLocaldelay(new Integer[]{3, 3, 10});
        ServiceLocator.resolve(SelectLineBean.class).putLine(1, line);
        LineSelectPresenter presenter = new LineSelectPresenter(dataManager);
        presenter.attachView((LineContract.LineView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LineContract.LineView.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
        // Game mode with no video servers stored yet: the picked line alone is reported.
        presenter.testLine("111", 1, 111);
        waitUntil(() -> server.recorded("/line/lineConnect").stream().anyMatch(c -> c.getAsJsonObject("body").get("linePoolId").getAsInt() == 111));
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

        // The line list and the confirm button share the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(onScreen(route.mRouteSelectionLineBt) && onScreen(route.gameRouteFragment.getView()));
        assertEquals("Choose line", route.mRouteSelectionLineBt.getText().toString());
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
        // The tunnel was given the picked line as its servers, not the stand-in's whole list.
        assertEquals(Arrays.asList(211, 211), tunnelVideoLines());
        assertTrue(route.isFinishing());
    }
}
