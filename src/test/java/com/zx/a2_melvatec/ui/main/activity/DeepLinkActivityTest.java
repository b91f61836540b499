/*
 * Checks that a custom-scheme VIEW intent resolves through the manifest to DeepLinkActivity, and
 * that the measurement SDK turns it into the destination the test server maps it to. The app
 * writes that destination to its log file. The test configures the server, creates the agreement
 * file, starts KochavaTracker, launches the activity and then polls the log. tearDown shuts the
 * SDK down and deletes the agreement file so later tests start without either.
 */
package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.kochava.measurement.base.Measurement;
import com.zx.a2_melvatec.app.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.tracking2.KochavaTracker;
import backendstub.BackendTestBase;

/** Job 54: a marketing link opened through the manifest's VIEW filter is resolved by KochavaTracker. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest extends BackendTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * This file sits in CACHE_BASE_DIR; here the test creates it to stand for the user's agreement
     * to the privacy terms.
     */
    private final File protocol = new File(Constants.CACHE_BASE_DIR, "protocol");

    @After
    public void tearDown() {
        Measurement.getInstance().shutdown(app, true);
        // The agreement file outlives the test (its folder is fixed when Constants loads).
        protocol.delete();
    }

    /**
     * Returns an empty string while the log file does not exist yet, so the polling loop can call
     * it before the first write.
     */
    private String log() throws Exception {
        File file = new File(new File(app.getFilesDir(), "logs"), "logs.log");
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void aMarketingLinkIsResolvedToItsDestination() throws Exception {
        server.measurementSetting("networking", JsonParser.parseString("{\"tracking_wait\":0}").getAsJsonObject());
        // The server maps the promo link to the member page; the test waits for that target to
        // appear in the log.
        server.addSmartlink("melvatec://deeplink/promo", "melvatec://page/member");
        // The user has agreed to the privacy terms, so the tracker starts.
        protocol.getParentFile().mkdirs();
        protocol.createNewFile();
        KochavaTracker.start();
        assertTrue(KochavaTracker.started);

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("melvatec://deeplink/promo"));
        view.setPackage(app.getPackageName());
        // Resolving through the package manager proves the manifest's filter sends the link to
        // DeepLinkActivity, not just that the class can be built.
        assertEquals(DeepLinkActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Robolectric.buildActivity(DeepLinkActivity.class, view).setup();

        // Waits up to 20 s, draining the main looper on each pass; the failure message carries the
        // whole log for diagnosis.
        long end = System.currentTimeMillis() + 20_000;
        // The match includes the "] " before "deeplink", so only the app's log-line form of the
        // destination counts.
        while (!log().contains("] deeplink melvatec://page/member")) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out: " + log(), System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
