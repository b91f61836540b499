/*
 * Feeds FCM RemoteMessages straight into MyFirebaseMessagingService.onMessageReceived and checks,
 * for each fireType, which app events are posted, which activities start, what notification is
 * shown and what state VPNUtils is left in. setUp registers a main-thread Handler in
 * ServiceLocator, records the simple names of events from the app's event package and creates the
 * service; tearDown undoes each of these and stops any acceleration, so tests share no running
 * VPN. receive clears the record, delivers one message and drains the main looper, so the names it
 * returns belong to that message alone.
 */
package com.zx.a2_melvatec.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.alipay.PaySuccess;
import com.zx.a2_melvatec.core.bean.wechat.PayBaseBean;
import com.zx.a2_melvatec.ui.main.activity.AgentWebActivity;
import com.zx.a2_melvatec.ui.main.dialog.BuySuccessNewDialog;
import com.zx.a2_melvatec.utils.VPNUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ServiceLocator;
import backendstub.BackendTestBase;
import event.EventBus;
import io.reactivex.disposables.Disposable;

/** Job 50: FCM data messages, handed to the service as FCM would, do what their fireType says. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFirebaseMessagingServiceTest extends BackendTestBase {
    /**
     * Simple class names of the app's own events, in posting order.
     */
    private final List<String> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private Disposable subscription;
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        // MainActivity registers the main-thread Handler the push types 6 and 8 post to.
        ServiceLocator.register(Handler.class, new Handler(Looper.getMainLooper()));
        subscription = EventBus.getInstance().toObservable(Object.class).subscribe(e -> {
            // Only classes in the app's event package count, so other bus traffic cannot change
            // the asserted lists.
            if (e.getClass().getName().startsWith("com.zx.a2_melvatec.core.event.")) events.add(e.getClass().getSimpleName());
        });
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    @After
    public void tearDown() {
        subscription.dispose();
        // Unregisters the Handler so each test's setUp registers its own.
        ServiceLocator.instances.remove(Handler.class);
        // Ends any acceleration a test left running, with the SILENT policy, so the next test
        // starts from idle.
        VPNUtils.getInstance().stopVpn(VPNUtils.StopTrackPolicy.SILENT);
    }

    private List<String> receive(RemoteMessage message) {
        events.clear();
        service.onMessageReceived(message);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns a copy because the next receive clears events.
        return new ArrayList<>(events);
    }

    private List<String> receive(String fireType) {
        // A data-only message carrying the fireType field and nothing else.
        return receive(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("fireType", fireType).build());
    }

    @Test
    public void refreshAndPaymentTypes() {
        // Types 0, 5 and 7 each post only UserInfoInMain; the type is the assert message, so a
        // failure names it.
        for (String type : new String[] {"0", "5", "7"}) {
            assertEquals(type, Arrays.asList("UserInfoInMain"), receive(type));
        }
        // Payment success with no Alipay subscription: refresh, the success dialog, the meal list.
        assertEquals(Arrays.asList("UserInfoInMain", "RefeshMealList"), receive("4"));
        // The success dialog is started from the application context, so it is read from the
        // application's started-activity queue.
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(BuySuccessNewDialog.class.getName(), dialog.getComponent().getClassName());
        // No purchase was made in this process, so the dialog closes.
        assertTrue(Robolectric.buildActivity(BuySuccessNewDialog.class, dialog).create().get().isFinishing());
        // Unlisted types and an empty fireType do nothing.
        assertEquals(Arrays.asList(), receive("9"));
        assertEquals(Arrays.asList(), receive(""));
        // The queue is empty, so neither the unlisted type nor the empty one started a screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // After a purchase whose answer carries a promote text, the dialog wraps it in a card of one width, narrower than the screen, and keeps the OK row whole.
        PaySuccess bought = ServiceLocator.resolve(PaySuccess.class);
        // Fills the purchase state the dialog reads: a meal, an end time and a pay answer whose
        // promoteText is long enough to wrap onto several lines.
        bought.setMeal("1 month");
        bought.setEndTIme("2099-01-01 00:00:00");
        bought.setPayBaseBean(new Gson().fromJson("{\"promoteText\":\"Invite a friend today and both of you get seven extra days of membership, plus a bonus line for games and videos, free\",\"jumpText\":\" Invite\"}", PayBaseBean.class));
        receive("4");
        // setup takes the dialog through resume, and the idle after it runs posted layout work, so
        // sizes and line counts are measured.
        BuySuccessNewDialog done = Robolectric.buildActivity(BuySuccessNewDialog.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The card is the first child of the content frame, the root of the dialog's own layout.
        View card = ((ViewGroup) done.findViewById(android.R.id.content)).getChildAt(0);
        TextView ok = done.findViewById(R.id.confirm), promote = done.findViewById(R.id.promoteTextTv);
        assertTrue(promote.isShown() && promote.getLineCount() > 1);
        // The OK row being at least one line high means its text is not clipped away.
        assertTrue(ok.getHeight() >= ok.getLineHeight());
        // The card is narrower than the screen width in pixels, so it reads as a card rather than
        // a full-width sheet.
        assertTrue(card.getWidth() < app.getResources().getDisplayMetrics().widthPixels);
    }

    @Test
    public void messageCentreOpensAndTheNotificationPartIsShown() {
        // The gcm.n. keys are how a RemoteMessage bundle holds its notification part; gcm.n.e set
        // to 1 marks that part as present, with the title and body below.
        Bundle bundle = new Bundle();
        bundle.putString("fireType", "3");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Notice");
        bundle.putString("gcm.n.body", "You have a message");
        assertEquals(Arrays.asList("GETMessage"), receive(new RemoteMessage(bundle)));

        // The message centre opens in AgentWebActivity with article_link "notice";
        // FLAG_ACTIVITY_NEW_TASK is needed because it is started from outside an activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("notice", started.getStringExtra("article_link"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is the one the service posted, carrying the message's title and body.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Notice", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You have a message", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void kickedOutClearsTheUserAndStopsTheVpn() {
        // Marks the VPN connected so the kick-out has an acceleration to stop.
        VPNUtils.getInstance().markSpeedConnected();
        // Type 6 posts these four events in this order; afterwards acceleration is off and the
        // stop is recorded with the SERVER policy.
        assertEquals(Arrays.asList("CleanUserInfoFirst", "CleanUserInfo", "StopSpeed", "StopRunningLine"), receive("6"));
        assertFalse(VPNUtils.isAccelerating());
        assertEquals(VPNUtils.StopTrackPolicy.SERVER, VPNUtils.getInstance().getStopTrackPolicy());
    }

    @Test
    public void expiryStopsAccelerationUnlessIdleOrInGameMode() {
        // Not accelerating: only the user info is refreshed.
        assertEquals(Arrays.asList("UserInfoInMain"), receive("8"));

        // With acceleration on and net mode 1, expiry only refreshes the user info and
        // acceleration keeps running.
        VPNUtils.getInstance().markSpeedConnected();
        MelvaTecApplication.getDataManager().setNetMode("1");
        assertEquals(Arrays.asList("UserInfoInMain"), receive("8"));
        assertTrue(VPNUtils.isAccelerating());

        // Net mode 2 makes the same message stop acceleration, recorded with the SERVER policy.
        MelvaTecApplication.getDataManager().setNetMode("2");
        assertEquals(Arrays.asList("StopSpeed", "StopRunningLine"), receive("8"));
        assertFalse(VPNUtils.isAccelerating());
        assertEquals(VPNUtils.StopTrackPolicy.SERVER, VPNUtils.getInstance().getStopTrackPolicy());
    }
}
