/*
 * Checks that the welfare activity loads its page from the web host named in a system property,
 * and that the object it registers as the "android" JavaScript interface answers the page's calls.
 * Before the activity is built, the test signs in to the test server, stores the token and sets a
 * user with uid U25, so the bridge has values to return. After each call that replies to the page,
 * the test idles the main looper before reading the last evaluated script or event. A subscription
 * on the event bus records every posted event, so the native jump can be checked.
 */
package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewParent;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.event.GotoFuliPage;
import com.zx.a2_melvatec.core.http.agentweb.AndroidInterfaceForFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.TokenStore;
import backendstub.BackendTestBase;
import event.EventBus;

/**
 * Jobs 24 and 25: the welfare page comes from the web host (the stand-in) and its "android" bridge
 * answers the page's calls: the token and uid back through script callbacks, a copy to the
 * clipboard, and a native jump that closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FuliPagerAcitivityTest extends BackendTestBase {
    @BeforeClass
    public static void pointWebPagesAtStandIn() {
        // Runs once before any activity is built. The welfare URL therefore resolves to
        // server.baseUrl() + "web/welfare", as the assertion below expects.
        System.setProperty("app.webHost", server.baseUrl() + "web/");
    }

    @Test
    public void welfarePageBridgeAnswersThePage() {
        // The token returned here is the one the bridge's getToken reply must carry.
        String token = server.signIn("13800000025", AppUtils.md5Hex("abc123"), "dev-25");
        TokenStore.getInstance().saveToken(token);
        DataManager data = MelvaTecApplication.getDataManager();
        BaseUserInfo.UserParamBean user = new BaseUserInfo.UserParamBean();
        user.setUid("U25");
        data.setUserConfig(user);
        List<Object> events = new ArrayList<>();
        // Events are appended in posting order, so the list's last element is the most recent
        // event.
        EventBus.Holder.getInstance().toObservable(Object.class).subscribe(events::add);

        FuliPagerAcitivity page = Robolectric.buildActivity(FuliPagerAcitivity.class).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(server.baseUrl() + "web/welfare", web.getLastLoadedUrl());
        // Walks up the parent chain until it reaches mRefreshLayout or runs out; a null result
        // means the web view is not inside that layout.
        ViewParent parent = page.webView.getParent();
        while (parent != null && parent != page.mRefreshLayout) parent = parent.getParent();
        assertNotNull("the page sits in the pull-to-refresh layout", parent);
        AndroidInterfaceForFragment bridge = (AndroidInterfaceForFragment) web.getJavascriptInterface("android");

        // The JSON argument names the callback "onToken". The reply is expected as a javascript:
        // URL that calls it with a token object.
        bridge.getToken("{\"cbName\":\"onToken\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onToken({\"token\":\"" + token + "\"})", web.getLastEvaluatedJavascript());
        bridge.getUid();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:setUid(\"U25\")", web.getLastEvaluatedJavascript());
        // The clipboard is read with no looper idle, so the copy must happen during the call
        // itself.
        bridge.webCopy("{\"copyData\":\"U25\"}");
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("U25", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Type 2 is expected both to post GotoFuliPage and to finish the activity.
        bridge.jumpNativePage("{\"type\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.get(events.size() - 1) instanceof GotoFuliPage);
        assertTrue(page.isFinishing());
    }
}
