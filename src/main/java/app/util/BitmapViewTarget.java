/*
 * Glide target that shows a bitmap in an ImageView and resizes the view's height so the image
 * keeps its aspect ratio at the view's current width. If the view has no width yet, it waits for a
 * layout pass and tries again.
 */
package app.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.ImageViewTarget;

public class BitmapViewTarget extends ImageViewTarget<Bitmap> {

    public BitmapViewTarget(ImageView view) {
        super(view);
    }

    public BitmapViewTarget(View view) {
        // The cast throws ClassCastException for a View that is not an ImageView.
        super((ImageView) view);
    }
    @Override
    public void setResource(@Nullable Bitmap bitmap) {
        // Null or zero-sized bitmaps are ignored, so the previous image stays on screen.
        if(bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            showBitmap(bitmap);
        }
    }
    public final void showBitmap(Bitmap bitmap) {
        final int boundsWidth = view.getWidth();
        if(boundsWidth <= 0) {
            // 尚未完成布局，等宽度确定后再显示
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if(v.getWidth() <= 0) return;
                    // Removed before the retry so the listener runs at most once.
                    v.removeOnLayoutChangeListener(this);
                    showBitmap(bitmap);
                }
            });
            return;
        }
        ViewGroup.LayoutParams vlp = view.getLayoutParams();
        if(vlp == null) {
            // Without layout params the bitmap is set without resizing the view.
            view.setImageBitmap(bitmap);
            return;
        }

        float bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();

        // Scales height by width, for example a 1080-wide view with a 540×300 bitmap gets height
        // 1080/540×300 = 600.
        int height = Math.round((float) boundsWidth / bitmapWidth * bitmapHeight);
        if(height <= 0) return;
        vlp.height = height;
        view.setLayoutParams(vlp);
        view.setImageBitmap(bitmap);
    }
}
