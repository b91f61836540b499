/*
 * Converts raw camera or image buffers into ARGB_8888 Bitmaps, choosing the decode path by an
 * integer format code, and any format other than 0, 3 or 4 yields null. For packed RGB input each
 * byte is read through swapNibbles before being packed into an opaque pixel.
 */
package app.verify;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class BitmapUtils {
    /**
     * The high nibble is isolated and multiplied back by 16, then the low nibble is added, so the
     * result is the byte read as unsigned 0..255; for example (byte)0xA7 (-89) gives 10*16+7 =
     * 167.
     */
    public static int swapNibbles(byte value) {
        return (((((byte) (value >> 4)) & 15) * 16) + (value & 15)) & 255;
    }

    // Format 0: NV21 frame, 3: raw ARGB_8888 buffer, 4: packed RGB byte triples.
    public static Bitmap toBitmap(byte[] data, int width, int height, int format) {
        if (format != 0) {
            if (format != 3) {
                if (format != 4) {
                    return null;
                }
                // pixels stays null for empty data, which makes the method return null instead of
                // creating a bitmap.
                int[] pixels = null;
                if (data.length != 0) {
                    int length = data.length;
                    boolean hasRemainder = length % 3 != 0;
                    // One int per three bytes, plus one extra slot when the length is not a
                    // multiple of 3; for example 10 bytes give 3 full pixels and a fourth slot.
                    pixels = new int[(length / 3) + (hasRemainder ? 1 : 0)];
                    if (hasRemainder) {
                        int pixel = 0;
                        int lastPixel;
                        while (true) {
                            lastPixel = pixels.length - 1;
                            // With a remainder the loop stops before the last slot, so the
                            // leftover 1 or 2 bytes are never read and that slot is later set to
                            // opaque black.
                            if (pixel >= lastPixel) {
                                break;
                            }
                            int offset = pixel * 3;
                            // Bytes are taken in order as R, G, B: byte 0 goes to bits 16-23, byte
                            // 1 to bits 8-15, byte 2 to bits 0-7, and -16777216 (0xFF000000) makes
                            // alpha fully opaque.
                            pixels[pixel] = swapNibbles(data[offset + 2]) | (swapNibbles(data[offset]) << 16) | (swapNibbles(data[offset + 1]) << 8) | -16777216;
                            pixel++;
                        }
                        pixels[lastPixel] = Color.BLACK;
                    } else {
                        for (int pixel = 0; pixel < pixels.length; pixel++) {
                            int offset = pixel * 3;
                            pixels[pixel] = swapNibbles(data[offset + 2]) | (swapNibbles(data[offset]) << 16) | (swapNibbles(data[offset + 1]) << 8) | -16777216;
                        }
                    }
                }
                if (pixels == null) {
                    return null;
                }
                // Stride equals width, so pixels must hold at least width*height entries or
                // createBitmap throws.
                return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
            }
            // Format 3 copies data straight into the bitmap's pixel memory, so it must hold at
            // least width*height*4 bytes.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
            return bitmap;
        }
        // The NV21 frame goes through a quality-100 JPEG and is decoded back, and an
        // Error while decoding returns null.
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, byteArrayOutputStream);
        try {
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        } catch (Error unused) {
            return null;
        }
    }
}
