package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.onboarding.ObEntryBean;
import com.zx.a2_melvatec.ui.onboarding.ObEntryHolder;
import com.zx.a2_melvatec.ui.onboarding.ObEntryMode;
import com.zx.a2_melvatec.ui.onboarding.ObLaunch;
import com.zx.a2_melvatec.ui.onboarding.OnboardingFlag;
import com.zx.a2_melvatec.ui.onboarding.OnboardingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.ServiceLocator;
import backendstub.BackendTestBase;

/**
 * Jobs 2-4: on a first start, agreeing to the terms asks /ob/entry where to go; a new user on a
 * mainland address in the gray release is sent to the onboarding; each other decision opens its own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashObEntryTest extends BackendTestBase {
    @BeforeClass
    public static void placeThisMachine() {
        server.placeAddress("127.0.0.1", "CN", "CN", "China", true);
    }

    /** The splash waits up to SPLASH_DURATION_MS of wall-clock time for its network check. */
    private static Intent nextScreen(SplashActivity splash) throws InterruptedException {
        Intent next = null;
        // Each round moves the looper clock 100 ms and sleeps 100 ms of real time so the
        // background check can report; after 80 rounds, about 8 s, the assertion below fails.
        for (int i = 0; i < 80 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the splash starts the next screen", next);
        return next;
    }

    /**
     * At most 200 rounds of 50 ms looper time and 25 ms sleep. A timeout returns quietly, so the
     * caller's next assertion reports the failure.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    @Test
    public void firstStartRoutesANewMainlandUserToTheOnboarding() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Consent is the latest dialog shown; clicking this view records agreement, and the
        // /ob/entry answer then fills enterOb.
        consent.findViewById(R.id.dialog_protocol_service).performClick();
        waitUntil(() -> splash.enterOb != null);
        assertTrue("/ob/entry sends this user to the onboarding", splash.enterOb);
        assertEquals(R.string.onboarding_next, (int) splash.textResId);

        splash.videoLauncher.onNextClicked();               // the intro video's button
        Intent next = nextScreen(splash);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ObEntryMode.FIRST_USE.name(), next.getStringExtra(OnboardingActivity.EXTRA_MODE));
        assertTrue("the intro video stands in for the welcome page", next.getBooleanExtra(OnboardingActivity.EXTRA_SKIP_WELCOME, false));
        // Status 1 is what a first-use route leaves; compare 3 for an old user and 0 for review
        // mode below.
        DataManager data = MelvaTecApplication.getDataManager();
        assertEquals(1, data.getOnboardingStatus());
        assertTrue(data.isObColdStartRouted());
    }

    /** One splash (first start, consent still open) routed by hand with one /ob/entry decision. */
    private static List<Intent> route(ObLaunch.Target target, String region, boolean oldUser, Integer authMode) {
        ObEntryBean entry = new ObEntryBean();
        entry.setIpRegion(region);
        entry.setOldUser(oldUser);
        entry.setAuthMode(authMode);
        // The entry is stored before the splash is built, so the decision passed to routeByTarget
        // matches what the holder returns.
        ServiceLocator.resolve(ObEntryHolder.class).setEntry(entry);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Calling routeByTarget directly fixes the target, so no /ob/entry answer is needed.
        splash.routeByTarget(target, entry, splash.createLaunchIntent());
        List<Intent> started = new ArrayList<>();
        // Robolectric hands back started intents newest first, so inserting at 0 restores start
        // order, e.g. MainActivity then OnboardingActivity.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) started.add(0, next);    // handed back newest first
        assertTrue(splash.isFinishing());
        // Destroying each splash keeps the four route() calls in one test apart.
        controller.destroy();
        return started;
    }

    private static String screens(List<Intent> started) {
        List<String> names = new ArrayList<>();
        // The regex drops everything up to the last dot, e.g. ".ui.main.activity.MainActivity"
        // becomes "MainActivity".
        for (Intent intent : started) names.add(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return names.toString();
    }

    @Test
    public void eachEntryDecisionOpensItsScreen() {
        DataManager data = MelvaTecApplication.getDataManager();
        // authMode 0 wins over the NEW_IP target, and the onboarding status stays 0.
        assertEquals("review mode always goes home", "[MainActivity]", screens(route(ObLaunch.Target.NEW_IP, "CN", false, 0)));
        assertEquals(0, data.getOnboardingStatus());

        List<Intent> oldUser = route(ObLaunch.Target.OLD_IP, "CN", true, 1);
        assertEquals("an old mainland user gets home with the recheck on top", "[MainActivity, OnboardingActivity]", screens(oldUser));
        assertEquals(ObEntryMode.OLD_USER_RECHECK.name(), oldUser.get(1).getStringExtra(OnboardingActivity.EXTRA_MODE));
        assertEquals("an old user is not sent through the first-use flow", 3, data.getOnboardingStatus());

        List<Intent> direct = route(ObLaunch.Target.DIRECT_LOCATION, "CN", false, 1);
        assertEquals("[OnboardingActivity]", screens(direct));
        assertTrue(direct.get(0).getBooleanExtra(OnboardingActivity.EXTRA_DIRECT_LOCATION, false));

        // pending is static and may be left set by an earlier route, so it is cleared to show that
        // the SEA4 route sets it.
        OnboardingFlag.pending = false;
        assertEquals("[MainActivity]", screens(route(ObLaunch.Target.HOME, "SEA4", false, 1)));
        assertTrue("SEA4 users see the service-scope notice at home", OnboardingFlag.pending);
    }
}
