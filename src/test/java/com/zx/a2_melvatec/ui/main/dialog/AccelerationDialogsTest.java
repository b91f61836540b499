package com.zx.a2_melvatec.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import app.util.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.TunnelVpnService;
import com.zx.a2_melvatec.ui.main.activity.FaceVerifyActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.fragment.MemberPagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.SpeedIngFragment;
import com.zx.a2_melvatec.utils.VPNUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backendstub.HomeTabTestBase;

/**
 * Job 9, the dialogs around an acceleration run: the member prompt after a speed-up when the
 * operator turns the ad after speed-ups on, the custom configuration failure for a user whose own
 * line configs are not published.
 */
@RunWith(RobolectricTestRunner.class)
public class AccelerationDialogsTest extends HomeTabTestBase {
    /** Signs a free user in, starts the app on the home tab and presses accelerate. */
    private static MainActivity accelerate(String phone) throws Exception {
        MainActivity main = openHome(phone, null); // the user has granted the VPN consent
        home(main).getView()
                .findViewById(R.id.speedmode_buttonIv).performClick();
        return main;
    }

    @Test
    public void withTheAdAfterSpeedUpsOnTheMemberPromptFollowsTheConnection() throws Exception {
        server.setAdAfterSpeed("ad-after-speed-1");
        MainActivity main = accelerate("13800000091");
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(TunnelVpnService.class, started).create().startCommand(0, 1);
        waitUntil(() -> find(main.getSupportFragmentManager().getFragments(), SpeedIngFragment.class) != null);
        assertTrue(VPNUtils.getInstance().isSpeedConnected());

        // The prompt can be left only through its buttons; "member" opens the member tab.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        BottomSheetDialog prompt = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList(main.getString(R.string.label_member_button)), shownWords(prompt.getWindow().getDecorView()));
        assertTrue(onScreen(prompt.findViewById(R.id.id_7f0902e4)) && onScreen(prompt.findViewById(R.id.id_7f0900dd)));
        prompt.findViewById(R.id.id_7f0900dd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        waitUntil(() -> find(main.getSupportFragmentManager().getFragments(), MemberPagerFragment.class) != null);
    }

    @Test
    public void ownLineConfigsThatAreNotPublishedEndTheRunAndRetryFetchesThemAgain() throws Exception {
        server.signIn("13800000092", AppUtils.md5Hex("abc123"), "dev-13800000092");
        server.assignOwnLineConfigs("13800000092", false);
        accelerate("13800000092");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomConfigurationFailDialog);
        CustomConfigurationFailDialog fail = (CustomConfigurationFailDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // It reads the title, message and two buttons its code sets, and shows its close icon.
        assertEquals(Arrays.asList("加速异常", "无法开启加速，请检查网络后重试或联系客服", "更换配置", "重试"),
                shownWords(fail.getWindow().getDecorView()));
        assertTrue(onScreen(fail.findViewById(R.id.cancel)) && onScreen(fail.findViewById(R.id.retry)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());

        // Once the configs are published, "retry" downloads them.
        server.assignOwnLineConfigs("13800000092", true);
        fail.findViewById(R.id.retry).performClick();
        assertFalse(fail.isShowing());
        DataManager data = MelvaTecApplication.getDataManager();
        waitUntil(() -> data.getUserGameLineConfig() != null && data.getUserVideoLineConfig() != null);
    }

    @Test
    public void anUnverifiedUserIsAskedForTheirRealNameAndVerifyNowOpensVerification() throws Exception {
        MainActivity main = openHome("13800000093", null);
        DataManager data = MelvaTecApplication.getDataManager();
        ConfigVersionBean config = data.getAppConfig();
        config.setAuthMode(1);                      // the operator asks for real names
        data.setAppConfig(config);
        data.getUserInfo().setVerifySwitch(1);      // at every speed-up of this unverified user
        while (shadowOf(main).getNextStartedActivity() != null) ;
        for (int button : new int[]{R.id.tv_cancel, R.id.tv_ok}) {
            home(main).getView().findViewById(R.id.speedmode_buttonIv).performClick();     // under the first-run guide
            shadowOf(Looper.getMainLooper()).idle();
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals(Arrays.asList("Verify now", "Cancel"), shownWords(prompt.getWindow().getDecorView()));
            touch(prompt.findViewById(button));
            assertFalse(prompt.isShowing());
        }
        Intent verify = shadowOf(main).getNextStartedActivity();
        assertEquals(FaceVerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertNull("cancel opened nothing", shadowOf(main).getNextStartedActivity());
    }
}
