// Stand-in for MarqueeView (com.marquee.dingrui.marqueeviewlib, JitPack-only, not served): only the members the app calls.
package com.marquee.dingrui.marqueeviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** One line of text that scrolls from right to left, over and over, when it is wider than the view. */
public class MarqueeView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mContent = "";
    private float mOffset;
    private float mSpeedPx = 2f;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setContent(String content) {
        mContent = content == null ? "" : content;
        mOffset = 0f;
        requestLayout();
        invalidate();
    }

    public String getContent() {
        return mContent;
    }

    /** The library takes a colour resource id here (0 keeps the colour), as the app's caller passes. */
    public void setTextColor(int colorRes) {
        if (colorRes != 0) {
            mPaint.setColor(getResources().getColor(colorRes));
        }
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float sizeSp) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int h = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        int w = (int) Math.ceil(mPaint.measureText(mContent)) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = mPaint.measureText(mContent);
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - (fm.ascent + fm.descent) / 2f;
        if (textWidth <= available) {
            canvas.drawText(mContent, getPaddingLeft(), y, mPaint);
            return;
        }
        float gap = available / 3f;
        float x = getPaddingLeft() - mOffset;
        canvas.drawText(mContent, x, y, mPaint);
        canvas.drawText(mContent, x + textWidth + gap, y, mPaint);
        mOffset += mSpeedPx;
        if (mOffset >= textWidth + gap) {
            mOffset = 0f;
        }
        postInvalidateOnAnimation();
    }
}
