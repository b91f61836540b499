/*
 * ViewPager page transformer that tilts each page within one page of centre about its bottom
 * centre, by position times MAX_ROTATION degrees, and sets the rotation to 0 for pages further
 * away. Every call logs the page and position, and the computed angle is written to the public
 * rotation field, so the field holds the angle from the latest call that was within range.
 */
package app.pager.transform;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.view.ViewTransformSetter;

/**
 * 以页面底部中心为轴旋转的翻页动画
 */

public class RotatePageTransformer  implements ViewPager.PageTransformer {

    public static final float MAX_ROTATION = 20;
    public static final float MIN_SCALE = 0.85f;
    public static final float PIVOT_RATIO = 0.5f;

    /**
     * Overwritten by transformPage on each call where position is between -1 and 1; calls outside
     * that range leave it unchanged.
     */
    public float rotation;
    public float pivotXRatio;


    @SuppressLint("NewApi")
    @Override
    public void transformPage(View page, float position) {
        Log.e("TAG",page+" , "+position);
        if (position < -1) {

            ViewTransformSetter.setRotation(page,0);

        } else if (position <= 1) {

            if (position < 0) {

                // At position -0.5 the angle is -0.5 * 20 = -10 degrees; at position 1 it is 20.
                rotation = position * MAX_ROTATION;

                // Pivot is half the measured width and the full measured height, which puts it at
                // the bottom centre of the page.
                ViewTransformSetter.setPivotX(page,PIVOT_RATIO * page.getMeasuredWidth());
                ViewTransformSetter.setPivotY(page,page.getMeasuredHeight() );
                ViewTransformSetter.setRotation(page,rotation);
            }else {

                // Uses the same formula and pivot as the left-side branch, so the angle follows
                // the sign of position.
                rotation = position * MAX_ROTATION;

                ViewTransformSetter.setPivotX(page,PIVOT_RATIO * page.getMeasuredWidth());
                ViewTransformSetter.setPivotY(page, page.getMeasuredHeight() );
                ViewTransformSetter.setRotation(page,rotation);
            }

        } else {
            ViewTransformSetter.setRotation(page,0);
        }
    }
}
