/*
 * ViewPager page transformer that shrinks pages as they move from centre, with a floor of 0.85,
 * pulls them back toward the centre, and fades them from 1 down to 0.5 in step with the scale.
 * Pages more than one page away get alpha 0, and every call logs the page and its position.
 */
package app.pager.transform;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Viewpager页码缩放动画
 */

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.85f;
    public static final float ALPHA_RANGE = 0.5f;

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {

        int pageWidth = view.getWidth();         //一页的宽
        int pageHeight = view.getHeight();       //一页的高

        Log.e("TAG",view+" , "+position);
        /**
         * position = 1  下一页在最右
         position = -1 上一页在最左
         position = 0  当前页
         */
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.   
            // 向左移除屏幕外

            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // Position 0.1 gives max(0.85, 0.9) = 0.9; from position 0.15 outward the scale stays
            // at 0.85. The alpha set below maps this range to 0.5 to 1: scale 0.85 gives 0.5 and
            // scale 1 gives 1.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            // Each margin is half the space the shrunk page frees along that axis; with scale 0.85
            // and width 1000 the horizontal margin is 75.
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;


            // Left pages move right and right pages move left, by the horizontal margin minus half
            // the vertical margin, which draws both toward the centre.
            if (position < 0) {

                view.setTranslationX(horzMargin - vertMargin / 2);

            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // scale 0.85---1
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // alpha 0.5---1
            view.setAlpha(ALPHA_RANGE + (scaleFactor - MIN_SCALE) /
                    (1 - MIN_SCALE) * (1 - ALPHA_RANGE));

        } else { // (1,+Infinity]

            view.setAlpha(0);
        }
    }
}
