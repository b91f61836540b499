package com.zx.a2_melvatec.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import app.util.ServiceLocator;

import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.TunnelVpnService;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.dialog.ReconnectionDialog;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;

import backendstub.HomeTabTestBase;
import backendstub.TunBuilderShadow;

/**
 * Job 9, a line that never comes up: the service accepts the config (200) but the system gives no
 * tunnel interface, so 666 never arrives. VPNUtils' 666 watchdog hands the "stuck after 200" scene
 * to the home page, whose retry handling switches to the next line or, with none left, offers
 * the reconnect dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TunBuilderShadow.class, VpnRetryTest.NoInterfaceShadow.class})
public class VpnRetryTest extends HomeTabTestBase {
    /** The system hands out no tunnel interface. */
    @Implements(VpnService.Builder.class)
    public static class NoInterfaceShadow extends TunBuilderShadow {
        @Implementation @Override protected ParcelFileDescriptor establish() { return null; }
    }

    @Test
    public void aTunnelStuckAfter200EndsInTheAppsRetryHandling() throws Exception {
        MainActivity main = openHome("13800000041", null);
        SpeedModeFragment mode = home(main);

        mode.getView().findViewById(com.zx.a2_melvatec.R.id.speedmode_buttonIv).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        TunnelVpnService service = Robolectric.buildService(TunnelVpnService.class, started).create().startCommand(0, 1).get();

        // 200 arrives, the tunnel never does. After the watchdog window VPNUtils stops the tunnel and
        // hands the scene to the home page, which tries the next line; with no other line of this
        // mode left for a free user it offers the reconnect dialog and ends the run.
        waitUntil(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(AccelRetryScene.VPN_TIMEOUT_SCENE, VPNUtils.getInstance().getErrorDetail());
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && !ReconnectionDialog.class.getName().equals(next.getComponent().getClassName())) next = null;
        }
        assertNotNull("reconnect dialog not shown", next);
        assertTrue(mode.lineSwitched);
        assertFalse(ServiceLocator.resolve(SatusSpeed.class).isInSpeeding());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
    }

    @Test
    public void aTunnelUpAfter200StaysUpPastTheWatchdogWindow() {
        // 200, then 666 in time: the tunnel is up and no watchdog ends it later.
        VPNUtils vpn = VPNUtils.getInstance();
        vpn.onVpnStatusCode("", 200);
        vpn.onStage666Arrived();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(vpn.isSpeedConnected());
    }
}
