/*
 * Feeds Umeng notification messages to PushMessageHandler on the main looper and records the app
 * events posted to the EventBus while each one is handled. receive builds a message whose extra
 * carries a given umType, clears the event list, handles the message and returns a copy, so each
 * assertion sees only that message's events. Another test checks that a message without umType
 * still posts a notification. The last checks that initSdks shows no version-mismatch toast, and
 * tearDown stops any VPN a test marked as connected.
 */
package com.zx.a2_melvatec.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.utils.VPNUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backendstub.BackendTestBase;
import event.EventBus;
import io.reactivex.disposables.Disposable;

/**
 * Job 51: Umeng starts with push without a library-mismatch toast; notification messages, handed to
 * the handler as the SDK does, act on their umType.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageHandlerTest extends BackendTestBase {
    /**
     * Holds the simple class names of bus events from the app's event package, in the order they
     * were posted; other bus traffic is left out.
     */
    private final List<String> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private Disposable subscription;
    private PushMessageHandler handler;

    @Before
    public void setUp() {
        // As UmengManager.setupPush builds it.
        handler = new PushMessageHandler(new Handler(Looper.getMainLooper()), app);
        // Subscribes to every Object on the bus and filters by package name, so events from
        // libraries or the test do not reach the list.
        subscription = EventBus.getInstance().toObservable(Object.class).subscribe(e -> {
            if (e.getClass().getName().startsWith("com.zx.a2_melvatec.core.event.")) events.add(e.getClass().getSimpleName());
        });
    }

    @After
    public void tearDown() {
        // Disposing keeps this subscriber from collecting events of later tests. The silent stop
        // undoes markSpeedConnected from kickedOutAndExpiryPushes.
        subscription.dispose();
        VPNUtils.getInstance().stopVpn(VPNUtils.StopTrackPolicy.SILENT);
    }

    private List<String> receive(String umType) throws Exception {
        // The message id is "m-" plus the umType, for example "m-6", and the body makes it a
        // notification that opens the app.
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"m-" + umType + "\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"Title\",\"text\":\"Text\",\"ticker\":\"Title\",\"after_open\":\"go_app\",\"builder_id\":0},"
                + "\"extra\":{\"umType\":\"" + umType + "\"}}"));
        events.clear();
        handler.handleMessage(app, message);
        shadowOf(Looper.getMainLooper()).idle();
        // A copy is returned because the shared list is cleared on the next receive.
        return new ArrayList<>(events);
    }

    @Test
    public void kickedOutAndExpiryPushes() throws Exception {
        // 6: the user is cleared and acceleration is told to stop.
        assertEquals(Arrays.asList("CleanUserInfoFirst", "CleanUserInfo", "StopSpeed", "StopRunningLine"), receive("6"));

        // 8 while not accelerating, and while accelerating in game mode: only a user-info refresh.
        assertEquals(Arrays.asList("UserInfoInMain"), receive("8"));
        // A connected speed-up with net mode "1" is the case where umType 8 leaves acceleration
        // running.
        VPNUtils.getInstance().markSpeedConnected();
        MelvaTecApplication.getDataManager().setNetMode("1");
        assertEquals(Arrays.asList("UserInfoInMain"), receive("8"));
        assertTrue(VPNUtils.isAccelerating());

        // 8 while accelerating in another mode: the VPN stops, then the user info is refreshed.
        MelvaTecApplication.getDataManager().setNetMode("2");
        // In mode "2", the same push first posts the two stop events, then the refresh. The stop
        // policy ends as SERVER rather than the SILENT used in tearDown.
        assertEquals(Arrays.asList("StopSpeed", "StopRunningLine", "UserInfoInMain"), receive("8"));
        assertFalse(VPNUtils.isAccelerating());
        assertEquals(VPNUtils.StopTrackPolicy.SERVER, VPNUtils.getInstance().getStopTrackPolicy());
    }

    @Test
    public void aPushWithoutUmTypeIsStillShown() throws Exception {
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"m-plain\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"Title\",\"text\":\"Text\",\"ticker\":\"Title\",\"after_open\":\"go_app\",\"builder_id\":0},"
                + "\"extra\":{\"source\":\"campaign\"}}"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Counts the notifications already posted, so the check below is relative to that count.
        int shown = shadowOf(manager).size();
        events.clear();
        handler.handleMessage(app, message);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, shadowOf(manager).size());
        assertTrue(events.isEmpty());
    }

    @Test
    public void umengStartsWithoutTheVersionMismatchToast() throws Exception {
        ((MelvaTecApplication) app).initSdks();   // as the Application does once the terms are accepted
        // A fixed real-time sleep is used instead of a looper idle, because the toast would come
        // from another thread; showedToast then matches the exact text.
        Thread.sleep(1000);   // the common library's version check toasts from a thread of its own
        assertFalse(ShadowToast.showedToast("基础组件库9.3.x版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。"));
    }
}
