/*
 * showFloat adds the single ImageView to the activity's content frame, and dismissFloatView
 * removes it from whatever parent it has. The show flag keeps showFloat from adding it twice.
 * updateImage works independently of showing, so it can be called before or after the view is
 * shown.
 */
package com.zx.a2_melvatec.ui.view.floatingview.weight;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util.ServiceLocator;

import com.bumptech.glide.Glide;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;

/**
 * The home floating ad: an image pinned to the right edge of the activity's content, showing the
 * registered floating banner (type 6).
 */
public class FloatingView {
    public final Activity activity;
    public final ImageView imageView;
    private boolean show;

    public FloatingView(Activity activity) {
        this.activity = activity;
        this.imageView = new ImageView(activity);
        this.imageView.setAdjustViewBounds(true);
    }

    public boolean isShow() {
        return show;
    }

    /** Loads the image of the registered floating banner. */
    public void updateImage() {
        BannerListBean bean = ServiceLocator.resolveOrCreate(BannerListBean.class, false);
        // Nothing is loaded when there is no bean or no image, so the view keeps whatever it
        // showed before.
        if (bean != null && bean.getImage() != null) {
            Glide.with(activity).load(bean.getImage()).into(imageView);
        }
    }

    public void showFloat() {
        if (show) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Returning before the flag is set leaves show false, so a later call can try again.
        if (content == null) {
            return;
        }
        // The size is 72dp in pixels; for example, 216 px at density 3.
        int size = (int) (72 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL);
        content.addView(imageView, lp);
        show = true;
    }

    public void dismissFloatView() {
        // The view is removed from its actual parent, not from a stored reference. The flag is
        // cleared even when the view was never added.
        if (imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        show = false;
    }
}
