package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.minigame.MiniGameResp;
import com.zx.a2_melvatec.ui.main.dialog.GoldMemberDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.TokenStore;
import backendstub.BackendTestBase;

/**
 * Job 47: the mini game page opens from the web's game entry; when the play countdown runs out the
 * app checks in at the stand-in with the game and activity ids, and the stand-in's "gold
 * membership required" answer (no account is a member) opens the gold-membership offer, whose
 * buttons close it or open the product introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class MinGameAgentWebActivityTest extends BackendTestBase {
    @BeforeClass
    public static void pointWebPagesAtStandIn() {
        System.setProperty("app.webHost", server.baseUrl() + "web/");
    }

    @Test
    public void countdownEndsInACheckInThatAsksForGoldMembership() throws Exception {
        TokenStore.getInstance().saveToken(server.signIn("13800000047", AppUtils.md5Hex("abc123"), "dev-47"));
        DataManager data = MelvaTecApplication.getDataManager();
        ConfigVersionBean config = data.getAppConfig();
        config.setMiniGameCountDown(4);
        data.setAppConfig(config);

        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        String url = server.baseUrl() + "web/minigame";
        IntentNavigator.openMinGameWeb(web, url, 7, 3, true);
        Intent open = shadowOf(web).getNextStartedActivity();
        MinGameAgentWebActivity game = Robolectric.buildActivity(MinGameAgentWebActivity.class, open).setup().get();
        assertEquals(url, shadowOf(game.webView).getLastLoadedUrl());
        assertTrue(onScreen(game.mTvCountdown) && onScreen(game.findViewById(R.id.article_detail_browser)));
        // Leaving before the countdown ends asks first: each button reads as what it does.
        game.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("Keep playing", ((TextView) leave.findViewById(R.id.tv_ok)).getText().toString());
        assertEquals("Leave now", ((TextView) leave.findViewById(R.id.tv_cancel)).getText().toString());
        assertFalse("no blank row above the buttons", leave.findViewById(R.id.user_pay_clause).isShown());
        leave.findViewById(R.id.tv_ok).performClick();
        assertFalse(game.isFinishing());

        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
            next = shadowOf(game).getNextStartedActivity();
        }
        assertEquals(GoldMemberDialog.class.getName(), next.getComponent().getClassName());
        List<JsonObject> checkIns = server.recorded("/miniGame/checkIn");
        assertEquals(1, checkIns.size());
        JsonObject query = checkIns.get(0).getAsJsonObject("query");
        assertEquals("3", query.get("activityId").getAsString());
        assertEquals("7", query.get("miniGameId").getAsString());
        assertTrue(checkIns.get(0).has("uid"));

        // The offer reads its buttons as what they do: Close closes it, the product introduction opens that article.
        GoldMemberDialog gold = Robolectric.buildActivity(GoldMemberDialog.class, next).setup().get();
        assertEquals(Arrays.asList("Got it", "This account is already a member.", "Close", "About the speed-up"),
                shownWords(gold.findViewById(android.R.id.content)));
        touch(gold.findViewById(R.id.id_7f0901b9));
        assertEquals("purchase", shadowOf(gold).getNextStartedActivity().getStringExtra("article_link"));
        assertTrue(gold.isFinishing());
        gold = Robolectric.buildActivity(GoldMemberDialog.class, next).setup().get();
        touch(gold.findViewById(R.id.id_7f0901b8));
        assertTrue(gold.isFinishing() && shadowOf(gold).getNextStartedActivity() == null);
        // A gold member's check-in answers the reward time: its notice shows whole, as wide as its words.
        game.showMiniGame(new Gson().fromJson("{\"vipTime\":2,\"timeType\":6}", MiniGameResp.class));
        shadowOf(Looper.getMainLooper()).idle();
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.content_tip);
        int width = tip.getWidth();
        tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(onScreen(tip) && width >= tip.getMeasuredWidth());
    }
}
