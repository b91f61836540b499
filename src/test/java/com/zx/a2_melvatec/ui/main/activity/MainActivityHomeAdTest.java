package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;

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
import backendstub.BackendTestBase;

/** Job 40: a home popup ad the backend lists is shown as the animated ad dialog once MainActivity starts, with its "don't show again" box and close button. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeAdTest extends BackendTestBase {
    @Test
    public void listedHomeAdShowsAsAnimatedAdDialogOnceTheGuideWasCompleted() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "png", png);
        int id = server.addAd("1", "Spring offer", server.putFile("home-ad.png", png.toByteArray()));
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        MelvaTecApplication.getDataManager().setNavigationStatus(true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isGuideShowing());

        waitFor(() -> main.homeAnimAdDialog != null);
        assertTrue(main.homeAnimAdDialog.isShowing());
        assertEquals(main.homeAnimAdDialog, ShadowDialog.getLatestDialog());
        assertEquals(id, main.adId);
        assertNull(main.pendingAdBitmap);
        // Its "don't show again" box shows unticked, beside the close button.
        ImageView box = main.homeAnimAdDialog.findViewById(R.id.checkbox);
        assertNotNull(box.getDrawable());
        assertTrue(onScreen(box));
        assertTrue(onScreen(main.homeAnimAdDialog.findViewById(R.id.iv_close)));
    }
}
