package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.http.agentweb.AndroidInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

import backendstub.BackendTestBase;

/**
 * The H5 container: the page named in the intent extras is loaded, and the page's scripts reach
 * the app under the name "android" and get its answers back as script calls. A never-paid account
 * has no membership type to report (getVipType) once the page has the app refresh it. The toolbar
 * reads the page's title and the menu the page asks for; a missing page shows its error panel.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentWebActivityTest extends BackendTestBase {
    @Test
    public void loadsTheExtraUrlAndExposesTheBridge() throws Exception {
        TokenStore.getInstance().saveToken(server.signIn("13800000022", AppUtils.md5Hex("abc123"), "dev-22"));
        String url = server.baseUrl() + "notice";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentWebActivity.class)
                .putExtra("article_title", "Notice")
                .putExtra("article_URL", url);
        AgentWebActivity activity = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.webView);

        assertEquals(url, web.getLastLoadedUrl());
        Object bridge = web.getJavascriptInterface("android");
        assertTrue(bridge instanceof AndroidInterface);

        // A page script asking for the token gets the answer through the callback it named.
        ((AndroidInterface) bridge).getToken("{\"cbName\":\"onToken\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().startsWith("javascript:onToken({"));

        ((AndroidInterface) bridge).refreshVip("");
        waitFor(() -> "13800000022".equals(MelvaTecApplication.getDataManager().getUserInfo().getPhone()));
        String before = web.getLastEvaluatedJavascript();
        ((AndroidInterface) bridge).getVipType();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, web.getLastEvaluatedJavascript());
        // Nor has an account whose membership list came back empty, as registration answers it.
        MelvaTecApplication.getDataManager().getUserInfo().setVipInfo(new ArrayList<>());
        ((AndroidInterface) bridge).getVipType();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, web.getLastEvaluatedJavascript());

        // The toolbar reads the page title alone, then the menu the page asks for, which lists its entries.
        assertEquals("[Notice]", shownWords(activity.mArticleDetailToolbar).toString());
        ((AndroidInterface) bridge).showRightItem("{\"title\":\"Records\",\"type\":2,\"list\":[{\"title\":\"Refund\",\"type\":5}]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Notice, Records]", shownWords(activity.mArticleDetailToolbar).toString());
        click(activity, R.id.common_toolbar_reset_tv);
        RecyclerView menu = activity.popupWindow.getContentView().findViewById(R.id.rv_show_rigitem_menu);
        layOut(menu, 320, 470);
        assertEquals("[Refund]", shownWords(menu).toString());

        // A missing page shows its error panel in words; Go back closes it.
        activity.popupWindow.dismiss();
        activity.h5404();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[The page could not load., Go back, Go to home]", shownWords(activity.error404).toString());
        assertTrue(onScreen(activity.onToBack));
        click(activity, R.id.on_to_back);
        assertFalse(activity.error404.isShown());
    }
}
