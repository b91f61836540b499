// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack-only, not served): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each line data set as a line (straight, stepped or bezier) over a grid of the left axis. */
public class LineChart extends Chart<LineData> implements LineDataProvider {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * Calculated in calcMinMax but never drawn here; the library draws the right axis, which is
     * enabled by default.
     */
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawGridBackground = false;
    /**
     * These three flags are stored but never read, so the chart ignores drag, scale and pinch
     * gestures; the library uses them to turn on touch dragging and zooming.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private final RectF mContent = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    @Override
    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private float px(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return mContent.left + (x - mXAxis.getAxisMinimum()) / range * mContent.width();
    }

    /**
     * Every data set maps onto the left axis here, whatever its axis dependency; the library maps
     * each set through the axis it depends on.
     */
    private float py(float y) {
        float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        return mContent.bottom - (y - mAxisLeft.getAxisMinimum()) / range * mContent.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        float left = getPaddingLeft() + dp(5f);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += mTextPaint.measureText(mAxisLeft.getFormattedLabel(mAxisLeft.getAxisMaximum())) + dp(mAxisLeft.getXOffset()) + dp(5f);
        }
        float bottom = getHeight() - getPaddingBottom() - dp(5f);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            bottom -= dp(mXAxis.getTextSize()) + dp(mXAxis.getYOffset());
        }
        if (mLegend.isEnabled()) {
            bottom -= dp(mLegend.getTextSize()) + dp(mLegend.getYOffset());
        }
        mContent.set(left, getPaddingTop() + dp(10f), getWidth() - getPaddingRight() - dp(5f), bottom);
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(android.graphics.Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mRenderPaint);
        }
        // Entry values, highlights, the description and the legend are never drawn here, though
        // the library draws them when enabled; the legend only reserves space at the bottom.
        drawAxes(canvas);
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0 && set instanceof LineDataSet) {
                drawDataSet(canvas, (LineDataSet) set);
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        if (mAxisLeft.isEnabled()) {
            int count = mAxisLeft.getLabelCount();
            float min = mAxisLeft.getAxisMinimum();
            // Labels and grid lines are spaced evenly from minimum to maximum whether or not
            // labels are forced; the library picks rounded intervals unless forced, and also draws
            // vertical X grid lines by default.
            float step = (mAxisLeft.getAxisMaximum() - min) / (count - 1);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dp(1f));
            mTextPaint.setColor(mAxisLeft.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
            for (int i = 0; i < count; i++) {
                float value = min + step * i;
                float y = py(value);
                mRenderPaint.setColor(mAxisLeft.getGridColor());
                mRenderPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
                Path grid = new Path();
                grid.moveTo(mContent.left, y);
                grid.lineTo(mContent.right, y);
                canvas.drawPath(grid, mRenderPaint);
                if (mAxisLeft.isDrawLabelsEnabled()) {
                    canvas.drawText(mAxisLeft.getFormattedLabel(value), mContent.left - dp(5f), y + dp(3f), mTextPaint);
                }
            }
            mRenderPaint.setPathEffect(null);
            mRenderPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mRenderPaint);
        }
        if (mXAxis.isEnabled()) {
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setPathEffect(null);
            mRenderPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mRenderPaint);
            if (mXAxis.isDrawLabelsEnabled()) {
                mTextPaint.setColor(mXAxis.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
                int count = mXAxis.getLabelCount();
                float min = mXAxis.getAxisMinimum();
                float step = (mXAxis.getAxisMaximum() - min) / (count - 1);
                for (int i = 0; i < count; i++) {
                    float value = min + step * i;
                    canvas.drawText(mXAxis.getFormattedLabel(value), px(value),
                            mContent.bottom + dp(mXAxis.getYOffset()) + dp(mXAxis.getTextSize()), mTextPaint);
                }
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        int last = Math.max(0, Math.min(set.getEntryCount() - 1, (int) Math.ceil((set.getEntryCount() - 1) * mPhaseX)));
        Path line = new Path();
        Entry first = set.getEntryForIndex(0);
        line.moveTo(px(first.getX()), py(first.getY()));
        for (int i = 1; i <= last; i++) {
            Entry prev = set.getEntryForIndex(i - 1);
            Entry cur = set.getEntryForIndex(i);
            float x0 = px(prev.getX()), y0 = py(prev.getY()), x1 = px(cur.getX()), y1 = py(cur.getY());
            switch (set.getMode()) {
                case STEPPED:
                    line.lineTo(x1, y0);
                    line.lineTo(x1, y1);
                    break;
                case CUBIC_BEZIER:
                // Both bezier modes draw the same curve here; the library computes their control
                // points differently.
                case HORIZONTAL_BEZIER:
                    float dx = (x1 - x0) * Math.max(set.getCubicIntensity(), 0.05f) * 2f;
                    line.cubicTo(x0 + dx, y0, x1 - dx, y1, x1, y1);
                    break;
                default:
                    line.lineTo(x1, y1);
            }
        }
        if (set.isDrawFilledEnabled() && last > 0) {
            float fillY = set.getFillFormatter() != null
                    ? set.getFillFormatter().getFillLinePosition(set, this) : mAxisLeft.getAxisMinimum();
            Path fill = new Path(line);
            fill.lineTo(px(set.getEntryForIndex(last).getX()), py(fillY));
            fill.lineTo(px(first.getX()), py(fillY));
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setPathEffect(null);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, mRenderPaint);
        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i <= last; i++) {
                Entry e = set.getEntryForIndex(i);
                mRenderPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()), mRenderPaint);
            }
        }
    }
}
