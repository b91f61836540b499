package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import app.log2.DomainCacheBean;
import app.splash.ui.OnboardingAdapter;
import app.splash.ui.SplashPrefs;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.SettingsCache;
import backendstub.BackendServer;
import backendstub.BackendTestBase;

/**
 * Job 2: a later start (consent given, splash video seen) checks the API domain against the stand-in
 * and, once that check reports, leaves the splash for the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest extends BackendTestBase {
    @Test
    public void laterStartChecksTheApiDomainAndRoutesToTheMainScreen() throws InterruptedException {
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        SplashPrefs.markSplashVideoShown();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull("no consent dialog once consent is recorded", ShadowDialog.getLatestDialog());
        assertEquals("no start ad, no skip", View.GONE, splash.findViewById(R.id.start_ad_countdown).getVisibility());
        // The domain check asks the stand-in (the API host of the settings) and reports back, with no
        // main-loop time passing: the route no longer waits out SPLASH_DURATION_MS.
        waitFor(() -> splash.networkChecked);
        assertFalse(server.recorded("/sys/checkStatus").isEmpty());
        assertEquals(Collections.singletonList(server.baseUrl()), ServiceLocator.resolve(DomainCacheBean.class).getDomains());
        Intent next = null;
        for (int i = 0; i < 80 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the splash starts the next screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aDomainListWhoseFirstHostRefusesSendsRequestsToTheNext() throws Exception {
        BackendServer stopped = BackendServer.start(0);
        String dead = "http://127.0.0.1:" + stopped.port(), live = "http://127.0.0.1:" + server.port();
        stopped.stop();
        server.setDomainList(dead, live);
        SettingsCache.getInstance().setAllDomainFalse(true);   // an earlier run found no host answering
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        SplashPrefs.markSplashVideoShown();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(() -> splash.networkChecked);
            // The domain check takes the backend's list and picks its first host that answers.
            DomainCacheBean domains = ServiceLocator.resolve(DomainCacheBean.class);
            assertEquals(Arrays.asList(dead, live), domains.getDomains());
            assertEquals(1, domains.getPickIndex());
        } finally {
            server.setDomainList();
            SettingsCache.getInstance().setSaveDomainList(null);
            ServiceLocator.instances.remove(DomainCacheBean.class);
        }
    }

    /** Consent given, intro not yet seen: the intro pages show their words on screen, the button only on the last page. */
    @Test
    public void theIntroPagesShowTheirWordsAndTheLastOneItsButton() throws Exception {
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.videoLauncher != null && splash.textResId != null && splash.videoLauncher.holders[0] != null);
        OnboardingAdapter.PageViewHolder first = splash.videoLauncher.holders[0];
        assertEquals(Arrays.asList("Faster games", "Lower latency and fewer drops in your favourite games.",
                "Speed up games and apps with MelvaTec on fast, stable lines."), shownWords(first.itemView));
        assertTrue(onScreen(first.titleView) && onScreen(first.bodyView) && onScreen(first.descriptionView));
        // Each word, the gold "MelvaTec" too, reads on the page's art; the last page's button on its own fill.
        assertEquals("[]", unreadWords(first.itemView).toString());
        assertFalse("the button waits for the last page", first.buttonView.isShown());

        ((ViewPager2) splash.findViewById(R.id.splash_container)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        OnboardingAdapter.PageViewHolder last = splash.videoLauncher.holders[1];
        assertTrue(onScreen(last.titleView) && onScreen(last.bodyView) && onScreen(last.buttonView));
        assertEquals(splash.getString(splash.textResId), last.buttonTextView.getText().toString());
        assertEquals("[]", unreadWords(last.itemView).toString());
    }
}
