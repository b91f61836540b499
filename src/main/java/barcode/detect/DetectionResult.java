/*
 * Pairs the bit matrix that detection searched last with the corner arrays found in it, whose
 * points are in that matrix's coordinates; the fields and the getters expose the same references.
 */
package barcode.detect;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.ResultPoint;

import java.util.List;

public final class DetectionResult {

    public final BitMatrix bits;
    public final List<ResultPoint[]> rows;

    public DetectionResult(BitMatrix bits, List<ResultPoint[]> rows) {
        this.bits = bits;
        this.rows = rows;
    }

    public BitMatrix getBits() {
        return bits;
    }

    public List<ResultPoint[]> getRows() {
        return rows;
    }
}
