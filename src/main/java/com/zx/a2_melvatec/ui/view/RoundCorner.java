/*
 * Each transform crops the bitmap to the requested size and paints it through a clamped shader,
 * filling only a rounded-rect path on a bitmap taken from Glide's pool. Pixels outside that path
 * are never drawn. equals, hashCode and the disk cache key all come from the radii, so two
 * instances built with the same pixel radii count as the same transformation for Glide's caches.
 */
package com.zx.a2_melvatec.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Glide transformation that centre-crops the image and rounds its four corners; the radii are in
 * dp, given as left-top, right-top, left-bottom, right-bottom.
 */
public class RoundCorner extends BitmapTransformation {
    private static final String ID = "com.zx.a2_melvatec.ui.view.RoundCorner";

    private final float[] radii;

    public RoundCorner(Context context, float leftTop, float rightTop, float leftBottom, float rightBottom) {
        float density = context.getResources().getDisplayMetrics().density;
        // Path.addRoundRect takes eight values, an x and a y radius per corner, in the order
        // top-left, top-right, bottom-right, bottom-left. The bottom pair is therefore swapped
        // against the constructor's argument order. For example, at density 2 a leftBottom of 4 dp
        // becomes 8 px in the last two slots.
        radii = new float[]{leftTop * density, leftTop * density, rightTop * density, rightTop * density,
                rightBottom * density, rightBottom * density, leftBottom * density, leftBottom * density};
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores everything but the radii, and it has to agree with hashCode and
        // updateDiskCacheKey for cached results to be reused.
        return o instanceof RoundCorner && Arrays.equals(radii, ((RoundCorner) o).radii);
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Arrays.hashCode(radii);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key holds pixel radii, so the same dp values on screens of different density produce
        // different cache entries.
        messageDigest.update((ID + Arrays.toString(radii)).getBytes(Charset.forName("UTF-8")));
    }
}
