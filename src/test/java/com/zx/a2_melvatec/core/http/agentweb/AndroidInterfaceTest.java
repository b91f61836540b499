/*
 * Calls the page bridge AndroidInterface directly with JSON strings and records what each call
 * produces: events on the app's bus, activities started from the hosting activity, or calls on
 * WebApiActionInterFace. That interface is a dynamic proxy here that only logs each method name
 * with its arguments. An AgentWeb over a plain Activity gives the bridge a web instance to hold,
 * and started activities are read only after the main looper is idled.
 */
package com.zx.a2_melvatec.core.http.agentweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.zx.a2_melvatec.core.event.GotoFuliPage;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.ui.main.activity.LivingCalendarActivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.dialog.NoUpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import event.EventBus;

/**
 * How the "android" bridge dispatches a page's calls: to app events, to screens, or back to the
 * hosting web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidInterfaceTest {
    /**
     * Each entry is a method name, followed by its arguments in Arrays.toString form when there
     * are any, for example jumpNativePage[16].
     */
    private final List<String> hostCalls = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();
    private Activity activity;
    private AndroidInterface bridge;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AgentWeb web = AgentWeb.with(activity)
                .setAgentWebParent(new FrameLayout(activity), new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator().createAgentWeb().go(null);
        // The handler returns 0 for int-returning methods because a null for a primitive return
        // type would throw; every other method gets null.
        WebApiActionInterFace host = (WebApiActionInterFace) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebApiActionInterFace.class}, (proxy, method, args) -> {
                    hostCalls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return method.getReturnType() == int.class ? 0 : null;
                });
        bridge = new AndroidInterface(web, activity, host);
        // Subscribes to Object.class so every posted event is recorded in posting order.
        EventBus.Holder.getInstance().toObservable(Object.class).subscribe(events::add);
    }

    /**
     * Idles first so work the bridge posted to the main thread has run; returns null when nothing
     * was started.
     */
    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void nativePagesBecomeEventsOrScreens() {
        bridge.jumpNativePage("{\"type\":16}");
        bridge.jumpNativePage("{\"type\":2}");
        // Types 16 and 2 start no screen: they become a GotoMemberPage carrying 16 and a
        // GotoFuliPage, and each call is also passed to the host.
        assertEquals(null, started());
        assertEquals(16, ((GotoMemberPage) events.get(0)).getGotoWhere());
        assertTrue(events.get(1) instanceof GotoFuliPage);
        assertEquals(Arrays.asList("jumpNativePage[16]", "jumpNativePage[2]"), hostCalls);

        // Type 17, unlike those two, opens LivingCalendarActivity directly.
        bridge.jumpNativePage("{\"type\":17}");
        assertEquals(LivingCalendarActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void updateCheckAndPayArgumentsGoToTheHost() {
        // Version 99.0.0 goes to the host's checkUpdate, while 3.68.1 opens NoUpdateDialog
        // instead.
        bridge.checkUpdate("{\"version\":\"99.0.0\"}");
        assertEquals(Arrays.asList("checkUpdate"), hostCalls);
        bridge.checkUpdate("{\"version\":\"3.68.1\"}");
        assertEquals(NoUpdateDialog.class.getName(), started().getComponent().getClassName());

        hostCalls.clear();
        bridge.callPay("{\"id\":null}");   // a plan id starts at 0; only an explicit null is invalid
        // Drained before the check so a host call posted to the main thread is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("callPayInvalid[套餐参数无效]"), hostCalls);
    }

    @Test
    public void anOutboundLinkNoAppOpensDoesNotCrash() {
        // With checkActivities on, Robolectric throws for an intent that no activity resolves, so
        // this case shows the bridge survives that and starts nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        bridge.jumpOutboundLink("{\"url\":\"nosuchscheme://page\"}");
        assertEquals(null, started());
    }

    @Test
    public void scanNeedsALogin() {
        // With no saved password the scan opens LoginActivity and never reaches the host.
        bridge.jumpToScanQR("{\"url\":\"https://127.0.0.1/scan\"}");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(hostCalls.isEmpty());

        // A password in that preferences file counts as logged in, so the same call is now passed
        // to the host with its URL.
        activity.getSharedPreferences("my_shared_preference", 0).edit().putString("password", "secret").commit();
        bridge.jumpToScanQR("{\"url\":\"https://127.0.0.1/scan\"}");
        assertEquals(Arrays.asList("jumpToScanQR[https://127.0.0.1/scan]"), hostCalls);
    }
}
