package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.info.BindInfoBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationRequestBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backendstub.BackendTestBase;

/**
 * Job 31: a third-party sign-in that found no account is bound on the bind screen to an existing
 * phone account; the phone form refuses a malformed number and a weak password on the screen, the
 * server refuses a wrong password, the right one binds and signs the account in.
 */
@RunWith(RobolectricTestRunner.class)
public class BindActivityTest extends BackendTestBase {
    @Test
    public void bindThirdPartyAccountToExistingPhoneAccount() throws Exception {
        String phone = "13800000031";
        server.signIn(phone, AppUtils.md5Hex("abc123"), "dev-31");
        // What the third-party sign-in keeps when the server knows no account for it.
        ThirdVerificationRequestBean third = ServiceLocator.resolve(ThirdVerificationRequestBean.class);
        third.setThirdPartyType("3");
        third.setUnionid("union-31");
        third.setUnionName("wx user");
        ServiceLocator.resolve(BindInfoBean.class).setThirdVerificationBean(third);

        BindActivity bind = Robolectric.buildActivity(BindActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText number = bind.findViewById(R.id.et_login_phone_num_edit);
        EditText password = bind.findViewById(R.id.tv_login_phone_password_edit);

        number.setText("1380000003x");
        password.setText("abc123");
        click(bind, R.id.bind_account_tv);
        assertEquals(bind.getString(R.string.input_phone_warn1), ShadowToast.getTextOfLatestToast());
        number.setText(phone);
        password.setText("123456");
        click(bind, R.id.bind_account_tv);
        assertEquals(bind.getString(R.string.input_password2), ShadowToast.getTextOfLatestToast());

        password.setText("abc999");
        click(bind, R.id.bind_account_tv);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("wrong account or password"));
        assertTrue(AppUtils.isEmpty2(TokenStore.getInstance().getToken()));

        password.setText("abc123");
        click(bind, R.id.bind_account_tv);
        waitFor(() -> !AppUtils.isEmpty2(TokenStore.getInstance().getToken()));
        assertEquals("3", MelvaTecApplication.getDataManager().getThirdPartyType());
        assertEquals("union-31", MelvaTecApplication.getDataManager().getUnionid());
    }
}
