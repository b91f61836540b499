package app.verify;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class BitmapUtils {
    public static int swapNibbles(byte b2) {
        // Rebuilds the byte from its two nibbles, giving its unsigned value 0..255. For example,
        // (byte)0xA5 gives 10*16+5 = 165.
        return (((((byte) (b2 >> 4)) & 15) * 16) + (b2 & 15)) & 255;
    }

    // Format 0: NV21 frame, 3: raw ARGB_8888 buffer, 4: packed RGB byte triples.
    public static Bitmap toBitmap(byte[] bArr, int i, int i2, int i3) {
        if (i3 != 0) {
            if (i3 != 3) {
                if (i3 != 4) {
                    return null;
                }
                int[] iArr = null;
                if (bArr.length != 0) {
                    int length = bArr.length;
                    // A length that is not a multiple of three adds one extra pixel. For example,
                    // 7 bytes give 3 pixels: two converted, the last opaque black.
                    boolean z = length % 3 != 0;
                    iArr = new int[(length / 3) + (z ? 1 : 0)];
                    if (z) {
                        int i4 = 0;
                        int length2;
                        while (true) {
                            length2 = iArr.length - 1;
                            if (i4 >= length2) {
                                break;
                            }
                            int i5 = i4 * 3;
                            // Bytes are read as R, G, B and packed as 0xFF alpha, then red, green,
                            // blue.
                            iArr[i4] = swapNibbles(bArr[i5 + 2]) | (swapNibbles(bArr[i5]) << 16) | (swapNibbles(bArr[i5 + 1]) << 8) | -16777216;
                            i4++;
                        }
                        iArr[length2] = -16777216;
                    } else {
                        for (int i6 = 0; i6 < iArr.length; i6++) {
                            int i7 = i6 * 3;
                            iArr[i6] = swapNibbles(bArr[i7 + 2]) | (swapNibbles(bArr[i7]) << 16) | (swapNibbles(bArr[i7 + 1]) << 8) | -16777216;
                        }
                    }
                }
                if (iArr == null) {
                    return null;
                }
                // The stride equals the width, so the array must hold at least width*height pixels
                // or this throws.
                return Bitmap.createBitmap(iArr, 0, i, i, i2, Bitmap.Config.ARGB_8888);
            }
            Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
            // The buffer must hold at least width*height*4 bytes; a shorter one throws.
            createBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bArr));
            return createBitmap;
        }
        // Format 17 is NV21. The frame goes through a quality-100 JPEG and is decoded back, and an
        // Error while decoding returns null.
        YuvImage yuvImage = new YuvImage(bArr, 17, i, i2, null);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, i, i2), 100, byteArrayOutputStream);
        try {
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        } catch (Error unused) {
            return null;
        }
    }
}
