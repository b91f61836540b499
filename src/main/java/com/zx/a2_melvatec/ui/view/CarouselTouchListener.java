/*
 * Touch listener that passes each touch event to
 * ImageAdCarouselController.disallowParentInterceptOnTouch and returns false, so the event is not
 * consumed here and still reaches the view.
 */
package com.zx.a2_melvatec.ui.view;

import android.view.MotionEvent;
import android.view.View;

public final class CarouselTouchListener implements View.OnTouchListener {

    public CarouselTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ImageAdCarouselController.disallowParentInterceptOnTouch(view, motionEvent);
        return false;
    }

    public CarouselTouchListener(int classId) {
    }
}
