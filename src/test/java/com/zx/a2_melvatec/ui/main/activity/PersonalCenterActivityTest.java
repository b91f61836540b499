package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import app.util.AppUtils;
import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.ui.main.dialog.ConfirmLogoutDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backendstub.BackendTestBase;

/**
 * Job 34: a signed-in user changes the nickname (from the account centre) and the password (the old password is checked
 * by the server, so the replaced one is refused afterwards), then logs out from the account
 * centre: the user is cleared and the login screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest extends BackendTestBase {
    @Test
    public void changeNameAndPasswordThenLogOut() throws Exception {
        TokenStore.getInstance().saveToken(server.signIn("13800000034", AppUtils.md5Hex("abc123"), "dev-34"));

        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // The password row holds the words the code sets for an account with a password.
        assertEquals("[Change password]", shownWords(centre.mPersonCenterChangePassword).toString());
        click(centre, R.id.person_center_change_name);
        ChangeUsernameActivity name = Robolectric.buildActivity(ChangeUsernameActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        // The count reads right for one character left and for more.
        name.mEditText.setText("MelvaMelvaMel");
        assertEquals("Characters left: 1", name.mTextView.getText().toString());
        name.mEditText.setText("MelvaMelvaMe");
        assertEquals("Characters left: 2", name.mTextView.getText().toString());
        name.mEditText.setText("Melva");
        // It reads its title with Submit at the title row's end, then the field and what it allows.
        assertEquals("[Change username, Submit]", shownWords(name.mArticleDetailToolbar).toString());
        assertEquals("[Change username, Submit, Melva, Characters left: 9]", shownWords(name.findViewById(android.R.id.content)).toString());
        click(name, R.id.common_toolbar_reset_tv);
        waitFor(name::isFinishing);
        assertEquals("Melva", MelvaTecApplication.getDataManager().getUserName());

        ChangePwdActivity password = changePassword("abc123", "");
        assertEquals(password.getString(R.string.please_enter_your_password2), ShadowToast.getTextOfLatestToast());
        password = changePassword("abc123", "abc456");
        waitFor(password::isFinishing);
        password = changePassword("abc123", "abc789");
        waitFor(() -> "old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(password.isFinishing());

        // The plain account centre reads its title, its password row and Log out.
        NewPersonalCenterActivity plain = Robolectric.buildActivity(NewPersonalCenterActivity.class).setup().get();
        assertEquals("[My account, Password, Log out]", shownWords(plain.findViewById(android.R.id.content)).toString());

        // A member's delete-account tap asks first, title above message; its confirm opens the deletion page.
        ConfirmLogoutDialog deletion = new ConfirmLogoutDialog(centre);
        deletion.show();
        assertEquals(Arrays.asList("Delete account?", "This account has a membership. Deleting the account also ends the membership and its remaining time.",
                "Cancel", "Continue to deletion"), shownWords(deletion.getWindow().getDecorView()));
        deletion.findViewById(R.id.tv_yes).performClick();
        assertEquals("cancelReminder", shadowOf(centre).getNextStartedActivity().getStringExtra("article_link"));
        assertFalse(deletion.isShowing());

        click(centre, R.id.person_center_logout_bt);
        waitFor(centre::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppUtils.isBlankOrNull(TokenStore.getInstance().getToken()));
        assertEquals("", MelvaTecApplication.getDataManager().getUserName());
    }

    private static ChangePwdActivity changePassword(String old, String replacement) {
        ChangePwdActivity activity = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.registered_phone_edit)).setText(old);
        ((EditText) activity.findViewById(R.id.registered_phone_password_edit)).setText(replacement);
        click(activity, R.id.phoneforget_btn);
        return activity;
    }
}
