/*
 * Extends ScrollablePanel so that the panel itself takes every touch and then declines it, which
 * means it neither scrolls nor passes taps to its cells.
 */
package com.zx.a2_melvatec.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.kelin.scrollablepanel.library.PanelAdapter;
import com.kelin.scrollablepanel.library.ScrollablePanel;

public class NoScrollablePanel extends ScrollablePanel {
    public NoScrollablePanel(Context context, PanelAdapter panelAdapter) {
        super(context, panelAdapter);
    }

    public NoScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollablePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //拦截所有touch事件，不下发给子元素
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return  true;
    }

    //不响应touch滑动事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unhandled here, so the event is offered back to the
        // parent views.
        return  false;
    }
}
