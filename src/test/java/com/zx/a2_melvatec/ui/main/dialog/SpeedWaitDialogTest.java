package com.zx.a2_melvatec.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backendstub.HomeTabTestBase;

/**
 * Job 9 (free users): in busy hours a free user's accelerate stops at the wait dialog; tapping its
 * words "Watch an ad", watching the ad video to the end of its countdown and closing it lets the same
 * run go on to a connected line, on the speeding page of its mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeedWaitDialogTest extends HomeTabTestBase {
    @Test
    public void aFreeUserWatchesTheAdToTheEndAndTheLineConnects() throws Exception {
        server.setBusyTime(true);
        MelvaTecApplication.getDataManager().setNavigationStatus(true);     // the first-run tutorial was seen
        MainActivity main = openHome("13800000017", null);
        // The home page of this signed-in, never-paid, online user shows no banner its code has not shown.
        String homeWords = String.join("|", shownWords(main.homePagerFragment.getView()));
        for (String banner : new String[]{"Network connection error", "Your membership ends soon", "Your membership has ended", "Something went wrong"}) {
            assertFalse(homeWords, homeWords.contains(banner));
        }
        home(main).getView()
                .findViewById(R.id.speedmode_buttonIv).performClick();

        // The run halts at the wait dialog; no tunnel is started while it is up.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SpeedWaitDialog && ShadowDialog.getLatestDialog().isShowing());
        SpeedWaitDialog wait = (SpeedWaitDialog) ShadowDialog.getLatestDialog();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        // It offers the ad and none of the lines of its other cases; a tap on the words "Watch an ad" plays the ad.
        List<String> words = shownWords(wait.getWindow().getDecorView());
        assertTrue(words.toString(), words.contains("Watch an ad"));
        for (int other : new int[]{R.string.label_tv_vip_info, R.string.label_contactEmail, R.string.label_tv_speed_wait_line_speed_limit, R.string.label_tv_speed_wait_line_queue_info}) {
            assertFalse(words.toString(), words.contains(main.getString(other)));
        }
        assertEquals("its confirm opens the member page", "Become a member", ((TextView) wait.findViewById(R.id.bt_speed_time)).getText().toString());
        touch(wait.findViewById(R.id.tv_watch_ad));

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
        // The speeding page names the video mode it runs, with its stop button on screen.
        View speeding = find(main.getSupportFragmentManager().getFragments(), SpeedIngFragment.class).getView();
        waitUntil(() -> "Video mode".contentEquals(((TextView) speeding.findViewById(R.id.speed_ing_mode_tv)).getText()));
        assertTrue(onScreen(speeding.findViewById(R.id.speed_ing_stop_iv)));
        // With the never-paid notice ("to remove limits", "Upgrade") and the success tip ("View details") up, every word reads,
        // the free line's grey on its light band.
        waitUntil(() -> shownWords(speeding).contains("to remove limits") && shownWords(speeding).contains("View details"));
        assertEquals("[]", unreadWords(speeding).toString());
    }
}
