package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;
import com.zx.a2_melvatec.ui.main.dialog.AuthenticationDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import backendstub.BackendTestBase;

/**
 * Job 32: after a third-party sign-in without an account, the user completes the profile with a
 * phone number and the code the backend stand-in issued; a wrong code is refused by the server,
 * the right one creates the account bound to the third-party identity and signs it in.
 * AuthenticationDialog's confirm button clears the screen's inputs.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteMaterialActivityTest extends BackendTestBase {

    @Before
    public void startedApp() throws Exception {
        // What the start leaves behind for a user not signed in: the app config, whose area code the form takes.
        DataManager data = MelvaTecApplication.getDataManager();
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(10, () -> data.getAppConfig() != null && data.getAppConfig().getVersionTimestamp() != null);
    }

    @Test
    public void completeProfileWithTheIssuedCode() throws Exception {
        ThirdVerificationRequestBean third = ServiceLocator.resolve(ThirdVerificationRequestBean.class);
        third.setThirdPartyType("3");
        third.setUnionid("union-32");
        third.setUnionName("wx user");
        String phone = "13800000032";
        CompleteMaterialActivity complete = Robolectric.buildActivity(CompleteMaterialActivity.class).setup().get();
        assertEquals("+86", complete.mPhoneRegisteredAreacode.getText().toString());
        // The form reads as words, its hidden password row holds its field, and help answers.
        assertEquals(Arrays.asList("+86", "Get code", "Register", "Use email instead", "Get help"),
                shownWords(complete.findViewById(android.R.id.content)));
        assertFalse(complete.mRegisteredPhonePasswordEdit.isShown());
        click(complete, R.id.help);
        assertEquals("Please contact support for help", ShadowToast.getTextOfLatestToast());
        complete.mRegisteredPhoneEdit.setText(phone);
        click(complete, R.id.registered_phone_getverification_tv);
        waitFor(() -> server.issuedCode("phone:86-" + phone) != null);
        String code = server.issuedCode("phone:86-" + phone);
        assertEquals(4, code.length());

        complete.mRegisteredPhoneVerificationEdit.setText(code.equals("0000") ? "1111" : "0000");
        click(complete, R.id.register_btn);
        waitFor(() -> "verification code is wrong or expired".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(complete.isFinishing());
        complete.mRegisteredPhoneVerificationEdit.setText(code);
        click(complete, R.id.register_btn);
        waitFor(complete::isFinishing);
        assertFalse(AppUtils.isBlankOrNull(TokenStore.getInstance().getToken()));
        assertEquals("86", MelvaTecApplication.getDataManager().getLoginAreaCode());
        assertEquals("union-32", MelvaTecApplication.getDataManager().getUnionid());
    }

    @Test
    public void authenticationDialogConfirmClearsTheInputs() throws Exception {
        CompleteMaterialActivity complete = Robolectric.buildActivity(CompleteMaterialActivity.class).setup().get();
        complete.mRegisteredPhoneEdit.setText("13800000099");
        complete.mRegisteredPhoneVerificationEdit.setText("1234");
        ActivityController<AuthenticationDialog> dialog = Robolectric.buildActivity(AuthenticationDialog.class).setup();
        click(dialog.get(), R.id.id_7f0901b9);   // the confirm button NormalDIalog binds
        waitFor(() -> complete.mRegisteredPhoneEdit.getText().length() == 0);
        assertEquals(0, complete.mRegisteredPhoneVerificationEdit.getText().length());
        assertTrue(dialog.get().isFinishing());
        assertFalse(complete.isFinishing());
    }
}
