/*
 * Keeps touches away from this relative layout's children; the three constructors only pass their
 * arguments to the platform layout.
 */
package com.zx.a2_melvatec.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Layout that swallows every touch event instead of passing it to its children.
 */
public class DispatchRelativeLayout extends RelativeLayout {

    public DispatchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DispatchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Returns false without calling super, so no child is offered the event and the parent treats
     * it as not consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
