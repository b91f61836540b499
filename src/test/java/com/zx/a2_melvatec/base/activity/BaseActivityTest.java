package com.zx.a2_melvatec.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.AppUtils;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.ui.main.activity.ChangeUsernameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import event.EventBus;
import backendstub.BackendTestBase;

/**
 * Job 35: the account signs in again on the same device, which ends the session this app holds.
 * The next request of a screen is answered 401; the screen's base clears the user and posts
 * CleanUserInfo, which sends the app back to the logged-out state.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends BackendTestBase {
    @Test
    public void expiredTokenLogsTheUserOut() throws Exception {
        TokenStore.getInstance().saveToken(server.signIn("13800000035", AppUtils.md5Hex("abc123"), "dev-35"));
        MelvaTecApplication.getDataManager().setUserName("Melva");
        server.signIn("13800000035", AppUtils.md5Hex("abc123"), "dev-35");   // replaces this app's session
        List<Object> cleaned = new ArrayList<>();
        EventBus.getInstance().toObservable(CleanUserInfo.class).subscribe(cleaned::add);

        ChangeUsernameActivity screen = Robolectric.buildActivity(ChangeUsernameActivity.class).setup().get();
        ((android.widget.EditText) screen.findViewById(R.id.edit_text)).setText("Other");
        screen.findViewById(R.id.common_toolbar_reset_tv).performClick();
        for (int i = 0; i < 250 && cleaned.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, cleaned.size());
        assertTrue(AppUtils.isBlankOrNull(TokenStore.getInstance().getToken()));
        assertEquals("", MelvaTecApplication.getDataManager().getUserName());
        assertEquals("2", MelvaTecApplication.getDataManager().getIdentityType());
        assertFalse(screen.isFinishing());
    }
}
