/*
 * Checks two home-screen popups of MainActivity against the test backend from HomeTabTestBase. The
 * first test lists an ad whose image is a generated PNG and waits for MainActivity to show it as
 * the animated ad dialog. The second test hands a type-3 foreign popup to onForeignPopup, once as
 * a guest and once signed in, and checks which screen the popup's button starts. Both tests write
 * the protocol file to the cache directory before any MainActivity is built.
 */
package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPopupBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import app.util.AppUtils;
import backendstub.HomeTabTestBase;

/**
 * Job 40: a home popup ad the backend lists is shown as the animated ad dialog once MainActivity starts, with its "don't show again" box and close button.
 * The foreign popup of type 3 (activate) opens the register screen for a guest only.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeAdTest extends HomeTabTestBase {
    @Test
    public void listedHomeAdShowsAsAnimatedAdDialogOnceTheGuideWasCompleted() throws Exception {
        // A blank 60x80 RGB image is encoded as PNG in memory, so the listed ad has a real image
        // file to load.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "png", png);
        int id = server.addAd("1", "Spring offer", server.putFile("home-ad.png", png.toByteArray()));
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        // The navigation status is stored before the activity is built, so the first-run guide is
        // expected to stay off, as the next assertion checks.
        MelvaTecApplication.getDataManager().setNavigationStatus(true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isGuideShowing());

        // The dialog appears only after the ad list and its image load off the main thread, so the
        // field is polled rather than read once.
        waitFor(() -> main.homeAnimAdDialog != null);
        assertTrue(main.homeAnimAdDialog.isShowing());
        assertEquals(main.homeAnimAdDialog, ShadowDialog.getLatestDialog());
        assertEquals(id, main.adId);
        // Once the dialog is up, no loaded bitmap is left waiting in pendingAdBitmap.
        assertNull(main.pendingAdBitmap);
        // Its "don't show again" box shows unticked, beside the close button.
        ImageView box = main.homeAnimAdDialog.findViewById(R.id.checkbox);
        assertNotNull(box.getDrawable());
        assertTrue(onScreen(box));
        assertTrue(onScreen(main.homeAnimAdDialog.findViewById(R.id.iv_close)));
    }

    @Test
    public void aType3ForeignPopupOpensRegisterOnlyForAGuest() throws Exception {
        ForeignPopupBean activate = new ForeignPopupBean();
        activate.setPopupType(3);
        // 3 * 86400 gives 259200 seconds, three days.
        activate.setRemainSeconds(3 * 86400L);
        activate.setPopupUrl(server.baseUrl() + "web/activate");
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        // The guest run builds MainActivity directly, and the signed-in run goes through openHome
        // with its own phone number.
        for (boolean signedIn : new boolean[]{false, true}) {
            MainActivity main = signedIn ? openHome("13800000051", null) : Robolectric.buildActivity(MainActivity.class).setup().get();
            while (shadowOf(main).getNextStartedActivity() != null) ;
            main.onForeignPopup(activate);      // as /user/foreign/popup answers it
            Dialog popup = ShadowDialog.getLatestDialog();
            // The looper is idled so the popup is laid out before its button is touched.
            shadowOf(Looper.getMainLooper()).idle();
            touch(popup.findViewById(R.id.tv_btn));
            // A guest gets RegisteredActivity, and a signed-in user gets AgentWebActivity for the
            // popup URL.
            assertEquals((signedIn ? AgentWebActivity.class : RegisteredActivity.class).getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
