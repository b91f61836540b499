/*
 * Each test publishes a release on the test server with putFile and publishRelease, then starts an
 * update check and waits for the dialog it leads to. A check can come from the settings row or
 * from MainActivity starting up. The second argument to publishRelease picks the kind: "1" gives
 * the UpdateDialog, which cannot be cancelled and stays open after the download tap, and "2" the
 * cancelable UpdateNormalDialog. A release no newer than the app, such as 1.0.0, leads instead to
 * NoUpdateDialog, which is started as an activity rather than shown as a dialog. checkForUpdates
 * builds a fresh settings screen and taps its row.
 */
package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.util.AppUtils;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.ui.main.dialog.NoUpdateDialog;
import com.zx.a2_melvatec.ui.main.dialog.UpdateDialog;
import com.zx.a2_melvatec.ui.main.dialog.UpdateNormalDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backendstub.BackendTestBase;

/**
 * Job 41: "check for updates" asks /tourist/checkversion and answers by the release the server offers;
 * the start offers a forced release from the app config.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends BackendTestBase {
    @Test
    public void aForcedReleaseShowsTheUpdateDialogThatOpensTheDownload() throws Exception {
        // putFile returns the address that the download Intent must carry.
        String apk = server.putFile("app-3.70.0.apk", new byte[]{1, 2, 3});
        server.publishRelease("3.70.0", "1", "Faster lines", apk);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.common_toolbar_title_tv)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The row shows the installed version after a V, so the offered 3.70.0 is newer.
        assertEquals(Arrays.asList("Check for updates", "V3.68.1"), shownWords(settings.findViewById(R.id.setting_check_update_rl)));
        // The check-update row, the troubleshooting row, the keep row and the face-verify icon
        // must all be on screen.
        for (int row : new int[]{R.id.setting_check_update_rl, R.id.troubleshooting_rl, R.id.setting_keep_rl, R.id.setting_faceverify_iv}) {
            assertTrue(onScreen(settings.findViewById(row)));
        }
        assertEquals(Collections.singletonList("Troubleshooting"), shownWords(settings.findViewById(R.id.troubleshooting_rl)));

        settings.findViewById(R.id.setting_check_update_rl).performClick();
        waitFor(10, () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A forced release leaves the user no way to dismiss the dialog.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(Arrays.asList("Update available", "New version: 3.70.0", "Faster lines", "Update now"), shownWords(dialog.getWindow().getDecorView()));

        dialog.findViewById(R.id.download_tv).performClick();
        // The download tap opens the file's address through ACTION_VIEW.
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(apk, download.getDataString());
        // The dialog stays open, so a forced update cannot be skipped after the download starts.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theStartOffersAForcedRelease() throws Exception {
        server.publishRelease("3.70.0", "1", "Faster lines", server.putFile("app-3.70.0.apk", new byte[]{1}));
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        // Building the main screen is enough; its start runs the check without any tap.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(10, () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The number it shows is the offered release's version, and the wording says so.
        assertEquals("New version: 3.70.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.download_next_tv)).getText().toString());
    }

    @Test
    public void theReportedVersionDecidesBetweenOptionalUpdateAndNoUpdate() throws Exception {
        String apk = server.putFile("app-3.69.0.apk", new byte[]{4});

        // An optional release shows the dismissable dialog.
        server.publishRelease("3.69.0", "2", "", apk);
        // Each check builds a new settings screen, so it answers the release published just
        // before.
        checkForUpdates();
        waitFor(10, () -> ShadowDialog.getLatestDialog() instanceof UpdateNormalDialog);
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        assertEquals(Arrays.asList("New version available", "Version 3.69.0", "Later", "Update"), shownWords(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        // A release no newer than the app answers "no update".
        server.publishRelease("1.0.0", "2", "", apk);
        // This screen is kept so that its started activities can be read.
        SettingActivity settings = checkForUpdates();
        List<String> started = new ArrayList<>();
        waitFor(10, () -> {
            // Takes every queued start, since getNextStartedActivity returns them one by one and
            // another activity may come before NoUpdateDialog.
            for (Intent next; (next = shadowOf(settings).getNextStartedActivity()) != null; ) {
                started.add(String.valueOf(next.getComponent()));
            }
            return started.toString().contains(NoUpdateDialog.class.getName());
        });
    }

    /**
     * Tapping the row sends the check; the caller waits for the answer.
     */
    private static SettingActivity checkForUpdates() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_check_update_rl).performClick();
        return settings;
    }
}
