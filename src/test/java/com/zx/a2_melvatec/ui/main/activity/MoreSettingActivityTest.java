package com.zx.a2_melvatec.ui.main.activity;

import static backendstub.BackendTestBase.onScreen;
import static backendstub.BackendTestBase.shownWords;
import static backendstub.BackendTestBase.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Locale;

import app.image.LocalePrefs;
import app.util.ServiceLocator;

/**
 * Job 39: in the settings screen the local-DNS switch is turned on after its confirmation and is
 * still on, read back from storage, after the screen is closed; turning it off needs no
 * confirmation; without an account the switch does not move. A picked language applies: after
 * 简体中文 the screens open in zh-CN.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingActivityTest {

    private static boolean storedDns(DataManager data) {
        ServiceLocator.register(UserCacheConfigBean.class, new UserCacheConfigBean());
        return data.getUserCacheConfig().isDns();
    }

    @Test
    public void localDnsSwitchIsConfirmedKeptAndNeedsAnAccount() {
        DataManager data = MelvaTecApplication.getDataManager();
        BaseUserInfo.UserParamBean user = new BaseUserInfo.UserParamBean();
        user.setUid("U39");
        data.setUserConfig(user);
        SharedPreferences prefs = MelvaTecApplication.getInstance().getSharedPreferences("my_shared_preference", 0);
        LocalePrefs.getInstance(MelvaTecApplication.getInstance()).setLanguageSelect(-1);   // English, the third row

        // No account on this device: a tap only asks to log in.
        ActivityController<MoreSettingActivity> first = Robolectric.buildActivity(MoreSettingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MoreSettingActivity screen = first.get();
        assertEquals("Language", screen.mTvListTitle.getText().toString());
        assertTrue(onScreen(screen.mLlLanguageTitle) && onScreen(screen.findViewById(R.id.iv_local_dns)));
        // The switches read as words; the dual-channel row is hidden, switch and all.
        assertEquals(Arrays.asList("Local DNS", "Speed-up fault alerts"), shownWords(screen.speedExceptionSetting));
        assertFalse(screen.findViewById(R.id.iv_dual_speed).isShown());
        // The language in use has its check beside its name, on the same line.
        View english = screen.mListLanguage.getChildAt(2);
        View check = english.findViewById(R.id.iv_selected), name = english.findViewById(R.id.tv_title);
        assertTrue(onScreen(check) && check.getRight() <= name.getLeft() && check.getTop() < name.getBottom() && name.getTop() < check.getBottom());
        first.get().findViewById(R.id.iv_local_dns).performClick();
        assertFalse(data.getUserCacheConfig().isDns());
        first.pause().stop().destroy();

        prefs.edit().putString("password", "secret").commit();
        ActivityController<MoreSettingActivity> second = Robolectric.buildActivity(MoreSettingActivity.class).setup();
        second.get().findViewById(R.id.iv_local_dns).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(data.getUserCacheConfig().isDns());          // not before it is confirmed
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(data.getUserCacheConfig().isDns());
        second.pause().stop().destroy();
        assertTrue(storedDns(data));

        // Reopened, the switch shows on; turning it off applies at once and is kept too.
        ActivityController<MoreSettingActivity> third = Robolectric.buildActivity(MoreSettingActivity.class).setup();
        third.get().findViewById(R.id.iv_local_dns).performClick();
        third.pause().stop().destroy();
        assertFalse(storedDns(data));

        // 简体中文, tapped: the main screen starts again, and the screens open in zh-CN.
        MoreSettingActivity fourth = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        touch(fourth.mListLanguage.getChildAt(0));
        assertEquals(MainActivity.class.getName(), shadowOf(fourth).getNextStartedActivity().getComponent().getClassName());
        MoreSettingActivity reopened = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        assertEquals(Locale.CHINA, reopened.getResources().getConfiguration().getLocales().get(0));
    }
}
