/*
 * Lays out child views left to right in rows, starting a new row when the next child would not fit
 * in the width left after padding. onMeasure measures every child, groups the children into Row
 * objects in rows and sets the total height. onLayout then places those same rows top to bottom,
 * so it depends on the row list built by the latest measure pass.
 */
package com.zx.a2_melvatec.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zx.a2_melvatec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow Tag 自定义 ViewGroup：把子 View 按行流式排开，一行放不下时自动换行；
 * 行内与行间距默认 10dp，可由 FlowTagLayout 样式属性覆盖。
 */
public class FlowTagLayout extends ViewGroup {

    public final int dpToPx(float dp) {
        return (int) ((dp * getContext().getResources().getDisplayMetrics().density) + 0.5);
    }

    /**
     * Working state of onMeasure: the row being filled and its running width, which includes the
     * spacing after each placed child; both are reset at the start of every pass.
     */
    public Row currentRow;
    public int horizontalSpacing;
    public int verticalSpacing;
    public List<Row> rows;
    public int rowWidth;

    /** 标签点击回调 */
    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        for (int rowIndex = 0; rowIndex < this.rows.size(); rowIndex++) {
            Row row = this.rows.get(rowIndex);
            row.layoutViews(paddingLeft, paddingTop);
            paddingTop += row.height + this.verticalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        this.rows.clear();
        this.rowWidth = 0;
        this.currentRow = new Row();

        int rowIndex = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An EXACTLY parent spec is relaxed to AT_MOST, so each child may take its wrapped
            // size, up to the available width or height, instead of being forced to fill it.
            child.measure(MeasureSpec.makeMeasureSpec(availableWidth, widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : widthMode), MeasureSpec.makeMeasureSpec(availableHeight, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : heightMode));
            // The child's width is added before the fit test, and the test is strict. With 300px
            // available, 140px children and 10px spacing, the second child brings the total to 290
            // and fits, while a child that brings it to exactly 300 starts a new row.
            this.rowWidth += child.getMeasuredWidth();
            if (this.rowWidth < availableWidth) {
                this.currentRow.appendView(child);
                this.rowWidth += this.horizontalSpacing;
            } else {
                if (this.currentRow != null) {
                    this.rows.add(this.currentRow);
                }
                this.currentRow = new Row();
                // The width restarts from this child alone, so a child wider than the available
                // width still gets a row holding only itself, and the child after it begins
                // another row.
                this.rowWidth = 0;
                this.currentRow.appendView(child);
                this.rowWidth += child.getMeasuredWidth() + this.horizontalSpacing;
            }
        }

        // The last row is never added inside the loop, so it is appended here; the contains check
        // keeps it from being listed twice.
        if (this.currentRow != null && !this.rows.contains(this.currentRow)) {
            this.rows.add(this.currentRow);
        }

        int paddingBottom = getPaddingBottom();
        int paddingTop = getPaddingTop();
        int rowsHeight = 0;
        while (rowIndex < this.rows.size()) {
            rowsHeight += this.rows.get(rowIndex).height;
            rowIndex++;
        }
        // Height is the sum of the row heights, plus one verticalSpacing between each pair of
        // rows, plus vertical padding; for example, two 40px rows with 10px spacing and no padding
        // give 90. resolveSize then fits this to the parent's height spec, while width always
        // takes the spec's size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(rowsHeight + ((this.rows.size() - 1) * this.verticalSpacing) + paddingBottom + paddingTop, heightMeasureSpec));
    }

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FlowTagLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.horizontalSpacing = dpToPx(10.0f);
        this.verticalSpacing = dpToPx(10.0f);
        this.rows = new ArrayList();

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.FlowTagLayout, defStyleAttr, 0);
        this.horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowTagLayout_ftl_horizontalSpacing, this.horizontalSpacing);
        this.verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowTagLayout_ftl_verticalSpacing, this.verticalSpacing);
        typedArray.recycle();
    }

    public class Row {
        public int height;
        public List<View> views;

        public Row() {
            this.views = new ArrayList();
        }

        public final void appendView(View view) {
            this.views.add(view);
            if (this.height < view.getMeasuredHeight()) {
                this.height = view.getMeasuredHeight();
            }
        }

        public final int getHeight() {
            return this.height;
        }

        public final void layoutViews(int left, int top) {
            for (View view : this.views) {
                view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
                left += FlowTagLayout.this.horizontalSpacing + view.getMeasuredWidth();
            }
        }
    }
}
