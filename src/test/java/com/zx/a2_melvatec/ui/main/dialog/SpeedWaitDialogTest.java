package com.zx.a2_melvatec.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.TunnelVpnService;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.VideoPlayActivity;
import com.zx.a2_melvatec.ui.main.fragment.SpeedIngFragment;
import com.zx.a2_melvatec.utils.VPNUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backendstub.HomeTabTestBase;

/**
 * Job 9 (free users): in busy hours a free user's accelerate stops at the wait dialog; watching the
 * ad video to the end of its countdown and closing it lets the same run go on to a connected line.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedWaitDialogTest extends HomeTabTestBase {
    @Test
    public void aFreeUserWatchesTheAdToTheEndAndTheLineConnects() throws Exception {
        server.setBusyTime(true);
        MainActivity main = openHome("13800000017", null);
        home(main).getView()
                .findViewById(R.id.speedmode_buttonIv).performClick();

        // The run halts at the wait dialog; no tunnel is started while it is up.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SpeedWaitDialog && ShadowDialog.getLatestDialog().isShowing());
        SpeedWaitDialog wait = (SpeedWaitDialog) ShadowDialog.getLatestDialog();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        wait.findViewById(R.id.layout_watch_ad).performClick();

        // The ad video plays under its countdown; closing it after the end counts as watched.
        Intent play = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (VideoPlayActivity.class.getName().equals(next.getComponent().getClassName())) play = next;
        }
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        String close = player.getString(R.string.txt_close);
        waitUntil(() -> close.contentEquals(player.countdownView.getText()));
        player.countdownView.performClick();

        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        assertFalse(wait.isShowing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TunnelVpnService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(TunnelVpnService.class, started).create().startCommand(0, 1);
        waitUntil(() -> find(main.getSupportFragmentManager().getFragments(), SpeedIngFragment.class) != null);
        assertTrue(VPNUtils.getInstance().isSpeedConnected());
    }
}
