/*
 * Drives OnboardingActivity through a first-use run under Robolectric, against a test backend that
 * places the loopback address in mainland China. startFirstUse fetches the entry decision through
 * DataManager and stores it in the ObEntryHolder held by ServiceLocator. It then launches the
 * activity in FIRST_USE mode, and step and option read the current ObStepFragment and its answer
 * rows. The tests click through steps, feed permission results and a simulated GPS fix, and check
 * both the step shown and the progress written to DataManager. The static helpers are reused by
 * the paywall test.
 */
package com.zx.a2_melvatec.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.onboarding.ObEntryBean;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network2.ClassMappedTransformUtils;
import app.network2.PaymentRetryUtils;
import app.util.ServiceLocator;
import backendstub.BackendTestBase;

/**
 * Job 4: a new user on a mainland address answers the questionnaire, then the region check locates
 * the device abroad through /ob/location; every step records its progress on the way to the plans.
 * Answering "at home" instead ends the run, and the home screen gives the service-scope notice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingActivityTest extends BackendTestBase {
    @BeforeClass
    public static void placeThisMachine() {
        server.placeAddress("127.0.0.1", "CN", "CN", "China", true);
    }

    /**
     * Polls at most 200 times; each pass advances the paused main looper by 50 ms and sleeps 25 ms
     * so background work can deliver. That is about 10 s of looper time and 5 s of real sleep.
     * When it gives up it does so silently, leaving the caller's next assertion to fail.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /** The entry decision as the splash receives it from the stand-in, handed to the onboarding. */
    static OnboardingActivity startFirstUse() throws InterruptedException {
        // The result is collected into a list and polled for, since the subscription may deliver
        // only after the looper and background work have run.
        List<Object> got = new ArrayList<>();
        ClassMappedTransformUtils.mapAs(ObEntryBean.class,
                PaymentRetryUtils.withRetry(MelvaTecApplication.getDataManager().obEntry())).subscribe(got::add);
        waitUntil(() -> !got.isEmpty());
        // The entry must be in the holder before the activity is built, because this is how the
        // onboarding receives it.
        ServiceLocator.resolve(ObEntryHolder.class).setEntry((ObEntryBean) got.get(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class)
                .putExtra(OnboardingActivity.EXTRA_MODE, ObEntryMode.FIRST_USE.name());
        // setup() takes the activity through create, start, resume and visible, so the first step
        // is already shown when this returns.
        return Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
    }

    static ObStepFragment step(OnboardingActivity ob) {
        // Idles the main looper first so pending fragment transactions commit; without this,
        // findFragmentById could still return the previous step.
        shadowOf(Looper.getMainLooper()).idle();
        return (ObStepFragment) ob.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static View option(OnboardingActivity ob, int index) {
        return step(ob).optionContainer.getChildAt(index);
    }

    @Test
    public void questionnaireAndRegionStepsStoreTheirProgress() throws Exception {
        DataManager data = MelvaTecApplication.getDataManager();
        OnboardingActivity ob = startFirstUse();
        assertEquals("welcome", ob.currentStep);
        // Status 1 is set as soon as a first-use run starts. The last assertion of this test shows
        // it is still 1 after the interest step.
        assertEquals("a first-use run is marked in progress", 1, data.getOnboardingStatus());
        assertTrue(data.isObFlowStarted());
        assertEquals(Arrays.asList("Next", "New"), shownWords(step(ob).getView()));

        step(ob).getView().findViewById(R.id.btnNext).performClick();
        assertEquals("a mainland entry asks where the user is", "domestic", ob.currentStep);
        assertEquals(Arrays.asList("你现在在哪里？", "我们按你所在的地区推荐线路", "在国内", "在海外"), shownWords(step(ob).getView()));
        assertTrue("both answers show side by side on screen", onScreen(option(ob, 0)) && onScreen(option(ob, 1)));
        assertEquals("each word reads on its row", "[]", unreadWords(step(ob).getView()).toString());
        option(ob, 1).performClick();                       // "overseas"
        assertEquals("overseas", ob.getState().getEntryType());
        assertEquals("student_question", ob.currentStep);
        option(ob, 1).performClick();                       // not a student
        assertEquals("location", ob.currentStep);
        // The stored last page follows the step name here, and again at service_scope_sim.
        assertEquals("location", data.getObLastPage());
        assertEquals(Arrays.asList("定位中", "MelvaTec 正在确认你所在的地区"), shownWords(step(ob).getView()));

        // The step asks for the permission at once. Refused for good, it fails and offers the settings:
        // "Not now" only closes that dialog, "Open settings" opens them.
        ShadowActivity.PermissionsRequest asked = shadowOf(ob).getLastRequestedPermission();
        // Robolectric does not answer permission requests by itself, so the result is fed to the
        // activity with the request code and permissions it asked for, both denied.
        ob.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("定位失败", "MelvaTec 未能获取你的位置，请开启定位后重试", "Skip", "Continue"), shownWords(step(ob).getView()));
        Dialog settings = ShadowDialog.getLatestDialog();
        TextView notNow = settings.findViewById(R.id.tv_cancel);
        assertEquals("Not now", notNow.getText().toString());
        // Clearing the queue of started activities first lets the null check below prove that Not
        // now starts nothing.
        shadowOf(ob).clearNextStartedActivities();
        notNow.performClick();
        assertFalse(settings.isShowing());
        assertNull(shadowOf(ob).getNextStartedActivity());
        step(ob).getPrimaryButton().performClick();         // try again: the dialog returns
        TextView openSettings = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok);
        assertEquals("Open settings", openSettings.getText().toString());
        openSettings.performClick();
        assertEquals("com.android.permissioncontroller", shadowOf(ob).getNextStartedActivity().getComponent().getPackageName());

        // The device is in Tokyo; the stand-in places that position overseas.
        Application app = RuntimeEnvironment.getApplication();
        // With the permission now granted, the next tap tries to locate instead of bringing the
        // settings dialog back.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = ob.getSystemService(LocationManager.class);
        // With the system location switch off, locating asks the user to turn it on; only its button closes that.
        shadowOf(locations).setLocationEnabled(false);
        step(ob).getPrimaryButton().performClick();
        Dialog gpsOff = ShadowDialog.getLatestDialog();
        assertTrue(gpsOff instanceof ObGpsOffDialog && gpsOff.isShowing());
        assertEquals(Arrays.asList("Location is off", "Turn on location in your phone's settings so we can confirm your region.", "Got it"),
                shownWords(gpsOff.getWindow().getDecorView()));
        gpsOff.findViewById(R.id.btnKnow).performClick();
        assertFalse(gpsOff.isShowing());
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A fix timestamped now, at a Tokyo position that the test backend places overseas.
        Location tokyo = new Location(LocationManager.GPS_PROVIDER);
        tokyo.setLatitude(35.68);
        tokyo.setLongitude(139.69);
        tokyo.setTime(System.currentTimeMillis());
        step(ob).getPrimaryButton().performClick();         // locate
        // The fix is simulated only after the tap, so the step's location request is already
        // registered to receive it.
        shadowOf(locations).simulateLocation(tokyo);
        // The located position still has to go through /ob/location, so the step change is polled
        // rather than read at once.
        waitUntil(() -> "service_scope_sim".equals(ob.currentStep));
        assertEquals(Arrays.asList("服务范围说明", "我们按你所在的地区提供可用线路", "Continue"), shownWords(step(ob).getView()));
        assertEquals("service_scope_sim", data.getObLastPage());
        assertEquals("overseas", ob.getState().getRegionCode());
        // overseas is a static field of LocationRegionState, so its value outlives this activity
        // within the test process.
        assertTrue("a mainland entry located abroad is marked overseas", LocationRegionState.overseas);

        step(ob).getPrimaryButton().performClick();         // acknowledge; the address is in the gray release
        assertEquals("interest", ob.currentStep);
        assertEquals(Arrays.asList("你最常用来做什么？", "我们按用途为你推荐加速方案", "游戏", "视频", "音乐", "其他", "Continue"), shownWords(step(ob).getView()));
        assertTrue("every interest and the button show on screen", onScreen(option(ob, 3)) && onScreen(step(ob).getPrimaryButton()));
        option(ob, 0).performClick();                       // games
        assertEquals("picked and unpicked rows and the button read", "[]", unreadWords(step(ob).getView()).toString());
        assertNotEquals("the picked row's fill is not the others'", fill(option(ob, 1)), fill(option(ob, 0)));
        step(ob).getPrimaryButton().performClick();
        assertEquals("generating", ob.currentStep);
        // Picking games (row 0) stores net mode "1", the same value ModeSelectVIewTest uses to
        // reach the game library.
        assertEquals("the interest picks the acceleration mode", "1", data.getNetMode());
        assertTrue(data.isObCompletedWithInterest());
        assertEquals("still in progress until the flow ends", 1, data.getOnboardingStatus());
    }

    /**
     * Checks that recreating the activity, as on rotation, does not leave the settings dialog of
     * the old instance showing.
     */
    @Test
    public void theSettingsDialogGoesWithTheLocationScreen() throws Exception {
        OnboardingActivity ob = startFirstUse();
        step(ob).getView().findViewById(R.id.btnNext).performClick();
        option(ob, 1).performClick();                       // "overseas"
        option(ob, 1).performClick();                       // not a student
        shadowOf(Looper.getMainLooper()).idle();            // the step asks for the permission
        ShadowActivity.PermissionsRequest asked = shadowOf(ob).getLastRequestedPermission();
        ob.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        ob.recreate();                                      // the phone is turned
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the dialog closes with the screen that opened it", settings.isShowing());
    }

    @Test
    public void answeringAtHomeGivesTheServiceScopeNoticeOnTheHomeScreen() throws Exception {
        OnboardingActivity ob = startFirstUse();
        step(ob).getView().findViewById(R.id.btnNext).performClick();
        option(ob, 0).performClick();                       // "at home"
        // Answering "at home" finishes the activity. The intent it queued is used to build a fresh
        // MainActivity, and the notice that activity shows is checked.
        assertTrue(ob.isFinishing());
        Robolectric.buildActivity(MainActivity.class, shadowOf(ob).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof ObScopeNoticeDialog && notice.isShowing());
        // The notice says what it is about, above its OK.
        assertEquals(Arrays.asList("Service scope", "MelvaTec is meant for use outside mainland China. It does not serve users in mainland China.", "OK"),
                shownWords(notice.getWindow().getDecorView()));
    }
}
