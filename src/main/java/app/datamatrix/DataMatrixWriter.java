/*
 * Turns a string into a Data Matrix BitMatrix. encode validates its input and reads the optional
 * shape and size hints. It then high-level encodes the contents to codewords and looks up a symbol
 * size for that codeword count. Next it appends ECC200 error correction and lays the codewords
 * into the data region with DefaultPlacement. buildMatrix then frames each data region with its
 * fixed border patterns, and scaleBitMatrix enlarges and centres the result within the requested
 * size.
 */
package app.datamatrix;

import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.util.Map;

public final class DataMatrixWriter implements Writer
{
	@Override
	public BitMatrix encode(final String contents, final BarcodeFormat format, final int width, final int height)
	{
		return encode(contents, format, width, height, null);
	}
	
	@Override
	public BitMatrix encode(final String contents, final BarcodeFormat format, int width, int height, final Map<EncodeHintType,?> hints)
	{
		// Empty contents are rejected before any encoding work.
		if(contents.isEmpty())
		{
			throw new IllegalArgumentException("Found empty contents");
		}
		
		if(format != BarcodeFormat.DATA_MATRIX)
		{
			throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
		}
		
		// A width or height of zero is allowed; scaleBitMatrix then returns the symbol at its
		// natural size.
		if((width < 0) || (height < 0))
		{
			throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
		}
		
		// Defaults: no shape constraint and no size limits; each hint overrides only the value it
		// supplies.
		SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
		Dimension minSize = null;
		Dimension maxSize = null;
		if(hints != null)
		{
			final SymbolShapeHint requestedShape = (SymbolShapeHint)hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
			if(requestedShape != null)
			{
				shape = requestedShape;
			}
			
			final Dimension requestedMinSize = (Dimension)hints.get(EncodeHintType.MIN_SIZE);
			if(requestedMinSize != null)
			{
				minSize = requestedMinSize;
			}
			
			final Dimension requestedMaxSize = (Dimension)hints.get(EncodeHintType.MAX_SIZE);
			if(requestedMaxSize != null)
			{
				maxSize = requestedMaxSize;
			}
		}
		
		String codewords = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);
		
		// The symbol is chosen by codeword count before error correction is added, so the size
		// matches the data capacity.
		SymbolInfo symbolInfo = SymbolInfo.lookup(codewords.length(), shape, minSize, maxSize, true);
		
		codewords = ErrorCorrection.encodeECC200(codewords, symbolInfo);
		
		final DefaultPlacement placement = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
		
		placement.place();
		
		return buildMatrix(placement, symbolInfo, width, height);
	}
	
	/**
	 * Splits the placed data into regions of matrixWidth by matrixHeight modules and frames each
	 * one. Each region gets a solid left column and bottom row, plus an alternating top row and
	 * right column. matrixX and matrixY track the position in the full symbol, which grows by two
	 * modules per region on each axis. Example: an 8x8 data region becomes a 10x10 symbol.
	 */
	public static BitMatrix buildMatrix(final DefaultPlacement placement, final SymbolInfo symbolInfo, final int width, final int height)
	{
		final int symbolWidth = symbolInfo.getSymbolDataWidth();
		final int symbolHeight = symbolInfo.getSymbolDataHeight();
		
		final ByteMatrix matrixWithoutQuietZone = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());
		
		int matrixY = 0;
		
		for(int y = 0; y < symbolHeight; y++)
		{
			//Every symbolInfo.matrixHeight rows start with an alternating row.
			if((y % symbolInfo.matrixHeight) == 0)
			{
				int matrixX = 0;
				for(int x = 0; x < symbolInfo.getSymbolWidth(); x++)
				{
					// x%2==0 makes the alternating row start dark at its left end.
					matrixWithoutQuietZone.set(matrixX, matrixY, (x % 2) == 0);
					matrixX++;
				}
				matrixY++;
			}
			int matrixX = 0;
			for(int x = 0; x < symbolWidth; x++)
			{
				//Every symbolInfo.matrixWidth columns start with a solid column.
				if((x % symbolInfo.matrixWidth) == 0)
				{
					matrixWithoutQuietZone.set(matrixX, matrixY, true);
					matrixX++;
				}
				matrixWithoutQuietZone.set(matrixX, matrixY, placement.getBit(x, y));
				matrixX++;
				//Every symbolInfo.matrixWidth columns end with an alternating column.
				if((x % symbolInfo.matrixWidth) == (symbolInfo.matrixWidth - 1))
				{
					// The right border alternates down the rows: it is dark for even data rows y.
					matrixWithoutQuietZone.set(matrixX, matrixY, (y % 2) == 0);
					matrixX++;
				}
			}
			matrixY++;
			//Every symbolInfo.matrixHeight rows end with a solid row.
			if((y % symbolInfo.matrixHeight) == (symbolInfo.matrixHeight - 1))
			{
				matrixX = 0;
				for(int x = 0; x < symbolInfo.getSymbolWidth(); x++)
				{
					matrixWithoutQuietZone.set(matrixX, matrixY, true);
					matrixX++;
				}
				matrixY++;
			}
		}
		
		return scaleBitMatrix(matrixWithoutQuietZone, width, height);
	}
	
	/**
	 * Scales by the largest whole factor that fits both axes, and centres the result with padding.
	 * Example: a 10x10 matrix into 64x48 gives scale min(6,4) = 4, left padding (64-40)/2 = 12 and
	 * top padding (48-40)/2 = 4.
	 */
	public static BitMatrix scaleBitMatrix(final ByteMatrix matrix, final int width, final int height)
	{
		final int matrixWidth = matrix.getWidth();
		final int matrixHeight = matrix.getHeight();
		final int outputWidth = Math.max(width, matrixWidth);
		final int outputHeight = Math.max(height, matrixHeight);
		
		final int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
		int leftPadding = (outputWidth - (matrixWidth * scale)) / 2;
		int topPadding = (outputHeight - (matrixHeight * scale)) / 2;
		
		final BitMatrix output;
		
		// If the requested size is smaller than the matrix on either axis, scale is 1. The output
		// is then the bare matrix with no padding.
		if((height < matrixHeight) || (width < matrixWidth))
		{
			output = new BitMatrix(matrixWidth, matrixHeight);
			leftPadding = 0;
			topPadding = 0;
		}
		else
		{
			output = new BitMatrix(outputWidth, outputHeight);
		}
		output.clear();
		
		int outputX = leftPadding;
		int inputY = 0;
		for(int outputY = topPadding; inputY < matrixHeight; outputY += scale, inputY++)
		{
			int inputX = 0;
			for(outputX = leftPadding; inputX < matrixWidth; outputX += scale, inputX++)
			{
				// Only cells holding 1 are painted as a scale-by-scale dark block; the rest stay
				// cleared.
				if(matrix.get(inputX, inputY) == 1)
				{
					output.setRegion(outputX, outputY, scale, scale);
				}
			}
		}
		
		return output;
	}
}
