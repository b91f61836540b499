/*
 * Checks that Xiaomi and vivo push receivers forward tokens, messages and clicks to the callbacks
 * that PushManager.init registered. Each callback appends a tagged string to events, so the
 * assertions check both the order and the content of what arrived. Events is an instance field, so
 * JUnit gives each test a fresh list. PushRegistry.callback is static, so it is cleared after each
 * test.
 */
package pushcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.melvatec.commonpush.push.vivo.PushMessageReceiverImpl;
import com.melvatec.commonpush.push.xiaomi.MyMIPushService;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import core.PushRegistry;
import pushcallback.MessageCallback;
import pushcallback.TokenCallback;
import pushconfig.PushConfig;
import pushmessage.PushMessage;

/** The vendor receivers hand tokens, messages and clicks to the config PushManager.init registered. */
@RunWith(RobolectricTestRunner.class)
public class PushForwardingTest {
    private final List<String> events = new ArrayList<>();

    @After
    public void clear() {
        // Without this reset, a callback from an earlier test would stay registered and break
        // withoutInitNothingIsForwarded.
        PushRegistry.callback = null;
    }

    private PushConfig init() {
        PushConfig.Builder builder = new PushConfig.Builder();
        builder.config.tokenCallback = new TokenCallback() {
            @Override public void onVIVOToken(String token) { events.add("vivo:" + token); }
            @Override public void onXiaomiToken(String token) { events.add("mi:" + token); }
            @Override public void onHWToken(String token) { events.add("hw:" + token); }
            @Override public void onOPPOToken(String token) { events.add("oppo:" + token); }
        };
        builder.config.messageCallback = new MessageCallback() {
            // Messages are tagged by their "umType" data and clicks by "businessId", so a test can
            // tell which extra reached which callback.
            @Override public void onMessageCallBack(PushMessage message) { events.add("msg:" + message.data.get("umType")); }
            @Override public void onMessageClick(PushMessage message) { events.add("click:" + message.data.get("businessId")); }
        };
        Context context = RuntimeEnvironment.getApplication();
        PushManager.init(context, builder.config);
        return builder.config;
    }

    @Test
    public void xiaomiMessagesAndClicksReachTheListener() {
        init();
        Context context = RuntimeEnvironment.getApplication();
        MiPushMessage message = new MiPushMessage();
        message.getExtra().put("umType", "6");
        message.getExtra().put("businessId", "42");
        MyMIPushService service = new MyMIPushService();
        service.onReceivePassThroughMessage(context, message);
        service.onNotificationMessageArrived(context, message);
        service.onNotificationMessageClicked(context, message);
        // The pass-through message and the arrived notification each produce "msg:6", and the
        // click produces "click:42", in that order.
        assertEquals(3, events.size());
        assertEquals("msg:6", events.get(0));
        assertEquals("msg:6", events.get(1));
        assertEquals("click:42", events.get(2));
    }

    @Test
    public void vivoRegIdReachesTheTokenListener() {
        init();
        new PushMessageReceiverImpl().onReceiveRegId(RuntimeEnvironment.getApplication(), "reg-1");
        assertEquals("vivo:reg-1", events.get(0));
    }

    @Test
    public void withoutInitNothingIsForwarded() {
        // No init ran, so no callback is registered and the reg id has nowhere to go.
        new PushMessageReceiverImpl().onReceiveRegId(RuntimeEnvironment.getApplication(), "reg-1");
        assertNull(PushRegistry.callback);
        assertEquals(0, events.size());
    }
}
