// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack-only, not served): only the members the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its range (fixed or taken from the data), labels, grid and axis line. */
public abstract class AxisBase extends ComponentBase {
    protected boolean mCustomAxisMax = false;
    protected boolean mCustomAxisMin = false;
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private DashPathEffect mGridDashPathEffect;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private boolean mDrawLabels = true;
    private ValueFormatter mValueFormatter;

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** Sets the range from the data unless a fixed minimum or maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        // No extra space is added above or below the data here; the library's Y axis pads its
        // range by top and bottom space percentages.
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (min == max) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** Number of labels, kept between 2 and 25; force puts them exactly at min, max and evenly between. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value);
        }
        // Without a formatter, whole values print as integers and others with one decimal; the
        // library's default formatter picks its decimals from the label spacing.
        return value == (int) value ? String.valueOf((int) value) : String.format(java.util.Locale.US, "%.1f", value);
    }
}
