/*
 * Wraps ModeSelectVIew in a full overlay and animates opening and closing. show acts as a toggle:
 * if visible it closes, otherwise it becomes visible, fades the backdrop in over 200 ms, advances
 * the ViewAnimator, rebuilds the list and posts HomeBottomCircleMode(true). Every dismiss call
 * posts HomeBottomCircleMode(false) first, then either hides at once or plays the out animation
 * and hides when it ends.
 */
package com.zx.a2_melvatec.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.event.HomeBottomCircleMode;

import androidx.annotation.Nullable;

import event.EventBus;

public class ModeSelectVIewOut  extends LinearLayout {
    ModeSelectVIew modeSelectView;
    View ll_select_out;
    private ViewAnimator viewAnimator;

    public ModeSelectVIewOut(Context context) {
        this(context, null);
    }

    public ModeSelectVIewOut(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_select_view_out, this, true);
        modeSelectView = (ModeSelectVIew) findViewById(R.id.mode_select_view);
        viewAnimator = (ViewAnimator) findViewById(R.id.vg_select_content);
        ll_select_out = findViewById(R.id.ll_select_out);

        // These animations drive showNext on opening, and dismiss reuses the out one.
        viewAnimator.setInAnimation(context, R.anim.up);;
        viewAnimator.setOutAnimation(context, R.anim.down);

        // A pick or refusal inside the panel closes through the animated path.
        modeSelectView.setCallDismissListener(() -> dismiss(false));

        // Taps landing on this view itself, outside the panel content, close it with animation.
        this.setOnClickListener(v -> {
            dismiss(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public boolean isShowing(){
        return this.getVisibility() == View.VISIBLE;
    }
    public void dismiss(boolean needDirectlyHide) {
        EventBus.Holder.getInstance().post(new HomeBottomCircleMode(false));
        if (needDirectlyHide) {
            this.setVisibility(View.GONE);
            return;
        }

        if (null != viewAnimator && null != modeSelectView) {
            // The shared out animation gets a new listener on each call, replacing any earlier
            // one.
            Animation animation = viewAnimator.getOutAnimation();
            animation.setAnimationListener(new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Visibility becomes GONE only here, so isShowing stays true while the
                    // animation runs, and a show call during it leads to dismiss again.
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            modeSelectView.setAnimation(animation);
            modeSelectView.startAnimation(animation);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ll_select_out,"alpha",1f,0f);
            objectAnimator.setDuration(200);
            objectAnimator.start();
        }
    }

    public void show() {
        // Toggle: a call while visible closes instead of reopening.
        if (this.getVisibility() == VISIBLE) {
            dismiss(false);
        } else {
            this.setVisibility(VISIBLE);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ll_select_out,"alpha",0f,1f);
            objectAnimator.setDuration(200);
            objectAnimator.start();
            viewAnimator.showNext();
            modeSelectView.show();
            EventBus.Holder.getInstance().post(new HomeBottomCircleMode(true));
        }
    }
}
