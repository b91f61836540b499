package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

/** Job 40: a home popup ad the backend lists is shown as the animated ad dialog once MainActivity starts. */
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
    }
}
