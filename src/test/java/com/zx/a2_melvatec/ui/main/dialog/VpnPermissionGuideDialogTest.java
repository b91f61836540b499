package com.zx.a2_melvatec.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.tunnelvpn.MelvaTecJni.MelvaTecJni;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.TunnelVpnService;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.fragment.SpeedIngFragment;
import com.zx.a2_melvatec.utils.VPNUtils;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import backendstub.HomeTabTestBase;

/**
 * Job 9/15: a user who turns the system VPN consent down gets the guide dialog; "Open" asks for the consent again,
 * "Later" returns the home tab to rest; tapped again at once and the consent given, the acceleration connects and
 * the earlier stop's wind-down leaves the new tunnel up.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnPermissionGuideDialogTest extends HomeTabTestBase {
    /** Waits for the app to open the system consent screen and returns its request. */
    private static ShadowActivity.IntentForResult consentAsked(MainActivity main) throws InterruptedException {
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> {
            for (ShadowActivity.IntentForResult r; asked[0] == null && (r = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
                if (r.requestCode == VPNUtils.REQUEST_VPN_PERMISSION) asked[0] = r;
            }
            return asked[0] != null;
        });
        return asked[0];
    }

    @Test
    public void refusedConsentIsAskedAgainFromTheGuideAndThenConnects() throws Exception {
        MainActivity main = openHome("13800000018", new Intent("android.net.vpn.CONSENT")); // consent not given yet
        home(main).getView()
                .findViewById(R.id.speedmode_buttonIv).performClick();

        // The user turns the system consent down: the guide dialog opens over the home screen.
        shadowOf(main).receiveResult(consentAsked(main).intent, Activity.RESULT_CANCELED, null);
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertNotNull(guide);
        assertEquals(VpnPermissionGuideDialog.class.getName(), guide.getComponent().getClassName());
        VpnPermissionGuideDialog dialog = Robolectric.buildActivity(VpnPermissionGuideDialog.class, guide).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // It reads its two choices as words, on screen.
        assertEquals(Arrays.asList(dialog.getString(R.string.label_tv_open), dialog.getString(R.string.btn_later)),
                shownWords(dialog.findViewById(android.R.id.content)));
        assertTrue(onScreen(dialog.findViewById(R.id.tv_open)) && onScreen(dialog.findViewById(R.id.tv_later)));

        // "Open" asks again; turned down again, the guide comes back.
        dialog.findViewById(R.id.tv_open).performClick();
        assertTrue(dialog.isFinishing());
        shadowOf(main).receiveResult(consentAsked(main).intent, Activity.RESULT_CANCELED, null);
        dialog = Robolectric.buildActivity(VpnPermissionGuideDialog.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // "Later" ends the start at once: the home tab rests, its button enabled and no line search shown.
        View button = home(main).getView().findViewById(R.id.speedmode_buttonIv);
        assertFalse(button.isClickable());
        dialog.findViewById(R.id.tv_later).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isClickable());
        assertFalse(shownWords(home(main).getView()).contains(main.getString(R.string.text_7f110572)));

        // Tapped again at once, within the stop's 2 s wind-down, the consent is given this time: the run goes on
        // to a connected line, which stays up after that wind-down.
        button.performClick();
        ShadowActivity.IntentForResult again = consentAsked(main);
        ShadowVpnService.setPrepareResult(null);
        shadowOf(main).receiveResult(again.intent, Activity.RESULT_OK, null);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TunnelVpnService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(TunnelVpnService.class, started).create().startCommand(0, 1);
        waitUntil(() -> find(main.getSupportFragmentManager().getFragments(), SpeedIngFragment.class) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(VPNUtils.getInstance().isSpeedConnected());
        assertEquals("running", MelvaTecJni.GetInfo("state"));
    }
}
