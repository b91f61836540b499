/*
 * Finds several barcodes by decoding the whole image, then recursively decoding the strips left
 * of, above, right of and below each found barcode's point bounds. Results go into one list shared
 * by all recursion levels, are deduplicated by text and are shifted into the original image's
 * coordinates.
 */
package barcode.reader;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RecursiveMultiReader implements MultipleBarcodeReader {

  public static final Result[] EMPTY_RESULTS = new Result[0];
  /**
   * A strip is searched only when the space beside the found barcode is larger than this many
   * pixels.
   */
  public static final int MIN_DIMENSION = 100;
  /**
   * Depths 0 through 4 are decoded, so at most five nested levels run.
   */
  public static final int MAX_DEPTH = 4; // 최대 재귀 깊이 제한
  public final Reader reader;

  public RecursiveMultiReader(Reader reader){
    this.reader = reader;
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
    return decodeMultiple(image, null);
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException {
    List<Result> results = new ArrayList<>();
    decodeRecursive(image, hints, results, 0, 0, 0);
    // An empty list means no level decoded anything.
    if (results.isEmpty()) {
      throw NotFoundException.getNotFoundInstance();
    }

    return results.toArray(EMPTY_RESULTS);
  }

  public final void decodeRecursive(BinaryBitmap image,
      Map<DecodeHintType,?> hints,
      List<Result> results,
      int xOffset,
      int yOffset,
      int depth) {

    if(depth>MAX_DEPTH){ // 최대 재귀 깊이 초과 시 종료
      return;
    }

    Result result;

    try {
      result = reader.decode(image, hints);
    }catch(ReaderException ignored){
      return;
    }

    boolean alreadyFound = false;
    // A repeat of an earlier text is not added again, but its points still drive the splitting
    // below.
    for (Result r : results) { // 중복 제거
      if (r.getText().equals(result.getText())) {
        alreadyFound = true;
        break;
      }
    }
    if (!alreadyFound) {
      results.add(shiftResult(result, xOffset, yOffset));
    }

    ResultPoint[] points = result.getResultPoints();
    if (points == null || points.length == 0) { // 결과 포인트 없으면 종료
      return;
    }

    int width = image.getWidth();
    int height = image.getHeight();

    // Bounds start inverted so the first non-null point sets them; points are in this crop's own
    // coordinates.
    float minX = width;
    float minY = height;
    float maxX = 0.0f;
    float maxY = 0.0f;
    for (ResultPoint point : points) {
      if (point == null) {
        continue;
      }
      float x = point.getX();
      float y = point.getY();
      if (x < minX) minX = x;
      if (y < minY) minY = y;
      if (x > maxX) maxX = x;
      if (y > maxY) maxY = y;
    }
    // Left and top strips start at the crop origin, so the offsets pass through unchanged.
    if (minX > MIN_DIMENSION) {
      decodeRecursive(image.crop(0, 0, (int) minX, height), hints, results, xOffset, yOffset,
          depth + 1);
    }
    if (minY > MIN_DIMENSION) {
      decodeRecursive(image.crop(0, 0, width, (int) minY), hints, results, xOffset, yOffset,
          depth + 1);
    }
    // With width 800 and maxX 500, 500 < 700, so the 300-px strip from x=500 is searched with
    // xOffset raised by 500.
    if (maxX < width - MIN_DIMENSION) {
      int splitX = (int) maxX;
      decodeRecursive(image.crop(splitX, 0, width - splitX, height), hints, results,
          xOffset + splitX, yOffset, depth + 1);
    }
    if (maxY < height - MIN_DIMENSION) {
      int splitY = (int) maxY;
      decodeRecursive(image.crop(0, splitY, width, height - splitY), hints, results, xOffset,
          yOffset + splitY, depth + 1);
    }
  }

  /**
   * Builds a copy of the result with every non-null point moved by the offsets, keeping text,
   * bytes, bit count, format, timestamp and metadata; a result without points is returned
   * unchanged.
   */
  public static Result shiftResult(Result result, int xOffset, int yOffset){
    ResultPoint[] points = result.getResultPoints();
    if(points == null){
      return result;
    }

    ResultPoint[] shiftedPoints = new ResultPoint[points.length];
    for(int i = 0; i < points.length; i++){
      ResultPoint point = points[i];
      if(point != null){
        shiftedPoints[i] = new ResultPoint(point.getX() + xOffset, point.getY() + yOffset);
      }
    }

    Result shiftedResult = new Result(
        result.getText(),
        result.getRawBytes(),
        result.getNumBits(),
        shiftedPoints,
        result.getBarcodeFormat(),
        result.getTimestamp()
    );
    shiftedResult.putAllMetadata(result.getResultMetadata());
    return shiftedResult;
  }

}
