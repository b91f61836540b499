package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import app.util.TokenStore;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backendstub.BackendTestBase;

/**
 * Job 44: a signed-in user asked for level-1 real-name verification fills in the form; the stand-in
 * issues a certify id, the face SDK stand-in ends as cancelled by the user, and the account stays
 * unverified with the form still open. The standard path's certify answer, too, only starts the face check.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyActivityTest extends BackendTestBase {
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Taps, then runs the main looper (the click debouncer re-arms there). */
    private static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FaceVerifyActivity open(int level) {
        TokenStore.getInstance().saveToken(server.signIn("13800000044", "abc123", "dev-44"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceVerifyActivity.class)
                .putExtra(FaceVerifyActivity.VERIFY_LEVEL, level);
        return Robolectric.buildActivity(FaceVerifyActivity.class, intent).setup().get();
    }

    @Test
    public void levelOneVerificationEndsCancelled() throws Exception {
        FaceVerifyActivity activity = open(1);
        activity.mFaceverifyNameEt.setText("张三");
        activity.mFaceverifyIdEt.setText("11010519491231002X");
        tap(activity.mFaceverifySubmitTv);
        waitUntil(() -> activity.certifyId != null);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("the stand-in issued a certify id", activity.certifyId);
        assertFalse("a cancelled run arms no result query", activity.awaitingAliPayResult);
        assertFalse(activity.isFinishing());
        assertFalse(MelvaTecApplication.getDataManager().getFaceVerifyStatus());
    }

    @Test
    public void standardVerificationWaitsForTheFaceCheck() throws Exception {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        FaceVerifyActivity activity = open(2);
        activity.mFaceverifyNameEt.setText("张三");
        activity.mFaceverifyIdEt.setText("11010519491231002X");
        tap(activity.mFaceverifySubmitTv);
        waitUntil(() -> activity.certifyId != null || activity.mFaceFinishRl.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();

        // The certify answer starts the face check, which the stand-in's SDK ends as cancelled.
        assertNotNull("the stand-in issued a certify id", activity.certifyId);
        assertEquals(View.GONE, activity.mFaceFinishRl.getVisibility());
        assertFalse(MelvaTecApplication.getDataManager().getFaceVerifyStatus());
    }

    @Test
    public void formIsCheckedBeforeAnythingIsSent() throws Exception {
        FaceVerifyActivity standard = open(2);
        // The form opens alone: no finish panel and no message until the code shows them.
        assertEquals(View.GONE, standard.mFaceFinishRl.getVisibility());
        assertEquals(View.GONE, standard.fakeToast.getVisibility());
        // The standard path needs the Alipay app, which this device does not have.
        tap(standard.mFaceverifySubmitTv);
        assertEquals("本机未安装支付宝", standard.fakeToast.getText().toString());

        FaceVerifyActivity levelOne = open(1);
        levelOne.mFaceverifyNameEt.setText("Zhang San");
        tap(levelOne.mFaceverifySubmitTv);
        assertEquals(levelOne.getString(R.string.certify_name_warn), levelOne.fakeToast.getText().toString());
        levelOne.mFaceverifyNameEt.setText("张三");
        levelOne.mFaceverifyIdEt.setText("110105194912310021X");
        tap(levelOne.mFaceverifySubmitTv);
        assertEquals(levelOne.getString(R.string.certify_id_warn), levelOne.fakeToast.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(levelOne.certifyId);
    }
}
