/*
 * ViewPager page transformer: pages at or left of centre are shown at full size and opacity, pages
 * between centre and one page right fade and shrink toward 0.75 while held in place, and pages
 * further out on either side get alpha 0.
 */
package app.pager.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.view.ViewTransformSetter;

/**
 * 页面切换时淡出并缩小的深度动画
 */

public class DepthPageTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.75f;
    @Override
    public void transformPage(View view, float position) {

        int pageWidth = view.getWidth();

        if (position < -1f) {

            ViewTransformSetter.setAlpha(view, 0);

        } else if (position <= 0f) {

            ViewTransformSetter.setAlpha(view, 1);
            ViewTransformSetter.setTranslationX(view, 0f);
            ViewTransformSetter.setScaleX(view, 1f);
            ViewTransformSetter.setScaleY(view, 1f);

        } else if (position <= 1f) {

            ViewTransformSetter.setAlpha(view, 1f - position);

            // Shifts the page left by the same fraction of its width that the pager places it to
            // the right, so it stays where it is while it fades.
            ViewTransformSetter.setTranslationX(view, pageWidth * -position);

            // Grows linearly from 0.75 at position 1 to 1 at position 0; at 0.5 it is 0.75 + 0.25
            // * 0.5 = 0.875.
            float scaleFactor = MIN_SCALE + (1f - MIN_SCALE) * (1f - Math.abs(position));
            ViewTransformSetter.setScaleX(view, scaleFactor);
            ViewTransformSetter.setScaleY(view, scaleFactor);

        } else {
            ViewTransformSetter.setAlpha(view, 0f);
        }

    }
}
