// Stand-in for ScrollablePanel (com.kelin.scrollablepanel.library, not served): only the members the app calls.
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** A table of cells from a PanelAdapter: one row of cells per adapter row, scrolling sideways when wide. */
public class ScrollablePanel extends FrameLayout {
    /**
     * Every cell goes into one sideways-scrolling table that is rebuilt in full on each change;
     * unlike ScrollablePanel, the first row and first column do not stay pinned while scrolling,
     * and no cells are recycled.
     */
    private final LinearLayout mTable;
    private PanelAdapter mPanelAdapter;

    public ScrollablePanel(Context context, PanelAdapter panelAdapter) {
        this(context, (AttributeSet) null);
        setPanelAdapter(panelAdapter);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollablePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        mTable = new LinearLayout(context);
        mTable.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mTable, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPanelAdapter(PanelAdapter panelAdapter) {
        mPanelAdapter = panelAdapter;
        notifyDataSetChanged();
    }

    /** Builds all cells again from the adapter. */
    public void notifyDataSetChanged() {
        mTable.removeAllViews();
        if (mPanelAdapter == null) {
            return;
        }
        for (int row = 0; row < mPanelAdapter.getRowCount(); row++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < mPanelAdapter.getColumnCount(); column++) {
                RecyclerView.ViewHolder holder = mPanelAdapter.onCreateViewHolder(line, mPanelAdapter.getItemViewType(row, column));
                mPanelAdapter.onBindViewHolder(holder, row, column);
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                line.addView(holder.itemView, lp != null ? new LinearLayout.LayoutParams(lp)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mTable.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
