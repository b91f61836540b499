/*
 * TextView that cycles through a list of strings with a vertical slide. Each animator cycle moves
 * the text in from one line-block below, holds it, then moves it out upward, and each repeat swaps
 * in the next word. setWords starts this through a posted runnable that first measures the text
 * height; detaching from the window cancels it.
 */
package com.zx.a2_melvatec.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

public class VerticalMarqueeTextView extends AppCompatTextView {

    /**
     * Offset measured in text heights: 1 is one full text height below the resting place, 0 is at
     * rest, and -1 is one height above.
     */
    private float scrollOffset = 0;
    private float textHeight;
    private ValueAnimator animator;
    /**
     * Length in ms of one word's full in, hold and out cycle; it only takes effect for animators
     * created after it is set.
     */
    private int animDuration = 2000;
    private int currentIndex = 0;
    private List<String> words;

    public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears any pending start and cancels a running animator before posting a new start, so
     * repeated setWords calls do not stack animators.
     */
    private void init() {
        removeCallbacks(animaRunnable);
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        post(animaRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // For example, with textHeight 40 px and scrollOffset 0.5, the canvas is shifted 20 px
        // down before the text is drawn.
        float downHeight = scrollOffset * textHeight;

        //若要移动，只需要在绘制前将画布移动一定距离即可
        canvas.save();
        canvas.translate(0, downHeight);
        super.onDraw(canvas);
        canvas.restore();
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setWords(List<String> words) {
        if (words == null || words.isEmpty()) return;
        this.words = words;
        currentIndex = 0;
        setText(words.get(0));
        init();
    }

    public void startAnimation() {

        // With the default 2000 ms duration, the text slides up from below over 0–500 ms, stays
        // still from 500–1500 ms, and slides out upward over 1500–2000 ms.
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe("scrollOffset",
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, 0f),
                Keyframe.ofFloat(0.75f, 0f),
                Keyframe.ofFloat(1f, -1f));


        animator = new ValueAnimator();
        animator.setValues(holder);
        animator.setDuration(animDuration);
        // Repeats until cancelled; each repeat fires onAnimationRepeat, which changes the text.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            //得到当前滑动的偏移量
            scrollOffset = (float) valueAnimator.getAnimatedValue("scrollOffset");
            invalidate();
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

                // The modulo wraps the index: with 3 words, the text goes word 1, 2, 0, 1 and so
                // on, while currentIndex itself keeps increasing.
                setText(words.get(++currentIndex % words.size()));

                super.onAnimationRepeat(animation);
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a start that is still pending, so a detached view does not begin animating.
        removeCallbacks(animaRunnable);
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Runs through post(), so the line count reflects the text just set. The height is line count
     * times line height; for example, 2 lines of 30 px give 60 px.
     */
    private Runnable animaRunnable = () -> {
        textHeight = this.getLineCount() * this.getLineHeight();
        startAnimation();
    };
}
