package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;

import app.util.TokenStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backendstub.BackendTestBase;

/**
 * Job 45: the invite poster screen loads the stand-in's posters and the account's invite QR code
 * and draws the code onto the poster; zxing reads the invite link back from the shown picture, and
 * from the face-to-face invite page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterActivityTest extends BackendTestBase {
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The text of the QR code in the shown picture, or null when none is found. */
    private static String shownCode(PosterActivity activity) {
        Drawable shown = activity.mPosterImage.getDrawable();
        return shown instanceof BitmapDrawable ? code(((BitmapDrawable) shown).getBitmap()) : null;
    }

    private static String code(Bitmap picture) {
        int w = picture.getWidth(), h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, true);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    @Test
    public void posterCarriesTheInviteCode() throws Exception {
        String token = server.signIn("13800000045", "abc123", "dev-45");
        TokenStore.getInstance().saveToken(token);
        PosterActivity activity = Robolectric.buildActivity(PosterActivity.class).setup().get();
        waitUntil(() -> activity.qrCodeBitmap != null && activity.posterBitmap != null);

        // The poster may have come before the code; tapping it in the list draws it again.
        layOut(activity.mPosterListRecyclerView, 1080, 400);
        activity.mPosterListRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> shownCode(activity) != null);

        assertEquals(server.inviteLink(token), shownCode(activity));

        // The poster, its list and the share button share the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onScreen(activity.mPosterImage) && onScreen(activity.findViewById(2131297566)));
        assertEquals("Share", ((android.widget.TextView) activity.findViewById(2131297566)).getText().toString());
        // Sharing hands the shown poster, code and all, to the share sheet.
        click(activity, 2131297566);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(server.inviteLink(token), code(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(shared))));

        // Face to face, the invite page shows the same code whole: it reads from the drawn screen.
        FaceInvitationActivity face = Robolectric.buildActivity(FaceInvitationActivity.class).setup().get();
        waitUntil(() -> face.mQRCodeIv.getDrawable() instanceof BitmapDrawable);
        Bitmap drawn = Bitmap.createBitmap(face.mQRCodeIv.getWidth(), face.mQRCodeIv.getHeight(), Bitmap.Config.ARGB_8888);
        face.mQRCodeIv.draw(new Canvas(drawn));
        assertEquals(server.inviteLink(token), code(drawn));
    }
}
