package screen;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Size of the screen in pixels, read from the display metrics when first used.
 */
public final class ScreenSize {
    public static int width;
    public static int height;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    private ScreenSize() {
    }
}
