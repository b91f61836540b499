/*
 * Drives the rewarded video player under Robolectric's paused main looper. play() writes a small
 * file to the cache dir, starts the player for result from a plain host activity through
 * launchFromFile, and builds the player from the captured intent. advance() moves the looper's
 * clock, so the countdown runs in simulated seconds. Each test clears the seen-the-ad flag in the
 * app's DataManager, then reads it after the countdown runs out, is cut short or is paused.
 */
package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.ui.main.dialog.CloseVideoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import backendstub.BackendTestBase;

/**
 * Job 48: the rewarded video plays under its countdown; the reward (the ad counted as seen) comes
 * only when the countdown has run out, not when the viewer closes the video early.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest extends BackendTestBase {
    private DataManager data;

    @Before
    public void notSeenYet() {
        data = MelvaTecApplication.getDataManager();
        data.setHaveSeenTheAd(false);
    }

    /** Launches the player the way AdVideoLauncher does, for a downloaded video of the given length. */
    private static ActivityController<VideoPlayActivity> play(int seconds) throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "promo.mp4");
        // A few bytes are enough for the file to exist and not be empty; no real video decodes
        // here.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag is static and outlives one launch, so it is cleared so that each play() starts
        // alike.
        VideoPlayActivity.launched = false;
        VideoPlayActivity.launchFromFile(host, video, seconds);
        // Taken as started-for-result, so its request code can be checked against the player's own
        // constant.
        ShadowActivity.IntentForResult launch = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(VideoPlayActivity.REQUEST_CODE, launch.requestCode);
        return Robolectric.buildActivity(VideoPlayActivity.class, launch.intent).setup();
    }

    private static void advance(int seconds) {
        // idleFor runs every main-looper task due within the span and moves the clock with it; no
        // real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theRewardComesWhenTheCountdownEnds() throws Exception {
        ActivityController<VideoPlayActivity> controller = play(5);
        VideoPlayActivity player = controller.get();
        // With a 5-second video, 3 seconds leave 2 to go: no reward yet, and the label still shows
        // seconds.
        advance(3);
        assertFalse(data.getHaveSeenTheAd());
        assertTrue(player.countdownView.getText().toString().endsWith(player.getString(R.string.time_second)));

        // 3 more seconds make 6, past the 5, so the countdown has run out, the reward is stored
        // and the label turns to close.
        advance(3);
        assertTrue(data.getHaveSeenTheAd());
        assertEquals(player.getString(R.string.txt_close), player.countdownView.getText().toString());
        player.countdownView.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void closingEarlyAsksFirstAndGivesNoReward() throws Exception {
        ActivityController<VideoPlayActivity> controller = play(5);
        VideoPlayActivity player = controller.get();
        // After 2 of 5 seconds the countdown is still running, so a click asks first instead of
        // finishing.
        advance(2);
        player.countdownView.performClick();
        Intent ask = shadowOf(player).getNextStartedActivity();
        assertEquals(CloseVideoDialog.class.getName(), ask.getComponent().getClassName());
        assertFalse(player.isFinishing());

        // "Close video" in the dialog closes the player; the countdown stops with it.
        CloseVideoDialog dialog = Robolectric.buildActivity(CloseVideoDialog.class, ask).setup().get();
        // It reads only the words its own code sets.
        assertEquals("[关闭视频?, 您将停止加速, 继续观看视频, 关闭视频]", shownWords(dialog.findViewById(android.R.id.content)).toString());
        dialog.findViewById(2131296697).performClick();
        assertTrue(player.isFinishing());
        // The controller is taken through pause, stop and destroy, and 10 more seconds pass, far
        // past the 5, so any tick left behind would have shown up as a reward.
        controller.pause().stop().destroy();
        advance(10);
        assertFalse(data.getHaveSeenTheAd());
        assertFalse(player.rewardGranted);
    }

    @Test
    public void timeSpentInTheBackgroundDoesNotCount() throws Exception {
        ActivityController<VideoPlayActivity> controller = play(5);
        advance(2);
        controller.pause();
        advance(10);
        assertFalse(data.getHaveSeenTheAd());
        // The countdown goes on from the seconds that were left, not from the start.
        controller.resume();
        // Paused after 2 seconds with 3 left; 1 second after resuming leaves 2, so no reward yet,
        // and 3 more reach the end.
        advance(1);
        assertFalse(data.getHaveSeenTheAd());
        advance(3);
        assertTrue(data.getHaveSeenTheAd());
    }
}
