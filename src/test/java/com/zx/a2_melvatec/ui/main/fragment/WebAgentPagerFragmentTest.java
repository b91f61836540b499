package com.zx.a2_melvatec.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.http.agentweb.AndroidInterface;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import app.util.TokenStore;
import backendstub.BackendTestBase;

/**
 * Job 21: with a signed-in account the welfare tab, titled Welfare center, loads its page from the web host (the stand-in),
 * and the page's bridge "android" answers the calls that page makes (getToken, getUid, webCopy); the
 * never-paid account has no membership type to report (getVipType).
 */
@RunWith(RobolectricTestRunner.class)
public class WebAgentPagerFragmentTest extends BackendTestBase {
    @BeforeClass
    public static void pointWebPagesAtStandIn() {
        System.setProperty("app.webHost", server.baseUrl() + "web/");
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /** Signs in account 21 and agrees to the protocol, so the main screen starts signed in. */
    private static DataManager signIn() {
        TokenStore.getInstance().saveToken(server.signIn("13800000021", AppUtils.md5Hex("abc123"), "dev-21"));
        DataManager data = MelvaTecApplication.getDataManager();
        data.setLoginAccount("13800000021");
        data.setLoginAreaCode("86");
        data.setIdentityType("0");
        data.setLoginPassword("abc123");
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        return data;
    }

    @Test
    public void welfareTabLoadsTheStandInPageAndAnswersItsBridgeCalls() throws Exception {
        DataManager data = signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> data.getUserConfig() != null && data.getUserConfig().getUid() != null);
        // The start-up sign-in of a signed-in account opens both web tabs, welfare (1) and device (4).
        waitUntil(() -> main.fragmentCache.get(1) != null && main.fragmentCache.get(4) != null);
        main.showTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        WebAgentPagerFragment page = (WebAgentPagerFragment) main.fragmentCache.get(1);
        ShadowWebView web = shadowOf(page.webView);
        assertEquals("[" + main.getString(R.string.text_7f11002a) + "]", shownWords(page.getView().findViewById(R.id.top_bar_area)).toString());
        assertEquals(server.baseUrl() + "web/welfare?client=1&source_page=home", web.getLastLoadedUrl());
        ViewParent parent = page.webView.getParent();
        while (parent != null && parent != page.mRefreshLayout) parent = parent.getParent();
        assertNotNull("the page sits in the pull-to-refresh layout", parent);

        // The calls the page's script makes, as it makes them.
        AndroidInterface bridge = (AndroidInterface) web.getJavascriptInterface("android");
        bridge.getToken("{\"cbName\":\"onToken\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String current = TokenStore.getInstance().getToken();   // the session of the app's own sign-in at start
        assertEquals("javascript:onToken({\"token\":\"" + current + "\"})", web.getLastEvaluatedJavascript());
        bridge.getUid();
        shadowOf(Looper.getMainLooper()).idle();
        String uid = data.getUserConfig().getUid();
        assertEquals("javascript:setUid(\"" + uid + "\")", web.getLastEvaluatedJavascript());
        bridge.webCopy("{\"copyData\":\"" + uid + "\"}");
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(uid, clip.getPrimaryClip().getItemAt(0).getText().toString());
        String before = web.getLastEvaluatedJavascript();
        bridge.getVipType();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, web.getLastEvaluatedJavascript());

        // The legacy mall and task-centre pages hold their web page in their pull-to-refresh layout too.
        MallPagerFragment mall = MallPagerFragment.newInstance();
        TaskCenterPagerFragment tasks = new TaskCenterPagerFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).add(android.R.id.content, tasks).commitNow();
        // (Robolectric's web view measures itself 0x0, so the frame holding it is what shows.)
        waitUntil(() -> onScreen(mall.mMallWebViewFl) && onScreen(tasks.mTaskCenterWebViewFl));
        assertTrue(mall.webView.getParent().getParent() == mall.mMallWebViewFl && mall.mMallWebViewFl.getParent() == mall.mRefreshLayout);
        assertTrue(tasks.mTaskCenterWebViewFl.getChildCount() > 0 && tasks.mTaskCenterWebViewFl.getParent() == tasks.mRefreshLayout);
    }

    @Test
    public void deviceTabKeepsItsPageWhenTheScreenIsRecreated() throws Exception {
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitUntil(() -> main.fragmentCache.get(1) != null && main.fragmentCache.get(4) != null);
        main.showTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The device tab was the only web tab opened, so it is the one the manager restores.
        WebAgentPagerFragment restored = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof WebAgentPagerFragment) restored = (WebAgentPagerFragment) f;
        }
        assertFalse("the restored device tab stays the device tab", restored.isPinned());
    }
}
