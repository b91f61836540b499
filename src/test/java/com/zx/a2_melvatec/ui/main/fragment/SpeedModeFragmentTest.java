package com.zx.a2_melvatec.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.h5bean.ModeWarning;
import com.zx.a2_melvatec.core.event.AccelTaskSession;
import com.zx.a2_melvatec.tunnelvpn.MelvaTecJni.MelvaTecJni;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.TunnelVpnService;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.RouteSelectionActivity;
import com.zx.a2_melvatec.ui.main.dialog.ConfirmStopLineDialog;
import com.zx.a2_melvatec.ui.main.dialog.GameInhibitDialog;
import com.zx.a2_melvatec.utils.VPNUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.ui.adapter.MenuAdapter;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.SyncLock;
import backendstub.HomeTabTestBase;

/**
 * Job 9: on the home tab a signed-in free user presses accelerate, picks a mode while it starts and presses it again
 * at once; the fragment takes a line from the stand-in, starts TunnelVpnService once through VPNUtils on a config
 * with the free user's lines (no members' line), the service's status reaches the app and the
 * screen turns to the connected page, which a home tab built again during the speed-up opens on; switch line
 * opens the route selection; stop returns to the start page.
 * A signed-in user may pick global mode there; accelerating in it is for members.
 * In live mode the home tab's living switch sends a guest to log in and a signed-in user to the SVIP check.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedModeFragmentTest extends HomeTabTestBase {
    @Test
    public void accelerateConnectsThroughTheTunnelServiceAndStopReturns() throws Exception {
        MainActivity main = openHome("13800000009", null); // the user has granted the VPN consent
        SpeedModeFragment mode = home(main);
        // At rest the home tab shows the mode row, and no speeding words yet.
        List<String> words = shownWords(mode.getView());
        assertTrue(words.contains("Speed mode"));
        assertFalse(words.contains("Speeding up") || words.contains("Tap to speed up"));

        // A mode picked while the start pings its lines stops that start and brings a new page, where accelerate is
        // tapped at once. The ping waits on the lock LineSelector takes before probing, so it ends after the new start
        // has begun, as a slow ping would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        mode.speedmodeButtonIv.performClick();
        AccelTaskSession start = ServiceLocator.resolve(AccelTaskSession.class);
        synchronized (SyncLock.class) {
            waitUntil(() -> start.isPoolDone() && !start.isPingDone());
            pickMode(main, "2");
            mode = home(main);
            assertTrue(mode.speedmodeButtonIv.isClickable());
            mode.speedmodeButtonIv.performClick();
            int stopped = start.getGeneration();
            waitUntil(() -> start.getGeneration() > stopped);
        }
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TunnelVpnService.class.getName(), started.getComponent().getClassName());
        TunnelVpnService service = Robolectric.buildService(TunnelVpnService.class, started).create().startCommand(0, 1).get();

        // The service accepts the config (200), the app answers with ACTION_START, the tunnel comes up (666): one
        // tunnel, still up after the stopped start's 2 s wind-down, on the line the page names.
        waitUntil(() -> find(main.getSupportFragmentManager().getFragments(), SpeedIngFragment.class) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        assertTrue(VPNUtils.getInstance().isSpeedConnected());
        assertEquals("running", MelvaTecJni.GetInfo("state"));
        // The tunnel was given the free user's lines: the members' lines 212 and 222 are left out.
        List<Integer> servers = tunnelVideoLines();
        assertFalse(servers.isEmpty() || servers.contains(212) || servers.contains(222));
        SpeedIngFragment speeding = find(main.getSupportFragmentManager().getFragments(), SpeedIngFragment.class);
        assertNotNull(speeding);
        // Video mode (2): the title names videos.
        assertEquals("Speeding up your videos", speeding.mSpeedIngTitleTv.getText().toString());
        assertEquals("Speed-up is on", speeding.mSpeedIngSucTv.getText().toString());
        assertEquals(MelvaTecApplication.getDataManager().getDefaultlineBean().getLineName(), speeding.mSpeedIngLineTv.getText().toString());
        // The app counts as accelerating: the home tab, built again, opens on the speeding page.
        assertTrue(ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(again.getSupportFragmentManager().getFragments(), SpeedIngFragment.class) != null);

        // Switch line opens the route selection.
        speeding.getView().findViewById(com.zx.a2_melvatec.R.id.speed_sucing_line_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RouteSelectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A stop within 10 s of the start asks for confirmation first.
        speeding.getView().findViewById(com.zx.a2_melvatec.R.id.speed_ing_stop_iv).performClick();
        Dialog stop = ShadowDialog.getLatestDialog();
        assertTrue(stop instanceof ConfirmStopLineDialog);
        assertEquals("Stop the speed-up?", ((TextView) stop.findViewById(com.zx.a2_melvatec.R.id.tv_stop_line_title)).getText().toString());
        assertEquals("Cancel", ((TextView) stop.findViewById(com.zx.a2_melvatec.R.id.tv_stop_line_cancel)).getText().toString());
        stop.findViewById(com.zx.a2_melvatec.R.id.tv_stop_line_ok).performClick();
        waitUntil(() -> shadowOf(service).isStoppedBySelf()
                && home(main) != null);
        waitUntil(() -> "stopped".equals(MelvaTecJni.GetInfo("state")));
        assertFalse(ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus());
    }

    @Test
    public void aSignedInUserPicksGlobalModeOnTheHomeTab() throws Exception {
        MainActivity main = openHome("13800000019", null);
        DataManager data = MelvaTecApplication.getDataManager();
        waitUntil(() -> data.getUserInfo().getIsSupportGlobal() == 1);   // from the sign-in answer
        pickMode(main, "3");

        // The mode toast comes over the main screen and goes; the home page refreshes and stays in global mode.
        mainScreen.pause().resume();
        SpeedModeFragment mode = home(main);
        assertEquals("3", data.getNetMode());
        assertEquals(main.getString(com.zx.a2_melvatec.R.string.PropertyGlobal), mode.tvSpeedModeTile.getText().toString());
        // Accelerating in global mode is for members: the unpaid account is shown the membership prompt.
        mode.speedmodeButtonIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GameInhibitDialog.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("global", ServiceLocator.resolve(ModeWarning.class).getWarning());
    }

    @Test
    public void inLiveModeTheLivingSwitchSendsAGuestToLogInAndASignedInUserToTheSvipCheck() throws Exception {
        DataManager data = MelvaTecApplication.getDataManager();
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        data.setNetMode("13");
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> home(guest) != null);
        while (shadowOf(guest).getNextStartedActivity() != null) ;
        shadowOf(Looper.getMainLooper()).idle();
        View livingSwitch = guest.homePagerFragment.getView().findViewById(com.zx.a2_melvatec.R.id.iv_living_switch);
        assertTrue(onScreen(livingSwitch));
        livingSwitch.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // Signed in, the unpaid user is past the login gate and is shown the membership prompt.
        openHome("13800000029", null);
        data.setNetMode("13");
        mainScreen.recreate();
        MainActivity main = mainScreen.get();
        waitUntil(() -> home(main) != null);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.homePagerFragment.getView().findViewById(com.zx.a2_melvatec.R.id.iv_living_switch).performClick();
        assertEquals(GameInhibitDialog.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("living_mode", ServiceLocator.resolve(ModeWarning.class).getWarning());
    }

    /** Opens the mode picker and picks the mode with this tag. */
    private static void pickMode(MainActivity main, String tag) {
        main.showModeSelect();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.homePagerFragment.getView().findViewById(com.zx.a2_melvatec.R.id.rcv_select_mode);
        MenuAdapter modes = (MenuAdapter) list.getAdapter();
        int position = 0;
        while (!tag.equals(modes.getData().get(position).getTag())) position++;
        modes.getOnItemClickListener().onItemClick(modes, list, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
