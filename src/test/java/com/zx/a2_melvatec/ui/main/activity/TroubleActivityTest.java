package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.util.AppLogger;
import app.util.ServiceLocator;

import com.google.gson.JsonObject;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.ui.main.dialog.CopyPasteDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backendstub.BackendTestBase;

/**
 * Job 43: from the troubleshooting screen the user turns logging on and uploads the logs, which
 * reach the stand-in as a zip it can read; the IP check shows the address the stand-in reports,
 * and its copy button opens the dialog titled Copied.
 */
@RunWith(RobolectricTestRunner.class)
public class TroubleActivityTest extends BackendTestBase {
    /** Runs the main looper with its clock moving on (the upload progress bar is timed). */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static Intent openRow(int rowId) {
        TroubleActivity trouble = Robolectric.buildActivity(TroubleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Troubleshooting", "Upload logs", "IP check", "Technical support"),
                shownWords(trouble.getWindow().getDecorView()));
        assertTrue(onScreen(trouble.findViewById(rowId)));
        trouble.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(trouble).getNextStartedActivity();
    }

    @Test
    public void logsAreZippedAndUploaded() throws Exception {
        UploadLogActivity activity = Robolectric.buildActivity(UploadLogActivity.class,
                openRow(com.zx.a2_melvatec.R.id.troybles_upload_log_rl)).setup().get();
        assertEquals("Logs help us find problems.", activity.mUploadlogTipTv.getText().toString());
        assertTrue("logging is on by default", MelvaTecApplication.getDataManager().getLogStatus());
        shadowOf(Looper.getMainLooper()).idle();
        // At open: one upload button (the one the binding listens on), the log switch row, no result panel yet.
        assertEquals(Arrays.asList("Upload logs", "Upload logs", "Logs help us find problems.", "Record logs", "Upload logs", "Clear logs"),
                shownWords(activity.getWindow().getDecorView()));
        assertTrue(onScreen(activity.mUploadlogBt) && onScreen(activity.logSwitchIv));
        AppLogger.log("line check 43");
        waitUntil(() -> new File(Constants.logDir).list() != null && new File(Constants.logDir).list().length > 0);

        activity.mUploadlogBt.performClick();
        waitUntil(() -> activity.mCleanedUp);

        JsonObject file = server.recorded("/socks/log/uploadLog").get(0).getAsJsonObject("body").getAsJsonObject("file");
        assertEquals("zip_log.zip", file.get("filename").getAsString());
        String entries = file.getAsJsonObject("zip").toString();
        assertTrue(entries, entries.contains("client.log") && entries.contains("line check 43"));
        // The result panel shows once the upload is done, in place of the button.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Upload logs", "Upload logs", "Logs uploaded", "Done", "Clear logs"),
                shownWords(activity.getWindow().getDecorView()));
        assertTrue(onScreen(activity.mRecordFinishTv) && onScreen(activity.mRecordFinishBt));
        // Once uploaded, the logs and the zip are removed.
        assertEquals(0, new File(Constants.logDir).list().length);
        assertFalse(new File(Constants.zipLogPath).exists());
    }

    @Test
    public void withLoggingOffNothingIsUploaded() throws Exception {
        int uploads = server.recorded("/socks/log/uploadLog").size();
        UploadLogActivity activity = Robolectric.buildActivity(UploadLogActivity.class).setup().get();
        AppLogger.log("line check 43");
        waitUntil(() -> new File(Constants.logDir).list() != null && new File(Constants.logDir).list().length > 0);
        activity.logSwitchIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MelvaTecApplication.getDataManager().getLogStatus());
        activity.mUploadlogBt.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(com.zx.a2_melvatec.R.string.upload_log_warning_tip), activity.mUploadlogWarningTv.getText().toString());
        assertEquals(View.VISIBLE, activity.mUploadlogBt.getVisibility());
        assertEquals(uploads, server.recorded("/socks/log/uploadLog").size());
    }

    @Test
    public void ipCheckShowsTheAddressTheStandInSees() throws Exception {
        ActivityController<IpDetectionActivity> controller = Robolectric.buildActivity(IpDetectionActivity.class,
                openRow(com.zx.a2_melvatec.R.id.troubles_ip_detection_rl)).setup();
        IpDetectionActivity activity = controller.get();
        waitUntil(() -> activity.backIpLoaded);
        assertEquals("回国ip: 127.0.0.1 ", activity.mBackIpTv.getText().toString());
        // Without acceleration only the lookup through the API host is made: the warning panel stays.
        assertEquals(View.VISIBLE, activity.mIpDetailWarningLl.getVisibility());
        assertTrue(onScreen(activity.mCopyWechatAccountBt));
        assertEquals(View.GONE, activity.mIpDetailNormalLl.getVisibility());
        // Copying the support contact opens the dialog that says so, under a title that reads as one.
        touch(activity.mCopyWechatAccountBt);
        CopyPasteDialog copied = Robolectric.buildActivity(CopyPasteDialog.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Copied", shownWords(copied.getWindow().getDecorView()).get(0));
        // Its OK and Cancel look different, and the words read on each.
        int[] fills = new int[2];
        for (int i = 0; i < 2; i++) {
            TextView button = copied.findViewById(i == 0 ? 2131296697 : 2131296696);
            fills[i] = fill(button);
            assertTrue(ColorUtils.calculateContrast(button.getCurrentTextColor(), fills[i]) >= 4.5);
        }
        assertNotEquals(fills[0], fills[1]);
        controller.pause().stop().destroy();
    }

    @Test
    public void duringSpeedUpTheSameAddressBothWaysIsReported() throws Exception {
        DataManager data = MelvaTecApplication.getDataManager();
        ConfigVersionBean config = data.getAppConfig();
        config.setWhiteDomain(server.baseUrl().substring(0, server.baseUrl().length() - 1));
        data.setAppConfig(config);
        ServiceLocator.resolve(SatusSpeed.class).setSpeedStatus(true);
        ActivityController<IpDetectionActivity> controller;
        // A view changed off the main thread crashes the screen on a device; here the thread is recorded.
        AtomicReference<Thread> setOn = new AtomicReference<>();
        synchronized (server) {   // the stand-in holds its answers until the screen is up
            controller = Robolectric.buildActivity(IpDetectionActivity.class).setup();
            controller.get().mIpDetailContentTv.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override public void afterTextChanged(Editable s) { setOn.set(Thread.currentThread()); }
            });
        }
        IpDetectionActivity activity = controller.get();
        String told = activity.getString(2131820849);
        waitUntil(() -> setOn.get() != null);
        // Both lookups see 127.0.0.1, so the warning says the address did not change.
        assertEquals("Your IP address did not change", activity.mIpDetailTitleTv.getText().toString());
        assertEquals(told, activity.mIpDetailContentTv.getText().toString());
        assertSame(Looper.getMainLooper().getThread(), setOn.get());
        ServiceLocator.resolve(SatusSpeed.class).setSpeedStatus(false);
        controller.pause().stop().destroy();
    }
}
