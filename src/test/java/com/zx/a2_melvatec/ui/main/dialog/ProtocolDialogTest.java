package com.zx.a2_melvatec.ui.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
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
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol instanceof ProtocolDialog && protocol.isShowing());
        assertFalse("no SDK starts before consent", KochavaTracker.started);

        protocol.findViewById(R.id.dialog_protocol_exit_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CommonConfirmDialog && confirm.isShowing());
        // It reads its own title, question and buttons, and no pay clause.
        assertEquals(Arrays.asList(splash.getString(R.string.main_account_exit_cancel), splash.getString(R.string.agree_exit_dialog_content),
                splash.getString(R.string.agree_exit_dialog_exit), splash.getString(R.string.agree_exit_dialog_title)),
                shownWords(confirm.getWindow().getDecorView()));
        buttonLabelled(confirm, splash.getString(R.string.agree_exit_dialog_exit)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("exit closes the app", ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(AppUtils.isProtocolNotAccepted());
        assertFalse(KochavaTracker.started);

        Robolectric.buildActivity(SplashActivity.class).setup();
        protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol instanceof ProtocolDialog && protocol.isShowing());
        protocol.findViewById(R.id.dialog_protocol_service).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(protocol.isShowing());
        assertFalse("consent is recorded", AppUtils.isProtocolNotAccepted());
        assertTrue("the SDKs start once consent is given", KochavaTracker.started);
    }

    /** The words a view shows: the texts of its shown, non-empty text views, in layout order. */
    private static List<String> shownWords(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(shownWords(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static View buttonLabelled(Dialog dialog, String label) {
        for (int id : new int[]{R.id.tv_ok, R.id.tv_cancel}) {
            TextView button = dialog.findViewById(id);
            if (label.contentEquals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("no button labelled " + label);
    }
}
