package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Turns drawables (app icons, wallpapers, the launcher icon) into bitmaps.
 */
public class BitmapUtils {

    /** Draws the drawable at its own size (1x1 when it has none) into a new bitmap. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        return scale(drawable, width, height);
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    /** Draws the drawable into a square bitmap of the given size in pixels. */
    public static Bitmap scaleDrawableToBitmap(Drawable drawable, int size) {
        return scale(drawable, size, size);
    }

    private static Bitmap scale(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The poster with the QR code drawn over its bottom-right corner, a quarter of the poster's
     * width wide; the poster alone while there is no QR code yet.
     */
    public static Bitmap overlayBitmap(Bitmap poster, Bitmap qrCode) {
        if (poster == null || qrCode == null) {
            return poster;
        }
        Bitmap result = poster.copy(Bitmap.Config.ARGB_8888, true);
        int size = result.getWidth() / 4;
        int margin = result.getWidth() / 20;
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(Bitmap.createScaledBitmap(qrCode, size, size, false),
                result.getWidth() - size - margin, result.getHeight() - size - margin, null);
        return result;
    }
}
