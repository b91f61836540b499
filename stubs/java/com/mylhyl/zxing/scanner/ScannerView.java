// Stand-in for zxing-scanner (com.mylhyl.zxing.scanner, not served): only the members the app calls. No camera here: the view never completes a scan unless a decoded result is handed to it.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

/**
 * The scanner's view: draws the viewfinder frame (unless scanning full screen) and hands every
 * decoded code to the completion listener, parsed by zxing's ResultParser.
 */
public class ScannerView extends FrameLayout {
    private OnScannerCompletionListener mScannerCompletionListener;
    private boolean mScanFullScreen;
    private int mLaserLineResId;
    private int mLaserFrameTopMarginDp;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2f);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        mScannerCompletionListener = listener;
    }

    /** Scan the whole view instead of the frame; no frame is drawn. */
    public ScannerView isScanFullScreen(boolean scanFullScreen) {
        mScanFullScreen = scanFullScreen;
        invalidate();
        return this;
    }

    /** Image of the moving laser line. */
    public ScannerView setLaserLineResId(int resId) {
        mLaserLineResId = resId;
        return this;
    }

    /** Distance of the frame from the top, in dp. */
    public ScannerView setLaserFrameTopMargin(int topMarginDp) {
        mLaserFrameTopMarginDp = topMarginDp;
        invalidate();
        return this;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** A decoded code: parse it and tell the listener. */
    void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        if (mScannerCompletionListener != null) {
            ParsedResult parsed = ResultParser.parseResult(rawResult);
            mScannerCompletionListener.onScannerCompletion(rawResult, parsed, barcode);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mScanFullScreen) {
            return;
        }
        int size = Math.min(getWidth(), getHeight()) * 5 / 8;
        int left = (getWidth() - size) / 2;
        int top = mLaserFrameTopMarginDp > 0
                ? (int) (mLaserFrameTopMarginDp * getResources().getDisplayMetrics().density)
                : (getHeight() - size) / 2;
        canvas.drawRect(new Rect(left, top, left + size, top + size), mPaint);
    }
}
