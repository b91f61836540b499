/*
 * Checks the customer-chat binding across two MainActivity starts under Robolectric with the test
 * backend. The first start runs with a saved sign-in token and stored credentials but no chat
 * client id, and it must send a /meiqia/bindClientId request, whose uid the test keeps. A second
 * start must store "mq" plus that uid as the client id. After that, callMeiqia on an
 * AndroidInterface bound to a web view must start the chat activity with that id and with the UID
 * in its client info.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.just.agentweb.AgentWeb;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.http.agentweb.AndroidInterface;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import backendstub.BackendTestBase;

/**
 * Job 49: an account with no chat id gets one bound at the stand-in on sign-in
 * (/meiqia/bindClientId); after the next sign-in the app keeps it, and a page's callMeiqia opens
 * the chat under that id with the user's UID.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentNavigatorTest extends BackendTestBase {
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // Advances the main looper's clock by 50 ms per round rather than only idling, so
            // delayed posts also run; after 200 rounds it stops and asserts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void customerChatOpensBoundToTheUser() throws Exception {
        // The backend's sign-in token is saved before MainActivity starts, together with the
        // account, area code, identity type and password in the data manager.
        TokenStore.getInstance().saveToken(server.signIn("13800000049", AppUtils.md5Hex("abc123"), "dev-49"));
        DataManager data = MelvaTecApplication.getDataManager();
        data.setLoginAccount("13800000049");
        data.setLoginAreaCode("86");
        data.setIdentityType("0");
        data.setLoginPassword("abc123");
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> !server.recorded("/meiqia/bindClientId").isEmpty());
        JsonObject bind = server.recorded("/meiqia/bindClientId").get(0);
        // The uid sent in the bind request is the value both later assertions build on.
        String uid = bind.get("uid").getAsString();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> !AppUtils.isBlankOrNull(data.getMeiQiaClientId()));
        // The stored id is the uid with an "mq" prefix, for example uid 42 gives mq42.
        assertEquals("mq" + uid, data.getMeiQiaClientId());

        AgentWeb web = AgentWeb.with(main).setAgentWebParent(new FrameLayout(main), new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator().createAgentWeb().go(null);
        new AndroidInterface(web, main, null).callMeiqia("{}");
        Intent chat = shadowOf(main).getNextStartedActivity();
        // Skips the other activities the main screen started until the chat activity's intent
        // turns up; if none matches, chat ends null and the next line throws.
        while (chat != null && !MQConversationActivity.class.getName().equals(chat.getComponent().getClassName())) {
            chat = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("mq" + uid, chat.getStringExtra(MQIntentBuilder.CUSTOMIZED_ID));
        HashMap<String, String> info = (HashMap<String, String>) chat.getSerializableExtra(MQIntentBuilder.UPDATE_CLIENT_INFO);
        assertEquals(uid, info.get("UID"));
    }
}
