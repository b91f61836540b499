// Stand-in for android-adDialog (com.uuch.adlibrary, JitPack-only, not served): only the members the app calls. An ad library: it shows the ads it is given and nothing more.
package com.uuch.adlibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Shows a view as a dialog over the whole window: a dimmed back view, the view in a container that
 * moves in from the side the animation type names, and a close button under it.
 */
public class AnimDialogUtils {
    private final Activity context;
    private ViewGroup androidContentView;
    private FrameLayout rootView;
    private RelativeLayout animContainer;
    private boolean isShowing;
    private View.OnClickListener onCloseClickListener;
    private int backViewColor = Color.parseColor("#bf000000");

    private AnimDialogUtils(Activity context) {
        this.context = context;
    }

    public static AnimDialogUtils getInstance(Activity context) {
        return new AnimDialogUtils(context);
    }

    public AnimDialogUtils setOnCloseClickListener(View.OnClickListener listener) {
        onCloseClickListener = listener;
        return this;
    }

    public AnimDialogUtils setDialogBackViewColor(int color) {
        backViewColor = color;
        return this;
    }

    public AnimDialogUtils initView(View customView) {
        androidContentView = (ViewGroup) context.getWindow().getDecorView();
        rootView = new FrameLayout(context);
        rootView.setClickable(true);
        View animBackView = new View(context);
        animBackView.setBackgroundColor(backViewColor);
        rootView.addView(animBackView, new FrameLayout.LayoutParams(-1, -1));

        animContainer = new RelativeLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.addView(customView, new LinearLayout.LayoutParams(-1, -2));
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onClick(v);
            }
            dismiss(AdConstant.ANIM_STOP_DEFAULT);
        });
        column.addView(close, new LinearLayout.LayoutParams(-2, -2));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        animContainer.addView(column, lp);
        rootView.addView(animContainer, new FrameLayout.LayoutParams(-1, -1));
        return this;
    }

    /** Adds the dialog to the window and moves the container in; bounciness and speed shape the overshoot. */
    public void show(int animType, double bounciness, double speed) {
        androidContentView.addView(rootView, new ViewGroup.LayoutParams(-1, -1));
        isShowing = true;
        float distance = Math.max(context.getResources().getDisplayMetrics().heightPixels,
                context.getResources().getDisplayMetrics().widthPixels);
        float[] from = AdConstant.startOffset(animType);
        animContainer.setTranslationX(from[0] * distance);
        animContainer.setTranslationY(from[1] * distance);
        animContainer.animate().translationX(0f).translationY(0f)
                .setInterpolator(new OvershootInterpolator((float) Math.max(0.5, bounciness / 4)))
                .setDuration((long) (600 / Math.max(speed, 0.5)))
                .start();
    }

    /** Fades the dialog out and takes it off the window. */
    public void dismiss(int animType) {
        if (!isShowing) {
            return;
        }
        animContainer.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                androidContentView.removeView(rootView);
                isShowing = false;
            }
        }).start();
    }

    public RelativeLayout getAnimContainer() {
        return animContainer;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public ViewGroup getAndroidContentView() {
        return androidContentView;
    }

    public View getRootView() {
        return rootView;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }
}
