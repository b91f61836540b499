/*
 * Wraps another Reader and decodes one barcode by trying each quarter of the image in turn, then a
 * centred half-size region, returning the first hit. Points from each cropped attempt are shifted
 * back into full-image coordinates with shiftPoints.
 */
package barcode.reader;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.Map;

public final class QuadrantReader implements Reader {

  public final Reader delegate;

  public QuadrantReader(Reader delegate) {
    this.delegate = delegate;
  }

  @Override
  public Result decode(BinaryBitmap image)
      throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {

    int width = image.getWidth();
    int height = image.getHeight();
    // Integer halves: for a 641x481 image each quadrant is 320x240, so the last column and the
    // last row fall in no quadrant.
    int halfWidth = width / 2;
    int halfHeight = height / 2;

    // 1. 왼쪽 위
    try {
      // Only NotFoundException moves the search on to the next region; checksum and format errors
      // from the delegate end it at once. The top-left crop starts at the origin, so its points
      // need no shift.
      BinaryBitmap q1 = image.crop(0, 0, halfWidth, halfHeight);
      return delegate.decode(q1, hints);
    } catch (NotFoundException ignored) {}

    // 2. 오른쪽 위
    try {
      BinaryBitmap q2 = image.crop(halfWidth, 0, halfWidth, halfHeight);
      Result r = delegate.decode(q2, hints);
      shiftPoints(r.getResultPoints(), halfWidth, 0);
      return r;
    } catch (NotFoundException ignored) {}

    // 3. 왼쪽 아래
    try {
      BinaryBitmap q3 = image.crop(0, halfHeight, halfWidth, halfHeight);
      Result r = delegate.decode(q3, hints);
      shiftPoints(r.getResultPoints(), 0, halfHeight);
      return r;
    } catch (NotFoundException ignored) {}

    // 4. 오른쪽 아래
    try {
      BinaryBitmap q4 = image.crop(halfWidth, halfHeight, halfWidth, halfHeight);
      Result r = delegate.decode(q4, hints);
      shiftPoints(r.getResultPoints(), halfWidth, halfHeight);
      return r;
    } catch (NotFoundException ignored) {}

    int quarterWidth = halfWidth / 2;
    int quarterHeight = halfHeight / 2;
    // Last try is a half-size region centred on the image, at (160,120) for a 640x480 image; a
    // NotFoundException here reaches the caller.
    BinaryBitmap mid = image.crop(quarterWidth, quarterHeight, halfWidth, halfHeight);
    Result r = delegate.decode(mid, hints);
    shiftPoints(r.getResultPoints(), quarterWidth, quarterHeight);
    return r;
  }

  @Override
  public void reset() {
    delegate.reset();
  }

  /**
   * Replaces each non-null entry of the given array with a point moved by (dx, dy); a null array
   * and null entries are left as they are.
   */
  public static void shiftPoints(ResultPoint[] points, int dx, int dy) {
    if (points == null) return;
    for (int i = 0; i < points.length; i++) {
      if (points[i] != null) {
        points[i] = new ResultPoint(
            points[i].getX() + dx,
            points[i].getY() + dy
        );
      }
    }
  }
}
