package com.zx.a2_melvatec.ui.main.activity;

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

import app.util.AppUtils;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import backendstub.BackendTestBase;

/**
 * Job 14: in video mode the settings screen turns per-app acceleration on and opens the app library,
 * which lists the stand-in's apps that are installed here; saving keeps the choice for the next visit.
 * The line row opens the route selection.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeSettingActivityTest extends BackendTestBase {
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("condition not reached in time", done.getAsBoolean());
    }

    @Test
    public void perAppModeIsChosenWithTheInstalledAppsAndKept() throws Exception {
        PackageInfo video = new PackageInfo();
        video.packageName = "com.example.video";
        video.applicationInfo = new ApplicationInfo();
        video.applicationInfo.packageName = video.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(video);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(video.packageName, new ColorDrawable(Color.BLUE));
        DataManager data = MelvaTecApplication.getDataManager();
        data.setNetMode("2");
        // Settings are opened from the home screen, which has synced the app config by then.
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> data.getAppConfig().getKeepConfig() != null);

        ModeSettingActivity settings = Robolectric.buildActivity(ModeSettingActivity.class).setup().get();
        assertEquals("Video mode settings", settings.mCommonToolbarTitleTv.getText().toString());
        assertEquals(View.GONE, settings.appListRowRl.getVisibility());
        settings.appProxySwitchIv.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(View.VISIBLE, settings.appListRowRl.getVisibility());
        // The per-app row shows its label, status and edit button on screen.
        assertEquals("[Apps to speed up, Choose apps, Edit]", shownWords(settings.appListRowRl).toString());
        assertTrue(onScreen(settings.appListStatusTv) && onScreen(settings.findViewById(R.id.smart_line_tv)));
        settings.appListRowRl.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AppLibraryActivity.class.getName(), next.getComponent().getClassName());

        // The library asks the stand-in for the video apps and shows the one installed here.
        AppLibraryActivity library = Robolectric.buildActivity(AppLibraryActivity.class, next).setup().get();
        waitUntil(() -> library.adapter != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(onScreen(library.gameMoreRv) && onScreen(library.smartSaveTv));
        assertEquals(1, library.appList.size());
        assertEquals("com.example.video", library.appList.get(0).getPackageName());
        // The first listing is kept as the mode's app list; leaving settings keeps per-app mode on.
        library.finish();
        settings.finish();

        assertEquals(Collections.singletonList("com.example.video"), data.getUserCacheConfig().getVideoPageList());
        assertEquals(Boolean.TRUE, data.getUserCacheConfig().getAppProxy().get(2));
        ModeSettingActivity again = Robolectric.buildActivity(ModeSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.appListRowRl.getVisibility());
        assertEquals("1", again.appListStatusTv.getText().toString());

        // The line row opens the route selection.
        click(again, R.id.smart_row_rl);
        assertEquals(RouteSelectionActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
