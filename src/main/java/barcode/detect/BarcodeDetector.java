/*
 * Finds barcode symbols in a binarized image by locating a fixed start bar pattern and a fixed
 * stop bar pattern on pixel rows, then tracking each pattern down the image to get its corners.
 * detect calls findRows. findRows calls findRowPair for each search position, and findRowPair
 * calls findRowCorners once per pattern. findRowCorners scans rows with findPatternRow, which
 * scores candidate runs with patternVariance. The only state is a counters array that one
 * findRowCorners call reuses, and results are eight-slot corner arrays in the searched matrix's
 * coordinates.
 */
package barcode.detect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class BarcodeDetector {

    /**
     * A row continues a tracked pattern only if both of its edges moved by less than this many
     * pixels.
     */
    public static final int MATCH_TOLERANCE = 5;
    /**
     * Tracking stops at the 27th unmatched row in a row, because the check runs before the
     * increment.
     */
    public static final int MAX_MISSES = 25;
    public static final int ROW_STEP = 5;
    /**
     * Minimum rows from top corners to bottom corners for a tracked pattern to be kept.
     */
    public static final int MIN_ROW_SPAN = 10;

    /**
     * Start-pattern corners go top-left to 0, top-right to 4, bottom-left to 1 and bottom-right to
     * 5.
     */
    public static final int[] LEFT_INDEXES = {0, 4, 1, 5};
    /**
     * Stop-pattern corners go top-left to 6, top-right to 2, bottom-left to 7 and bottom-right to
     * 3, so slots 0 to 3 hold the outer corners of the pair.
     */
    public static final int[] RIGHT_INDEXES = {6, 2, 7, 3};

    /**
     * Relative widths of alternating runs, beginning with a set-pixel run; they sum to 17 units.
     */
    public static final int[] START_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] STOP_PATTERN = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    private BarcodeDetector() {
    }

    /**
     * Copies source[i] into target[indexes[i]]; target must have room for the largest index, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static void placeRows(ResultPoint[] target, ResultPoint[] source, int[] indexes) {
        for (int i = 0; i < indexes.length; i++) {
            target[indexes[i]] = source[i];
        }
    }

    /**
     * With assumeNotReflected true, each hit restarts the search on that hit's top row, right of
     * it; a miss moves below every barcode found and back to column 0. The scan ends when a miss
     * follows a move with no hit in between. With false, the first hit ends the scan.
     */
    public static List<ResultPoint[]> findRows(boolean assumeNotReflected, BitMatrix matrix) {
        List<ResultPoint[]> rows = new ArrayList<ResultPoint[]>();
        int nextY = 0;
        int skip = 0;
        boolean foundInRow = false;
        while (nextY < matrix.getHeight()) {
            ResultPoint[] pair = findRowPair(matrix, nextY, skip);
            // findRowCorners fills all four corners of a pattern or none, so one slot per pattern
            // suffices.
            if (pair[0] != null || pair[3] != null) {
                rows.add(pair);
                if (assumeNotReflected) {
                    foundInRow = true;
                    // With no stop pattern, slot 4 (start top-right) is set, because slot 0 must
                    // then be set.
                    if (pair[2] != null) {
                        skip = (int) pair[2].getX();
                        nextY = (int) pair[2].getY();
                    } else {
                        skip = (int) pair[4].getX();
                        nextY = (int) pair[4].getY();
                    }
                    continue;
                }
                break;
            } else {
                if (!foundInRow) {
                    break;
                }
                // Continue below the lowest barcode found so far
                for (ResultPoint[] existing : rows) {
                    if (existing[1] != null) {
                        nextY = (int) Math.max(nextY, existing[1].getY());
                    }
                    if (existing[3] != null) {
                        nextY = Math.max(nextY, (int) existing[3].getY());
                    }
                }
                foundInRow = false;
                skip = 0;
                nextY += ROW_STEP;
            }
        }
        return rows;
    }

    /**
     * Only getBlackMatrix can throw; an image with no pattern still yields a result with an empty
     * list.
     */
    public static DetectionResult detect(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> hints, boolean multiple)
            throws NotFoundException {
        BitMatrix initial = binaryBitmap.getBlackMatrix();
        List<ResultPoint[]> rows = findRows(multiple, initial);
        BitMatrix bits = initial;
        if (rows.isEmpty()) {
            // Retry on the matrix turned upside down
            bits = initial.clone();
            bits.rotate180();
            rows = findRows(multiple, bits);
        }
        return new DetectionResult(bits, rows);
    }

    /**
     * Returns {start x, end x} of the first match on row y, where end is one past the last run, or
     * width - 1 when the match reaches the right edge; returns null if none. counters must hold
     * pattern.length entries and is overwritten.
     */
    public static int[] findPatternRow(
            BitMatrix matrix,
            int startX,
            int y,
            int width,
            boolean startsWhite,
            int[] pattern,
            int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);

        // Step back over a few set pixels before the start position
        int x = startX;
        int trimmed = 0;
        // Steps back up to SKIP_LIMIT columns so a start a few pixels inside a bar can still take
        // in the bar's left edge.
        while (matrix.get(x, y) && x > 0 && trimmed++ < SKIP_LIMIT) {
            x--;
        }

        int counterPosition = 0;
        int patternStart = x;
        boolean white = startsWhite;
        int patternLength = pattern.length;
        while (x < width) {
            // A pixel extends the current run when its value differs from white; white false means
            // a set-pixel run.
            if (matrix.get(x, y) != white) {
                ++counters[counterPosition];
            } else {
                if (counterPosition == patternLength - 1) {
                    if (patternVariance(counters, pattern, VARIANCE_SCALE) < MAX_VARIANCE) {
                        return new int[]{patternStart, x};
                    }
                    patternStart += counters[0] + counters[1];
                    // On no match, the first bar-and-space pair is dropped so the candidate still
                    // starts on a bar; for length 8, counters[2..7] move to [0..5] and the new run
                    // starts in slot 6.
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    --counterPosition;
                } else {
                    ++counterPosition;
                }
                counters[counterPosition] = 1;
                white = !white;
            }
            ++x;
        }

        // A match can end at the right edge with no closing colour change, so the last runs are
        // scored here.
        if (counterPosition == patternLength - 1
                && patternVariance(counters, pattern, VARIANCE_SCALE) < MAX_VARIANCE) {
            return new int[]{patternStart, x - 1};
        }
        return null;
    }

    /**
     * Returns top-left, top-right, bottom-left, bottom-right, or all null when the pattern is
     * absent or spans fewer than MIN_ROW_SPAN rows.
     */
    public static ResultPoint[] findRowCorners(
            BitMatrix matrix,
            int maxRows,
            int width,
            int startRow,
            int startX,
            int[] pattern) {
        ResultPoint[] code = new ResultPoint[4];
        int[] counters = new int[pattern.length];

        boolean found = false;
        int row = startRow;
        while (row < maxRows) {
            int[] bounds = findPatternRow(matrix, startX, row, width, false, pattern, counters);
            if (bounds == null) {
                row += ROW_STEP;
                continue;
            }

            // Move up to the first row that still holds the pattern
            while (row > 0) {
                // The upward walk may pass above startRow and keeps the bounds of the topmost
                // matching row.
                int[] more = findPatternRow(matrix, startX, row - 1, width, false, pattern, counters);
                if (more == null) {
                    break;
                }
                bounds = more;
                row--;
            }

            code[0] = new ResultPoint(bounds[0], row);
            code[1] = new ResultPoint(bounds[1], row);
            found = true;
            break;
        }

        int lastRow = row + 1;
        if (found) {
            int[] lastBounds = {(int) code[0].getX(), (int) code[1].getX()};
            int misses = 0;
            while (lastRow < maxRows) {
                // Each row is searched from the previous match's left edge, so a slanted pattern
                // is followed.
                int[] bounds = findPatternRow(matrix, lastBounds[0], lastRow, width, false, pattern, counters);
                if (bounds == null
                        || Math.abs(lastBounds[0] - bounds[0]) >= MATCH_TOLERANCE
                        || Math.abs(lastBounds[1] - bounds[1]) >= MATCH_TOLERANCE) {
                    if (misses > MAX_MISSES) {
                        break;
                    }
                    misses++;
                } else {
                    lastBounds = bounds;
                    misses = 0;
                }
                lastRow++;
            }
            // Steps back to the last matching row: a match at 100, then 27 misses, stops at 127
            // with misses 26, and 127 - 27 = 100.
            lastRow -= misses + 1;
            code[2] = new ResultPoint(lastBounds[0], lastRow);
            code[3] = new ResultPoint(lastBounds[1], lastRow);
        }

        // With no hit, lastRow is row + 1, so the array stays all null.
        if (lastRow - row < MIN_ROW_SPAN) {
            Arrays.fill(code, null);
        }
        return code;
    }

    /**
     * The stop-pattern search begins at the start pattern's top-right corner when one was found,
     * else at the same row and column.
     */
    public static ResultPoint[] findRowPair(BitMatrix matrix, int row, int skip) {
        int maxRows = matrix.getHeight();
        int width = matrix.getWidth();

        ResultPoint[] result = new ResultPoint[8];
        placeRows(result, findRowCorners(matrix, maxRows, width, row, skip, START_PATTERN), LEFT_INDEXES);
        if (result[4] != null) {
            skip = (int) result[4].getX();
            row = (int) result[4].getY();
        }
        placeRows(result, findRowCorners(matrix, maxRows, width, row, skip, STOP_PATTERN), RIGHT_INDEXES);
        return result;
    }

    /**
     * Returns mean deviation per pixel, or infinity if runs are under one pixel per unit or one
     * run is off by over maxIndividualVariance units. Example: START_PATTERN with counters
     * {17,1,2,2,2,2,2,6}: total 34, unit 2, per-run limit 1.6; deviations 1,1,0,0,0,0,0,0 give 2 /
     * 34, about 0.059, under MAX_VARIANCE.
     */
    public static float patternVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int length = counters.length;
        int total = 0;
        int patternTotal = 0;
        for (int i = 0; i < length; i++) {
            total += counters[i];
            patternTotal += pattern[i];
        }
        if (total < patternTotal) {
            return Float.POSITIVE_INFINITY;
        }

        float unitBarWidth = (float) total / patternTotal;
        maxIndividualVariance *= unitBarWidth;

        float totalVariance = 0.0f;
        for (int x = 0; x < length; x++) {
            float counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }

    public static final int SKIP_LIMIT = 3;
    public static final float VARIANCE_SCALE = 0.8f;
    /**
     * Highest mean deviation findPatternRow accepts as a match.
     */
    public static final float MAX_VARIANCE = 0.42f;
}
