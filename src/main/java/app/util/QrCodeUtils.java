package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes for the share card (SpeedEffectShareActivity): the code of a link, and the app logo
 * laid over its centre.
 */
public class QrCodeUtils {

    /** The QR code of content, black on white, width x height pixels; null when it can't be made. */
    public static Bitmap generateQrCode(String content, int width, int height) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Draws the app logo, logoSize pixels square, in the centre of the code. */
    public static Bitmap overlayLogo(Bitmap qrBitmap, float logoSize) {
        Bitmap logo = BitmapFactory.decodeResource(MelvaTecApplication.instance.getResources(), R.mipmap.app_logo);
        if (qrBitmap == null || logo == null || logoSize <= 0) {
            return qrBitmap;
        }
        Bitmap result = qrBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        float left = (result.getWidth() - logoSize) / 2f;
        float top = (result.getHeight() - logoSize) / 2f;
        canvas.drawBitmap(logo, null, new RectF(left, top, left + logoSize, top + logoSize), null);
        return result;
    }
}
