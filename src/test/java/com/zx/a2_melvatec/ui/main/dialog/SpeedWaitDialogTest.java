package com.zx.a2_melvatec.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.TunnelVpnService;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.VideoPlayActivity;
import com.zx.a2_melvatec.ui.main.fragment.SpeedIngFragment;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;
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
 * Job 9 (free users): in busy hours a free user's accelerate stops at the wait dialog; watching the
 * ad video to the end of its countdown and closing it lets the same run go on to a connected line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TunBuilderShadow.class)
public class SpeedWaitDialogTest extends BackendTestBase {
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
    public void aFreeUserWatchesTheAdToTheEndAndTheLineConnects() throws Exception {
        server.setBusyTime(true);
        DataManager data = MelvaTecApplication.getDataManager();
        TokenStore.getInstance().saveToken(server.signIn("13800000017", AppUtils.md5Hex("abc123"), "dev-17"));
        data.setLoginAccount("13800000017");
        data.setLoginAreaCode("86");
        data.setIdentityType("0");
        data.setLoginPassword("abc123");
        data.setNetMode("2");
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        ShadowVpnService.setPrepareResult(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> find(main.getSupportFragmentManager().getFragments(), SpeedModeFragment.class) != null);
        find(main.getSupportFragmentManager().getFragments(), SpeedModeFragment.class).getView()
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
