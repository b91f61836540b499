/*
 * Starts the splash screen twice in one test: the first time consent is refused through the exit
 * confirmation, and the second time it is agreed. It then sets VipBindHelper's static pending
 * failure before building MainActivity. The steps must run in this order because consent and the
 * tracker's started flag are static, so each step reads what the one before it left.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.SplashActivity;
import com.zx.a2_melvatec.ui.onboarding.VipBindHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.List;

import app.tracking2.KochavaTracker;
import app.util.AppUtils;
import backendstub.BackendTestBase;

/** Job 3: the first start asks for consent; refusing leaves it unrecorded, agreeing records it and starts the SDKs. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolDialogTest extends BackendTestBase {
    @Test
    public void exitLeavesConsentUnrecordedAndAgreeRecordsItBeforeTheSdksStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen shows the consent dialog during setup, so the latest dialog is that
        // one.
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol instanceof ProtocolDialog && protocol.isShowing());
        assertFalse("no SDK starts before consent", KochavaTracker.started);
        // shownWords lists the visible text in screen order; the title and body are read from
        // their own views, so only the button labels are written out.
        List<String> words = shownWords(protocol.getWindow().getDecorView());
        assertEquals("title, text, then the buttons", Arrays.asList(((TextView) protocol.findViewById(R.id.dialog_protocol_title_tv)).getText().toString(),
                ((TextView) protocol.findViewById(R.id.dialog_protocol_content_tv)).getText().toString(), "Disagree and exit", "Agree"), words);

        // Refusing does not leave at once; it opens a confirmation first.
        protocol.findViewById(R.id.dialog_protocol_exit_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CommonConfirmDialog && confirm.isShowing());
        // It reads its own title, question and buttons, and no pay clause.
        assertEquals(Arrays.asList(splash.getString(R.string.agree_exit_dialog_title), splash.getString(R.string.agree_exit_dialog_content),
                splash.getString(R.string.agree_exit_dialog_exit), splash.getString(R.string.main_account_exit_cancel)),
                shownWords(confirm.getWindow().getDecorView()));
        // The exit label might sit on either button id, so the button is found by its text.
        buttonLabelled(confirm, splash.getString(R.string.agree_exit_dialog_exit)).performClick();
        // Idling runs the work the click posted, so the process kill has been recorded by the next
        // line.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("exit closes the app", ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(AppUtils.isProtocolNotAccepted());
        assertFalse(KochavaTracker.started);

        // Consent is still unrecorded, so a new splash screen shows the consent dialog again.
        Robolectric.buildActivity(SplashActivity.class).setup();
        protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol instanceof ProtocolDialog && protocol.isShowing());
        protocol.findViewById(R.id.dialog_protocol_service).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(protocol.isShowing());
        assertFalse("consent is recorded", AppUtils.isProtocolNotAccepted());
        assertTrue("the SDKs start once consent is given", KochavaTracker.started);

        // A login that finds the guest purchase bound to another account leaves its bind-style confirmation to the main screen.
        VipBindHelper.bindFailedCode = VipBindHelper.CODE_ALREADY_BOUND;
        // Both static fields are set before setup, so MainActivity finds the pending failure while
        // it is created.
        VipBindHelper.bindFailedPending = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog bind = ShadowDialog.getLatestDialog();
        assertTrue(bind instanceof CommonConfirmDialog && bind.isShowing());
        assertEquals(Arrays.asList(main.getString(R.string.ob_vip_bind_fail_title), main.getString(R.string.ob_vip_bind_fail_msg_already_bound),
                main.getString(R.string.ob_vip_bind_fail_login_confirm), main.getString(R.string.ob_vip_bind_fail_service_confirm)),
                shownWords(bind.getWindow().getDecorView()));
    }


    private static View buttonLabelled(Dialog dialog, String label) {
        // Only these two button ids are checked, in this order, and the first one whose text
        // matches is returned; contentEquals compares the characters of any CharSequence.
        for (int id : new int[]{R.id.tv_ok, R.id.tv_cancel}) {
            TextView button = dialog.findViewById(id);
            if (label.contentEquals(button.getText())) {
                return button;
            }
        }
        // The test fails with the label in the message when neither button carries it.
        throw new AssertionError("no button labelled " + label);
    }
}
