/*
 * Shows every item of a BaseAdapter as a child view of this LinearLayout and rebuilds all children
 * whenever the adapter reports a data change. setAdapter registers dataSetObserver and builds the
 * items. onDetachedFromWindow unregisters the observer and onAttachedToWindow registers it again,
 * with observerRegistered tracking whether it is currently registered. Each item gets this
 * container as its click listener and its position as its tag, and onClick turns the tag back into
 * a position for onItemClickListener.
 */
package com.zx.a2_melvatec.widget.view;

import app.util.SyncLock;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;

import androidx.annotation.Nullable;

/**
 * 仿 ListView 的 LinearLayout 容器。支持：
 * <ul>
 *   <li>{@link BaseAdapter} 数据绑定：{@code rebuildItems} 把每条 item 作为子 View 加入容器，数据变化时自动重建；</li>
 *   <li>{@code onItemClickListener} 点击回调，回传 item 位置；</li>
 *   <li>{@code divider} / {@code dividerHeight} 分割线属性（取自 CustomListView 样式组）；</li>
 *   <li>{@code headerEnabled} / {@code footerEnabled} 开关。</li>
 * </ul>
 */
public class LinearLayoutForListView extends LinearLayout implements View.OnClickListener {

    /**
     * item 点击回调。
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Calls rebuildItems on every adapter change notification, so each notifyDataSetChanged
     * replaces all item views at once.
     */
    public DataSetObserver dataSetObserver;
    public boolean footerEnabled;
    public boolean headerEnabled;
    public BaseAdapter adapter;
    public Drawable divider;
    public int dividerHeight;
    public OnItemClickListener onItemClickListener;
    /**
     * True while dataSetObserver is registered with adapter. The adapter's observable throws if
     * the same observer is registered twice or unregistered when absent, so every register and
     * unregister checks and updates this flag.
     */
    private boolean observerRegistered;

    /**
     * 程序化构造（不带 AttributeSet）。
     */
    public LinearLayoutForListView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * XML 加载构造（带 AttributeSet，对应 attrs.xml 中 CustomListView 样式组）。
     */
    public LinearLayoutForListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 2130968576);
    }

    public LinearLayoutForListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                LinearLayoutForListView.this.rebuildItems();
            }
        };
        this.footerEnabled = true;
        this.headerEnabled = false;
        this.dividerHeight = 0;

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomListView);
        // A divider drawable sets dividerHeight from its intrinsic height. A non-zero attribute at
        // clv_dividerHeight is read afterwards, so it overrides that height.
        Drawable dividerDrawable = typedArray.getDrawable(R.styleable.CustomListView_clv_divider);
        if (dividerDrawable != null) {
            setDivider(dividerDrawable);
        } else {
            // 仅取放 SyncLock 的类锁，无其他操作
            synchronized (SyncLock.class) {
            }
        }
        if (typedArray.hasValue(R.styleable.CustomListView_clv_dividerHeight)) {
            int heightFromAttr = typedArray.getDimensionPixelSize(R.styleable.CustomListView_clv_dividerHeight, 0);
            if (heightFromAttr != 0) {
                this.dividerHeight = heightFromAttr;
            } else {
                synchronized (SyncLock.class) {
                }
            }
        }
        synchronized (SyncLock.class) {
        }
        synchronized (SyncLock.class) {
        }
        typedArray.recycle();
    }

    /**
     * 空钩子，无操作。
     */
    public final void onInitDone() {
    }

    /**
     * 重建 items：先整体清空子 View，再逐条 {@code adapter.getView} 加入。
     */
    public void rebuildItems() {
        if (this.adapter == null) {
            SyncLock.log("adapter == null");
            return;
        }
        // The count is read before removeAllViews. getView gets no convertView and no parent, so
        // the adapter has no earlier item view to reuse and every rebuild asks it for new ones.
        int count = this.adapter.getCount();
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View itemView = this.adapter.getView(i, null, null);
            itemView.setOnClickListener(this);
            // onClick reads this position tag back, so item views must not be given another tag
            // elsewhere, or the Integer cast in onClick fails.
            itemView.setTag(Integer.valueOf(i));
            addView(itemView);
            if (i == count - 1) {
                boolean shouldShowFooter = this.footerEnabled;
            }
        }
        synchronized (SyncLock.class) {
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only views tagged in rebuildItems carry this listener, so the tag is an Integer
        // position; the listener's view argument is this container.
        int position = ((Integer) view.getTag()).intValue();
        if (this.onItemClickListener != null) {
            this.onItemClickListener.onItemClick(position, this);
        }
        // The click is reported to the Sensors Data tracker after the item listener runs, whether
        // or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach. The flag skips this when setAdapter has already
        // registered the observer.
        if (this.adapter != null && !this.observerRegistered) {
            this.adapter.registerDataSetObserver(this.dataSetObserver);
            this.observerRegistered = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.adapter != null && this.observerRegistered) {
            this.adapter.unregisterDataSetObserver(this.dataSetObserver);
            this.observerRegistered = false;
        }
    }

    public void setAdapter(BaseAdapter baseAdapter) {
        BaseAdapter previousAdapter = this.adapter;
        // The observer moves from the old adapter to the new one, so a replaced adapter no longer
        // triggers rebuilds.
        if (previousAdapter != null && this.observerRegistered) {
            previousAdapter.unregisterDataSetObserver(this.dataSetObserver);
            this.observerRegistered = false;
        }
        this.adapter = baseAdapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(this.dataSetObserver);
            this.observerRegistered = true;
        }
        rebuildItems();
    }

    public void setDivider(@Nullable Drawable drawable) {
        if (drawable != null) {
            // Passing null removes the divider and resets the height to 0; a drawable's intrinsic
            // height replaces any earlier dividerHeight, including one set from attributes.
            this.dividerHeight = drawable.getIntrinsicHeight();
        } else {
            this.dividerHeight = 0;
        }
        this.divider = drawable;
        requestLayout();
        invalidate();
    }

    public void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    public void setFooterEnable(boolean enabled) {
        this.footerEnabled = enabled;
    }

    public void setHeaderEnable(boolean enabled) {
        this.headerEnabled = enabled;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
