/*
 * Drives one signed-in user through three activities in turn: ModeSettingActivity, whose app-list
 * row starts AppLibraryActivity, whose row starts SocialSettingDialog. Each next screen is built
 * by hand from the Intent the previous one started. One package is installed in the shadow package
 * manager, and the account is both signed in on the server and recorded in DataManager before
 * MainActivity starts and loads the app config. The screens read that config later, so the test
 * waits for it first.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.ui.main.activity.AppLibraryActivity;
import com.zx.a2_melvatec.ui.main.activity.FaceVerifyActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.ModeSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backendstub.BackendTestBase;

/**
 * An unverified user choosing per-app acceleration in video mode sees the stand-in's social app marked
 * as needing verification; tapping it opens the social settings dialog, whose verify button leads to
 * face verification and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSettingDialogTest extends BackendTestBase {
    /**
     * Polls up to 250 times, each time advancing the main looper 20 ms and also sleeping 20 ms of
     * real time, so work on other threads, such as server calls, can finish too. The final assert
     * fails the test with a message instead of letting it go on with the condition unmet.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("condition not reached in time", done.getAsBoolean());
    }

    @Test
    public void unverifiedUserTappingTheSocialAppIsSentToVerification() throws Exception {
        // The ApplicationInfo carries the same package name so the shadow package manager can
        // resolve the app; the icon gives any icon lookup for it a drawable.
        PackageInfo social = new PackageInfo();
        social.packageName = "com.example.social";
        social.applicationInfo = new ApplicationInfo();
        social.applicationInfo.packageName = social.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(social);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(social.packageName, new ColorDrawable(Color.GREEN));
        DataManager data = MelvaTecApplication.getDataManager();
        // The token the server returns for this phone number, hashed password and device id is
        // stored, and the lines below record the same account in DataManager, so the app starts as
        // this user.
        TokenStore.getInstance().saveToken(server.signIn("13800000014", AppUtils.md5Hex("abc123"), "dev-14"));
        data.setLoginAccount("13800000014");
        data.setLoginAreaCode("86");
        data.setIdentityType("0");
        data.setLoginPassword("abc123");
        data.setNetMode("2");
        // Writes the protocol version record into the cache directory before MainActivity starts,
        // as the other tests here do.
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The keep config is one of the last parts of the app config to arrive, so waiting for it
        // ensures the settings screens below see a loaded config.
        waitUntil(() -> data.getAppConfig().getKeepConfig() != null);

        ModeSettingActivity settings = Robolectric.buildActivity(ModeSettingActivity.class).setup().get();
        // Turns the per-app switch on first; the app-list row tapped next is expected to start
        // AppLibraryActivity.
        settings.findViewById(R.id.app_proxy_switch_iv).performClick();
        settings.findViewById(R.id.app_list_row_rl).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // Building the library from the captured Intent passes on whatever extras
        // ModeSettingActivity put in it.
        AppLibraryActivity library = Robolectric.buildActivity(AppLibraryActivity.class, next).setup().get();
        waitUntil(() -> library.adapter != null);
        RecyclerView rows = library.findViewById(R.id.gameMoreRv);
        // Exactly one row means only the single installed package is listed.
        waitUntil(() -> rows.getChildCount() == 1);

        // The user the stand-in knows is not verified, so the row asks for verification and opens the dialog.
        assertEquals(0, data.getUserInfo().getVerified());
        View row = rows.getChildAt(0);
        // The row's words are the app's name followed by the verify label, in that order.
        assertEquals("[Sample Social App, " + library.getString(R.string.iverify) + "]", shownWords(row).toString());
        assertTrue(onScreen(row.findViewById(R.id.app_list_text)) && onScreen(row.findViewById(R.id.verify)));
        row.findViewById(R.id.app_list_container).performClick();
        Intent opened = shadowOf(library).getNextStartedActivity();
        assertEquals(SocialSettingDialog.class.getName(), opened.getComponent().getClassName());

        // Built from the started Intent so the dialog gets the same extras it would on a device.
        SocialSettingDialog dialog = Robolectric.buildActivity(SocialSettingDialog.class, opened).setup().get();
        assertEquals("[" + dialog.getString(R.string.text_10104_error) + ", Cancel, Verify now]",
                shownWords(dialog.getWindow().getDecorView()).toString());
        dialog.findViewById(R.id.face_verify).performClick();
        assertEquals(FaceVerifyActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        // The verify button both starts face verification and finishes the dialog.
        assertTrue(dialog.isFinishing());
    }
}
