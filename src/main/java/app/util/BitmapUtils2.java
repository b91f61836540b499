/*
 * Static helpers that turn bitmaps into PNG bytes for a Base64 string or a file, write Base64
 * image data back to a file, pick a power-of-two sample size for scaled decoding, and crop a
 * screenshot of a view. decodeBase64ToFile passes its decoded bitmap to saveBitmap, so both share
 * the same log-and-continue failure handling. The other methods stand alone, and the class keeps
 * no state.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils2 {
    /**
     * PNG is lossless, so the quality value of 100 has no effect. Base64.DEFAULT wraps the output
     * with line breaks, so a caller that needs a single line must strip them.
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Failures to open, write or close the file are printed and swallowed, so the caller cannot
     * tell whether the file was written. The stream is still closed in finally when compress
     * returns false.
     */
    public static void saveBitmap(File f, Bitmap bitmap){
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing for a null bitmap. The parent folder is the text before the last
     * File.separator, so a path without a separator makes substring(0, -1) throw. The quality
     * argument has no effect on PNG output.
     */
    public static void saveBitmapWithQuality(String filePath, Bitmap bm, int quality) throws IOException {
        if (bm != null) {
            File newFile = new File(filePath.substring(0, filePath.lastIndexOf(File.separator)));
            if (!newFile.exists()) {
                newFile.mkdirs();
            }
            // 如果文件夹不存在，则创建它
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
            // 生成结果
            try {
                bm.compress(Bitmap.CompressFormat.PNG, quality, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        }

    }

    /**
     * Expects outWidth and outHeight to be filled already, as a bounds-only decode does. Example:
     * a 4000x3000 source with a 1000x750 target gives halves of 2000 and 1500. The loop doubles 1
     * to 2 and then to 4 while both halves divided by the size stay at or above the target. It
     * stops at 4 because 2000/4 = 500 < 1000, and the result is 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // 取最大的2的幂，使宽高的一半缩放后仍不小于目标宽高
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Base64.decode throws IllegalArgumentException on bad padding, and decodeByteArray returns
     * null for bytes that are not an image, so both cases surface as IllegalArgumentException. The
     * image is re-encoded as PNG whatever its source format was.
     */
    public static void decodeBase64ToFile(String data,File file) throws IllegalArgumentException {
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("data does not decode to an image");
        }
        saveBitmap(file, bitmap);
    }

    public static Bitmap captureView(Activity context, View view, int minTop, int maxBottom) {
        View decorView = context.getWindow().getDecorView();
        //生成view的绘图缓存
        view.buildDrawingCache();
        //存储窗口的可见区域
        Rect frame = new Rect();
        //获取窗口的可见显示区域
        decorView.getWindowVisibleDisplayFrame(frame);
        int top = frame.top;
        //view的宽高
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // A start offset greater than the view's height falls back to 0, and then the window's
        // visible top is added. Example: visible top 60, height 1000, minTop 100 and maxBottom 900
        // start the crop at y=160 with 740 rows. With maxBottom 50, the bottom becomes 1000 and
        // the crop is 840 rows.
        if(minTop>viewHeight){
            minTop = 0;
        }
        minTop = top + minTop;
        if(maxBottom<=minTop){
            maxBottom = viewHeight;
        }
        //开启缓存
        view.setDrawingCacheEnabled(true);
        //从y为minTop的位置开始截取，截取高度为maxBottom-minTop
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, minTop, viewWidth,maxBottom-minTop);
        //删除缓存
        view.destroyDrawingCache();
        return bitmap;
    }
}
