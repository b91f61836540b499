/*
 * These Robolectric tests fire a VIEW intent for the push-click link at ClickDeepLinkActivity and
 * follow where the click goes. What happens depends on PushRegistry.callback: when it is null, the
 * click travels as extras through the splash screen to the main screen; when a listener is
 * registered, the click is replayed by the main screen once the user is signed in and is reported
 * to the backend. BackendTestBase starts the backend for the class, and the static callback is
 * cleared after every test.
 */
package com.melvatec.commonpush.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.push.QFPushClient;
import com.zx.a2_melvatec.ui.main.activity.AgentWebActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.util.AppUtils;
import app.util.TokenStore;
import backendstub.BackendTestBase;
import core.PushRegistry;

/** Job 53: the push-click link melvatec://push.message.click/link opens the app with the push's data. */
@RunWith(RobolectricTestRunner.class)
public class ClickDeepLinkActivityTest extends BackendTestBase {
    /**
     * The query carries businessType 2 and businessId 42, which the first test expects to find in
     * the notice_arg bundle.
     */
    private static final String LINK = "melvatec://push.message.click/link?businessType=2&businessId=42";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clear() {
        // The callback is static, so a listener registered in one test would otherwise change
        // which path the next test takes.
        PushRegistry.callback = null;
    }

    private Intent viewIntent(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Limiting the intent to this package makes resolution pick the app's own handler for the
        // link.
        intent.setPackage(app.getPackageName());
        return intent;
    }

    @Test
    public void withoutAListenerTheLinkStartsSplashWhichCarriesThePushToMain() {
        PushRegistry.callback = null; // push SDKs not set up yet (no consent given)
        Intent view = viewIntent(LINK);
        // This checks that the manifest routes the link to ClickDeepLinkActivity.
        assertEquals(ClickDeepLinkActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        // Only onCreate runs, and the activity is expected to have started the next screen and
        // finished within it.
        ClickDeepLinkActivity click = Robolectric.buildActivity(ClickDeepLinkActivity.class, view).create().get();
        assertTrue(click.isFinishing());
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // checked once.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("click_notice", false));
        Bundle arg = splash.getBundleExtra("notice_arg");
        assertEquals("2", arg.getString("businessType"));
        assertEquals("42", arg.getString("businessId"));

        // The splash screen hands the flag and the data on to the main screen.
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).create().get();
        // This builds the intent the splash screen would launch, without leaving the splash
        // screen.
        Intent main = splashActivity.createLaunchIntent();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("click_notice", false));
        assertEquals("42", main.getBundleExtra("notice_arg").getString("businessId"));
    }

    @Test
    public void aRegisteredListenerGetsTheClickAndTheMainScreenSendsItToTheBackend() throws Exception {
        QFPushClient.init(app); // as the Application does once the SDKs start
        Intent view = viewIntent(LINK);
        // These extras differ from the link's businessId 42. The backend later records "1", so the
        // extras win over the link's query here.
        view.putExtra("businessId", "1");   // the stand-in's welcome message of every new account
        view.putExtra("businessType", "2");

        ClickDeepLinkActivity click = Robolectric.buildActivity(ClickDeepLinkActivity.class, view).create().get();
        assertTrue(click.isFinishing());
        // No main screen is open: the app starts, and the main screen replays the click once the user is in.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // These steps sign in as the login screen does, so the main screen finds a signed-in free
        // user.
        TokenStore.getInstance().saveToken(server.signIn("13800000053", AppUtils.md5Hex("abc123"), "dev-53"));
        DataManager data = MelvaTecApplication.getDataManager();
        data.setLoginAccount("13800000053");
        data.setLoginAreaCode("86");
        data.setIdentityType("0");
        data.setLoginPassword("abc123");
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen reports the click to /push/click in the background, so this waits up to
        // 10 s.
        waitFor(10, () -> !server.recorded("/push/click").isEmpty());
        assertEquals("1", server.recorded("/push/click").get(0).getAsJsonObject("body").get("businessId").getAsString());
        // The answer names one of the user's messages: the message centre opens.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("notice", opened.getStringExtra("article_link"));
    }
}
