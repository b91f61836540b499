package com.zx.a2_melvatec.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;
import app.util.TokenStore;

import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.tunnelvpn.MelvaTecJni.MelvaTecJni;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.TunnelVpnService;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.dialog.ConfirmStopLineDialog;
import com.zx.a2_melvatec.utils.VPNUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backendstub.BackendTestBase;
import backendstub.TunBuilderShadow;

/**
 * Job 9: on the home tab a signed-in free user presses accelerate; the fragment takes a line from the
 * stand-in, starts TunnelVpnService through VPNUtils, the service's status reaches the app and the
 * screen turns to the connected page; stop returns to the start page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TunBuilderShadow.class)
public class SpeedModeFragmentTest extends BackendTestBase {
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("condition not reached in time", done.getAsBoolean());
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    @Test
    public void accelerateConnectsThroughTheTunnelServiceAndStopReturns() throws Exception {
        DataManager data = MelvaTecApplication.getDataManager();
        TokenStore.getInstance().saveToken(server.signIn("13800000009", AppUtils.md5Hex("abc123"), "dev-9"));
        data.setLoginAccount("13800000009");
        data.setLoginAreaCode("86");
        data.setIdentityType("0");
        data.setLoginPassword("abc123");
        data.setNetMode("2");
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        ShadowVpnService.setPrepareResult(null); // the user has granted the VPN consent
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(main.getSupportFragmentManager().getFragments(), SpeedModeFragment.class) != null);
        SpeedModeFragment mode = find(main.getSupportFragmentManager().getFragments(), SpeedModeFragment.class);

        mode.speedmodeButtonIv.performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TunnelVpnService.class.getName(), started.getComponent().getClassName());
        TunnelVpnService service = Robolectric.buildService(TunnelVpnService.class, started).create().startCommand(0, 1).get();

        // The service accepts the config (200), the app answers with ACTION_START, the tunnel comes up (666).
        waitUntil(() -> find(main.getSupportFragmentManager().getFragments(), SpeedIngFragment.class) != null);
        assertTrue(VPNUtils.getInstance().isSpeedConnected());
        assertEquals("running", MelvaTecJni.GetInfo("state"));
        SpeedIngFragment speeding = find(main.getSupportFragmentManager().getFragments(), SpeedIngFragment.class);
        assertNotNull(speeding);

        // A stop within 10 s of the start asks for confirmation first.
        speeding.getView().findViewById(com.zx.a2_melvatec.R.id.speed_ing_stop_iv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmStopLineDialog);
        ShadowDialog.getLatestDialog().findViewById(com.zx.a2_melvatec.R.id.tv_stop_line_ok).performClick();
        waitUntil(() -> shadowOf(service).isStoppedBySelf()
                && find(main.getSupportFragmentManager().getFragments(), SpeedModeFragment.class) != null);
        waitUntil(() -> "stopped".equals(MelvaTecJni.GetInfo("state")));
    }
}
