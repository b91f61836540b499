/*
 * Decodes a Data Matrix symbol from a binary bitmap into a ZXing Result. When the PURE_BARCODE
 * hint is present, extractPureBits samples the module grid straight from the black matrix, using
 * moduleSize to measure one module. Otherwise the library Detector locates the symbol and samples
 * its bits. Both paths hand the bits to the one shared Decoder. The Result then gets byte-segment
 * and error-correction-level metadata only when the decoder supplied them.
 */
package app.datamatrix;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.datamatrix.decoder.Decoder;

import com.google.zxing.datamatrix.detector.Detector;

import java.util.List;
import java.util.Map;

public final class DataMatrixReader implements Reader
{
	/**
	 * Used as the result points for pure-barcode decodes, because no corner detection runs on that
	 * path.
	 */
	public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
	
	public final Decoder decoder = new Decoder();
	
	@Override
	public void reset()
	{
	}
	
	@Override
	public Result decode(final BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException
	{
		return decode(image, null);
	}
	
	@Override
	public Result decode(BinaryBitmap image, final Map<DecodeHintType,?> hints) throws NotFoundException, ChecksumException, FormatException
	{
		final DecoderResult decoderResult;
		final ResultPoint[] points;
		// Only the presence of the key is checked; its value is ignored.
		if((hints != null) && hints.containsKey(DecodeHintType.PURE_BARCODE))
		{
			final BitMatrix bits = extractPureBits(image.getBlackMatrix());
			decoderResult = decoder.decode(bits);
			points = EMPTY_POINTS;
		}
		else
		{
			final Detector detector = new Detector(image.getBlackMatrix());
			final DetectorResult detectorResult = detector.detect();
			
			decoderResult = decoder.decode(detectorResult.getBits());
			
			points = detectorResult.getPoints();
		}
		
		final Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.DATA_MATRIX);
		
		final List<byte[]> byteSegments = decoderResult.getByteSegments();
		if(byteSegments != null)
		{
			result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
		}
		
		final String ecLevel = decoderResult.getECLevel();
		if(ecLevel != null)
		{
			result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
		}
		
		return result;
	}
	
	/**
	 * Assumes the image holds only an unrotated symbol, bounded by its first and last dark pixels.
	 * Example: top-left dark at (10,10), bottom-right at (49,49), module size 4 gives (49-10+1)/4
	 * = 10 modules each way.
	 */
	public static BitMatrix extractPureBits(final BitMatrix image) throws NotFoundException
	{
		final int[] leftTopBlack = image.getTopLeftOnBit();
		final int[] rightBottomBlack = image.getBottomRightOnBit();
		
		if((leftTopBlack == null) || (rightBottomBlack == null))
		{
			throw NotFoundException.getNotFoundInstance();
		}
		
		final int moduleSize = moduleSize(leftTopBlack, image);
		
		int top = leftTopBlack[1];
		final int bottom = rightBottomBlack[1];
		int left = leftTopBlack[0];
		final int right = rightBottomBlack[0];
		
		final int matrixWidth = (right - left + 1) / moduleSize;
		final int matrixHeight = (bottom - top + 1) / moduleSize;
		// Catches bounds narrower than a single module.
		if((matrixWidth <= 0) || (matrixHeight <= 0))
		{
			throw NotFoundException.getNotFoundInstance();
		}
		
		// Shifts the sampling points to the middle of each module rather than its edge. With
		// module size 4, the 10-module example samples columns 12, 16, …, 48.
		final int nudge = moduleSize / 2;
		top += nudge;
		left += nudge;
		
		final BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
		for(int y = 0; y < matrixHeight; y++)
		{
			final int iOffset = top + (y * moduleSize);
			for(int x = 0; x < matrixWidth; x++)
			{
				if(image.get(left + (x * moduleSize), iOffset))
				{
					bits.set(x, y);
				}
			}
		}
		
		return bits;
	}
	
	/**
	 * Takes the length of the dark run that starts at the top-left dark pixel and goes right along
	 * that row as one module's width. This relies on that first run being exactly one module wide.
	 */
	public static int moduleSize(final int[] leftTopBlack, final BitMatrix image) throws NotFoundException
	{
		final int width = image.getWidth();
		int x = leftTopBlack[0];
		final int y = leftTopBlack[1];
		
		while((x < width) && image.get(x, y))
		{
			x++;
		}
		
		// Reaching the right edge means no light pixel ended the run, so no module width can be
		// measured.
		if(x == width)
		{
			throw NotFoundException.getNotFoundInstance();
		}
		
		final int moduleSize = x - leftTopBlack[0];
		// Guards the division in extractPureBits against a zero module size.
		if(moduleSize == 0)
		{
			throw NotFoundException.getNotFoundInstance();
		}
		
		return moduleSize;
	}
}
