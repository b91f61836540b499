// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack-only, not served): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/** Draws a web (spokes and rings) and each radar data set as a polygon on it. */
public class RadarChart extends Chart<RadarData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private float mWebLineWidth = 2.5f;
    private float mInnerWebLineWidth = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = width;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    @Override
    protected void calcMinMax() {
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
    }

    private int axisCount() {
        int count = 0;
        for (IRadarDataSet set : mData.getDataSets()) {
            count = Math.max(count, set.getEntryCount());
        }
        return count;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        int count = axisCount();
        if (count == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.8f;
        float min = mYAxis.getAxisMinimum();
        float range = mYAxis.getAxisMaximum() - min;
        float slice = 360f / count;

        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setPathEffect(null);
        mRenderPaint.setColor(mWebColor);
        mRenderPaint.setAlpha(mWebAlpha);
        mRenderPaint.setStrokeWidth(dp(mWebLineWidth));
        for (int i = 0; i < count; i++) {
            float[] p = point(cx, cy, radius, slice * i);
            canvas.drawLine(cx, cy, p[0], p[1], mRenderPaint);
        }
        mRenderPaint.setColor(mWebColorInner);
        mRenderPaint.setAlpha(mWebAlpha);
        mRenderPaint.setStrokeWidth(dp(mInnerWebLineWidth));
        int rings = mYAxis.getLabelCount();
        for (int r = 1; r <= rings; r++) {
            float rr = radius * r / rings;
            Path ring = new Path();
            for (int i = 0; i <= count; i++) {
                float[] p = point(cx, cy, rr, slice * (i % count));
                if (i == 0) {
                    ring.moveTo(p[0], p[1]);
                } else {
                    ring.lineTo(p[0], p[1]);
                }
            }
            canvas.drawPath(ring, mRenderPaint);
        }
        mRenderPaint.setAlpha(255);

        // Entry values are never drawn as text here, though the library draws them when a set's
        // values are enabled.
        for (IRadarDataSet iset : mData.getDataSets()) {
            if (!(iset instanceof RadarDataSet) || !iset.isVisible() || iset.getEntryCount() == 0) {
                continue;
            }
            RadarDataSet set = (RadarDataSet) iset;
            Path poly = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                RadarEntry e = set.getEntryForIndex(i);
                // The radius is scaled by the X phase; the library scales it by the Y phase and
                // applies the X phase to the angle.
                float[] p = point(cx, cy, (e.getValue() - min) / range * radius * mPhaseX, slice * i);
                if (i == 0) {
                    poly.moveTo(p[0], p[1]);
                } else {
                    poly.lineTo(p[0], p[1]);
                }
            }
            poly.close();
            if (set.isDrawFilledEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(poly, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(poly, mRenderPaint);
        }

        if (mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                IRadarDataSet iset = mData.getDataSetByIndex(h.getDataSetIndex());
                int index = (int) h.getX();
                if (!(iset instanceof RadarDataSet) || !iset.isHighlightEnabled() || index < 0 || index >= iset.getEntryCount()) {
                    continue;
                }
                RadarDataSet set = (RadarDataSet) iset;
                if (!set.isDrawHighlightCircleEnabled()) {
                    continue;
                }
                float[] p = point(cx, cy, (set.getEntryForIndex(index).getValue() - min) / range * radius * mPhaseX, slice * index);
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getHighlightCircleFillColor());
                canvas.drawCircle(p[0], p[1], dp(set.getHighlightCircleOuterRadius()), mRenderPaint);
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setColor(set.getHighlightCircleStrokeColor() == 0 ? set.getColor() : set.getHighlightCircleStrokeColor());
                mRenderPaint.setAlpha(set.getHighlightCircleStrokeAlpha());
                mRenderPaint.setStrokeWidth(dp(set.getHighlightCircleStrokeWidth()));
                canvas.drawCircle(p[0], p[1], dp(set.getHighlightCircleInnerRadius()), mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
        }

        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                float[] p = point(cx, cy, radius + dp(mXAxis.getTextSize()), slice * i);
                canvas.drawText(mXAxis.getFormattedLabel(i), p[0] + dp(mXAxis.getXOffset()), p[1] + dp(mXAxis.getYOffset()), mTextPaint);
            }
        }
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            mTextPaint.setColor(mYAxis.getTextColor());
            mTextPaint.setTextSize(dp(mYAxis.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (int r = 0; r <= rings; r++) {
                canvas.drawText(mYAxis.getFormattedLabel(min + range * r / rings), cx + dp(2f), cy - radius * r / rings, mTextPaint);
            }
        }
    }

    /** The point at distance from the centre, at an angle in degrees clockwise from the top. */
    private static float[] point(float cx, float cy, float distance, float angle) {
        double rad = Math.toRadians(angle - 90f);
        return new float[]{(float) (cx + distance * Math.cos(rad)), (float) (cy + distance * Math.sin(rad))};
    }
}
