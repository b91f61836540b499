package com.zx.a2_melvatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backendstub.BackendTestBase;

/**
 * The program's start, as the README's start command runs it: the backend stand-in on 127.0.0.1, the
 * Application that the manifest names, its DI graph, then the launcher activity and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends BackendTestBase {
    @Test
    public void applicationBuildsItsGraphAndTheLauncherShowsItsFirstScreen() {
        MelvaTecApplication app = (MelvaTecApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MelvaTecApplication.getInstance());
        assertNotNull(app.dataManager);
        assertSame(app.dataManager, MelvaTecApplication.getDataManager());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        collectTexts(splash.getWindow().getDecorView(), shown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            shown.add("[" + dialog.getClass().getSimpleName() + "]");
            collectTexts(dialog.getWindow().getDecorView(), shown);
        }
        System.out.println("Screen of " + splash.getClass().getSimpleName() + ": " + shown);
        assertTrue("the first run asks for consent", dialog != null && dialog.isShowing());
        assertTrue("the consent dialog reads as words: " + shown,
                shown.containsAll(Arrays.asList("Privacy Policy and User Agreement", "Disagree and exit", "Agree")));

        // The window is transparent over the dimmed start screen: each word, links too, reads on the dialog's own card.
        assertEquals("[]", unreadWords(dialog.getWindow().getDecorView()).toString());

        // Agreeing opens the intro pager: its pages read as their words, with no placeholder.
        dialog.findViewById(R.id.dialog_protocol_service).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shown.clear();
        collectTexts(splash.findViewById(R.id.splash_container), shown);
        System.out.println("Splash intro: " + shown);
        assertTrue(shown.containsAll(Arrays.asList("Faster games", "Lower latency and fewer drops in your favourite games.")));
        assertFalse(shown.contains("Text"));
    }
}
