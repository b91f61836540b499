/*
 * Drives the game-request screen under Robolectric. The test installs a package in the shadow
 * package manager, builds the activity and types a query. The query fills shownPackInfos and the
 * result list. Tapping the row's button sends a form that the test server records, and the data
 * manager marks the package applied. The last steps check where the clear icon sits beside the
 * search field, and that tapping the icon empties both the field and the results. waitUntil bounds
 * every wait, so a condition that never comes true fails at the next assertion instead of hanging.
 */
package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.zx.a2_melvatec.app.MelvaTecApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backendstub.BackendTestBase;

/**
 * Job 11: an installed app the stand-in does not list is found by name on the apply screen; tapping
 * its apply button posts /application/apply, which the stand-in records, and the app marks it applied.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyGameActivityTest extends BackendTestBase {
    /**
     * Checks up to 200 times, draining the main looper and sleeping 25 ms between checks (about 5
     * s of sleep). It returns quietly on timeout and leaves the failure to the caller's next
     * assertion.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // Callbacks posted to the main thread run only when the looper is drained, so without
            // this the condition could never turn true.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void applyingForAnUnlistedInstalledAppReachesTheStandIn() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.puzzle";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // A non-localized label gives the app a name to show and match without a string resource.
        info.applicationInfo.nonLocalizedLabel = "Puzzle Quest";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ApplyGameActivity activity = Robolectric.buildActivity(ApplyGameActivity.class).setup().get();
        // The adapter may still be null right after setup, so the test waits for it before typing.
        waitUntil(() -> activity.adapter != null);

        // The screen reads its title, its history link at the title row's end, then the search field.
        assertEquals("[Request a game, Application history]", shownWords(activity.findViewById(android.R.id.content)).toString());
        // The field's position before any typing is kept so a later check can show that the clear
        // icon did not push it aside.
        int[] field = new int[2];
        activity.editText.getLocationInWindow(field);
        activity.editText.setText("puzzle");
        waitUntil(() -> !activity.shownPackInfos.isEmpty());
        assertEquals("Puzzle Quest", activity.shownPackInfos.get(0).getName());
        waitUntil(() -> activity.gameMoreRv.isShown());
        assertEquals("Apply reads on its button", "[]", unreadWords(activity.gameMoreRv).toString());
        // The RecyclerView is measured and laid out at 1080x1920 so it creates view holders;
        // without this, findViewHolderForAdapterPosition(0) returns null.
        layOut(activity.gameMoreRv, 1080, 1920);
        View row = activity.gameMoreRv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Apply", ((android.widget.TextView) row.findViewById(2131296851)).getText().toString());
        // The button's fill is taken before the click so the applied state can be shown to differ
        // from it.
        int applyFill = fill(row.findViewById(2131296850));
        row.findViewById(2131296850).performClick();

        // The data manager stores "1" against the package name once the apply request succeeds;
        // the 100 ms idle then lets time-delayed UI posts run.
        waitUntil(() -> "1".equals(MelvaTecApplication.getDataManager().getApplyApp().get("com.example.puzzle")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("and its applied state on its fill", "[]", unreadWords(activity.gameMoreRv).toString());
        assertNotEquals("applied is not the Apply fill", applyFill, ((ColorDrawable) activity.gameMoreRv.findViewHolderForAdapterPosition(0).itemView.findViewById(2131296850).getBackground()).getColor());
        // Exactly one recorded request proves the tap posted once.
        List<JsonObject> applied = server.recorded("/application/apply");
        assertEquals(1, applied.size());
        JsonObject form = applied.get(0).getAsJsonObject("body");
        assertEquals("Puzzle Quest", form.get("name").getAsString());
        assertEquals("com.example.puzzle", form.get("packageName").getAsString());
        // The form also carries a file part, and its filename is checked as sent.
        assertEquals("gameApply.png", form.getAsJsonObject("file").get("filename").getAsString());

        // While a search is typed its clear icon shows; a tap on it empties the search and hides the icon.
        waitUntil(() -> activity.editCancelIv.isShown());
        // Advancing the looper clock lets delayed posts settle before the icon's on-screen state
        // and drawable are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(onScreen(activity.editCancelIv) && activity.editCancelIv.getDrawable() != null);
        // The icon sits at the field's end, so the field keeps its place as typing starts.
        int[] now = new int[2], icon = new int[2];
        activity.editText.getLocationInWindow(now);
        activity.editCancelIv.getLocationInWindow(icon);
        assertEquals(field[1], now[1]);
        // The icon's left edge must be at or past the field's right edge, and its top must fall
        // inside the field's vertical span.
        assertTrue(icon[0] >= now[0] + activity.editText.getWidth() && icon[1] >= now[1] && icon[1] < now[1] + activity.editText.getHeight());
        activity.editCancelIv.performClick();
        // Clearing must also empty the result list, not only the text.
        waitUntil(() -> activity.shownPackInfos.isEmpty());
        assertEquals("", activity.editText.getText().toString());
        assertFalse(activity.editCancelIv.isShown());
    }
}
