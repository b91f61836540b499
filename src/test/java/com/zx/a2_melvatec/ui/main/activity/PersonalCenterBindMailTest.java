package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.ResponseParser;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionRequestBean;
import com.zx.a2_melvatec.core.bean.login.LoginBean;
import com.zx.a2_melvatec.core.bean.login.LoginRequestBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backendstub.BackendTestBase;

/**
 * Job 34: a signed-in phone account verifies its bound phone before a change, and binds a mail from the account centre: the bind row opens the
 * mail form, the stand-in sends a code to the mail, the code is confirmed, and both the account
 * centre and the stand-in's user info show the mail. Each binding row names itself beside its value.
 * An account without a password sets one with its mail's code, and then signs in with mail and password.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterBindMailTest extends BackendTestBase {
    @Test
    public void bindMailFromAccountCentre() throws Exception {
        String mail = "melva34@example.com";
        ActivityController<PersonalCenterActivity> controller = signedInCentre("13800000134", AppUtils.md5Hex("abc123"));
        DataManager data = MelvaTecApplication.getDataManager();
        PersonalCenterActivity centre = controller.get();
        assertTrue(((TextView) centre.findViewById(R.id.show_uid)).getText().toString().startsWith("UID:"));
        // Each binding row holds its name and its value; the member cards the code never fills stay hidden.
        assertEquals("[Phone, +86 13800000134]", shownWords(centre.mPersonCenterCompletePhone).toString());
        assertEquals("[Email, Not bound]", shownWords(centre.mPersonCenterBindMail).toString());
        assertEquals("[WeChat, Not bound]", shownWords(centre.mPersonCenterBindWechat).toString());
        assertEquals("[Identity verification, Not verified]", shownWords(centre.mPersonCenterVerify).toString());
        assertTrue(onScreen(centre.mPersonCenterBindMail));
        assertFalse(centre.mPersonCenterFirstRl.isShown() || centre.mPersonCenterSecondRl.isShown());

        // The bound phone's row verifies it before a change: title, what to do, the number, the code field and Get code, then Next.
        click(centre, R.id.person_center_complete_phone);
        BindChangeVerificationActivity change = Robolectric.buildActivity(BindChangeVerificationActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        assertEquals("[Change phone number, To change the bound phone number, first verify the current one., Current phone number: 13800000134, Get code, Next]",
                shownWords(change.findViewById(android.R.id.content)).toString());
        touch(change.mBindVerificationTv);
        waitFor(() -> server.issuedCode("phone:86-13800000134") != null);
        change.mBindVerificationEt.setText(server.issuedCode("phone:86-13800000134"));
        touch(change.mBindBt);
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals(BindMailOrPhoneActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        click(centre, R.id.person_center_bind_mail);
        Intent form = shadowOf(centre).getNextStartedActivity();
        assertEquals(VerifyMessageActivity.class.getName(), form.getComponent().getClassName());
        VerifyMessageActivity verify = Robolectric.buildActivity(VerifyMessageActivity.class, form).setup().get();
        assertEquals("Enter your email", verify.mRegisteredPhoneEdit.getHint().toString());
        assertFalse(verify.mChangePhoneEt.isShown());   // the account centre picked mail: no switch
        verify.mRegisteredPhoneEdit.setText(mail);
        verify.mPhoneresetBtn.performClick();
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals(VerificationCodeActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        String code = server.issuedCode("email:" + mail);
        assertNotNull(code);

        VerificationCodeActivity confirm = Robolectric.buildActivity(VerificationCodeActivity.class).setup().get();
        confirm.mVerificationCodeInputEt.setText(code);
        click(confirm, R.id.verification_code_above_tv);
        waitFor(confirm::isFinishing);
        assertTrue(verify.isFinishing());

        controller.pause().resume();
        assertEquals("[Email, " + mail + "]", shownWords(centre.mPersonCenterBindMail).toString());
        assertEquals("+86 13800000134", centre.mCompletePhone.getText().toString());
        LoginBean info = userInfo(data);
        assertEquals(mail, info.getEmail());
        assertEquals("13800000134", info.getPhone());
    }

    @Test
    public void passwordSetFromAccountCentreSignsIn() throws Exception {
        String mail = "melva18@example.com";
        PersonalCenterActivity centre = signedInCentre("13800000118", "").get();   // an account without a password
        click(centre, R.id.person_center_bind_mail);
        VerifyMessageActivity verify = Robolectric.buildActivity(VerifyMessageActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        verify.mRegisteredPhoneEdit.setText(mail);
        verify.mPhoneresetBtn.performClick();
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        VerificationCodeActivity confirm = Robolectric.buildActivity(VerificationCodeActivity.class).setup().get();
        confirm.mVerificationCodeInputEt.setText(server.issuedCode("email:" + mail));
        click(confirm, R.id.verification_code_above_tv);
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        set.mSetNewPasswordInputEt.setText("abc123");
        click(set, R.id.phonereset_btn);
        waitFor(set::isFinishing);

        DataManager data = MelvaTecApplication.getDataManager();
        assertEquals("1", userInfo(data).getIsSetPwd());
        LoginRequestBean login = new LoginRequestBean();   // the mail signs in with the password set
        login.setEmail(mail);
        login.setIdentityType("1");
        login.setDeviceCode("dev-118");
        login.setPassword(AppUtils.md5Hex("abc123"));
        assertEquals(mail, data.login(login).flatMap(response -> ResponseParser.parse(LoginBean.class, response)).blockingFirst().getEmail());
    }

    /** The account centre of a phone account signed in with the stored app config and user, as start-up and sign-in leave them. */
    private static ActivityController<PersonalCenterActivity> signedInCentre(String phone, String password) {
        TokenStore.getInstance().saveToken(server.signIn(phone, password, "dev-" + phone.substring(8)));
        DataManager data = MelvaTecApplication.getDataManager();
        data.setAppConfig((ConfigVersionBean) data.getConfigVersion(new ConfigVersionRequestBean())
                .flatMap(response -> ResponseParser.parse(ConfigVersionBean.class, response)).blockingFirst());
        LoginBean signedIn = userInfo(data);
        data.setIsSetPwd(signedIn.getIsSetPwd());
        data.setLoginAreaCode("86");
        AppUtils.saveUserInfo(signedIn);
        return Robolectric.buildActivity(PersonalCenterActivity.class).setup();
    }

    private static LoginBean userInfo(DataManager data) {
        return (LoginBean) data.getVipInfo("android", "3.68.1")
                .flatMap(response -> ResponseParser.parse(LoginBean.class, response)).blockingFirst();
    }
}
