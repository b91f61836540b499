package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import app.util.AppUtils;
import app.util.ResponseParser;
import app.util.ServiceLocator;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionRequestBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.ui.main.dialog.ReloginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backendstub.BackendTestBase;
import event.EventBus;

/**
 * Job 30 after a WeChat sign-in that found no account: the bind screen switches to mail and sends a
 * code; for a new mail the code leads on to setting a password, for an existing mail account it
 * signs that account in and binds the WeChat sign-in to it. A second WeChat account then cannot take
 * the same mail: the re-login dialog lets the user enter another one, or skip, which logs out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerifyMessageActivityTest extends BackendTestBase {
    private final String mail = "wechat.user@example.com";

    @Test
    public void thirdPartyCodeFlowBranchesOnTheAccountFound() throws Exception {
        DataManager data = MelvaTecApplication.getDataManager();   // the app config as start-up stores it
        data.setAppConfig((ConfigVersionBean) data.getConfigVersion(new ConfigVersionRequestBean())
                .flatMap(response -> ResponseParser.parse(ConfigVersionBean.class, response)).blockingFirst());
        server.signIn(mail, AppUtils.md5Hex("abc123"), "dev-30");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        bindForm(login, "union-0", "wechat.user@example");
        waitFor(() -> "Please enter a valid email address".equals(ShadowToast.getTextOfLatestToast()));

        VerificationCodeActivity verify = codeScreen(login, "union-1", "new.wechat@example.com");
        assertEquals(SetPasswordActivity.class.getName(), next(verify).getComponent().getClassName());

        verify = codeScreen(login, "union-1", mail);
        waitFor(() -> !AppUtils.isBlankOrNull(TokenStore.getInstance().getToken()));
        assertEquals(verify.getString(R.string.string_login_success), ShadowToast.getTextOfLatestToast());
        assertEquals("union-1", data.getUnionid());

        VerifyMessageActivity form = bindForm(login, "union-2", mail);
        Intent dialog = next(form);
        assertEquals(ReloginDialog.class.getName(), dialog.getComponent().getClassName());
        assertEquals("mail", dialog.getStringExtra("fromWhere"));
        ReloginDialog relogin = Robolectric.buildActivity(ReloginDialog.class, dialog).setup().get();
        // It floats over the bind screen, which stays open, dims it, and its yellow message and buttons read on its dark card.
        assertTrue(relogin.getWindow().isFloating() && !form.isFinishing());
        assertTrue((relogin.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        assertEquals("[]", unreadWords(relogin.getWindow().getDecorView()).toString());
        click(relogin, 2131296697);
        shadowOf(form).receiveResult(dialog, Activity.RESULT_OK, shadowOf(relogin).getResultIntent());
        assertEquals("", form.mRegisteredPhoneEdit.getText().toString());

        List<Object> cleaned = new ArrayList<>();
        EventBus.getInstance().toObservable(CleanUserInfo.class).subscribe(cleaned::add);
        relogin = Robolectric.buildActivity(ReloginDialog.class, dialog).setup().get();
        click(relogin, 2131296696);
        shadowOf(form).receiveResult(dialog, Activity.RESULT_OK, shadowOf(relogin).getResultIntent());
        assertEquals(1, cleaned.size());
        assertTrue(AppUtils.isBlankOrNull(TokenStore.getInstance().getToken()));
    }

    /** The bind screen as the WeChat sign-in opens it, switched to mail, after sending a code to that mail. */
    private VerifyMessageActivity bindForm(LoginActivity login, String unionid, String address) throws Exception {
        ThirdVerificationRequestBean third = ServiceLocator.resolve(ThirdVerificationRequestBean.class);
        third.setThirdPartyType("3");
        third.setUnionid(unionid);
        third.setUnionName("wx user");
        login.onVerifyRequest(third);
        Intent started = shadowOf(login).getNextStartedActivity();
        VerifyMessageActivity form = Robolectric.buildActivity(VerifyMessageActivity.class, started).setup().get();
        assertEquals("the agreement's words and links read", "[]", unreadWords(form.mPhoneAgreementTv).toString());
        click(form, R.id.et_ChangePhone);
        assertEquals(form.getString(R.string.changel_phone), form.mChangePhoneEt.getText().toString());
        // In mail mode the form names the mail and offers only the way back to the phone.
        assertEquals("Enter your email", form.mRegisteredPhoneEdit.getHint().toString());
        // The keyboard is asked for text, for an email address.
        EditorInfo keyboard = new EditorInfo();
        form.mRegisteredPhoneEdit.onCreateInputConnection(keyboard);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, keyboard.inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION));
        assertFalse(shownWords(form.findViewById(android.R.id.content)).contains(form.getString(R.string.changel_mail)));
        form.mRegisteredPhoneEdit.setText(address);
        form.mPhoneresetBtn.performClick();
        return form;
    }

    private VerificationCodeActivity codeScreen(LoginActivity login, String unionid, String address) throws Exception {
        VerifyMessageActivity form = bindForm(login, unionid, address);
        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class, next(form)).setup().get();
        verify.mVerificationCodeInputEt.setText(server.issuedCode("email:" + address));
        click(verify, R.id.verification_code_above_tv);
        return verify;
    }

    private static Intent next(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
