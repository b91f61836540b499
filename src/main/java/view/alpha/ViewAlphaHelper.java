/*
 * Sets a view's alpha from its enabled and pressed state. The view is held weakly, so every method
 * does nothing once the view has been collected.
 */
package view.alpha;

import com.qmuiteam.qmui.util.QMUIResHelper;

import android.view.View;

import com.qmuiteam.qmui.R;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 根据可点击属性等，自动调整一个 View 在按下时（press）及不可用时（disable）的透明度的帮助类。
 * <p>
 * 可在 {@link View#setPressed(boolean)} 和 {@link View#setEnabled(boolean)} 等方法中，调用
 * {@link ViewAlphaHelper#applyEnabled(View, boolean)}（用于 disabled）
 * 和 {@link ViewAlphaHelper#updateAlpha(View, boolean)}（用于 press）来自动实现透明度的调整。
 * </p>
 */
public class ViewAlphaHelper {
    /**
     * Weak so that the helper does not keep its view alive; each method checks for null first.
     */
    public WeakReference<View> viewRef;

    public boolean changeAlphaWhenPress = true;
    public boolean changeAlphaWhenDisable = true;

    public float normalAlpha = 1.0f;
    public float pressedAlpha = 0.5f;
    public float disabledAlpha = 0.5f;

    /**
     * Pressed and disabled alpha are read from theme attributes, while normal alpha stays at 1.
     */
    public ViewAlphaHelper(@NonNull View view) {
        viewRef = new WeakReference<>(view);
        pressedAlpha = QMUIResHelper.getAttrFloatValue(view.getContext(), R.attr.qmui_alpha_pressed);
        disabledAlpha = QMUIResHelper.getAttrFloatValue(view.getContext(), R.attr.qmui_alpha_disabled);
    }

    public ViewAlphaHelper(@NonNull View view, float pressedAlpha, float disabledAlpha) {
        viewRef = new WeakReference<>(view);
        this.pressedAlpha = pressedAlpha;
        this.disabledAlpha = disabledAlpha;
    }

    /**
     * 根据可用状态设置透明度，必要时同步目标 View 的 enabled 状态。
     */
    public void applyEnabled(View view, boolean isEnabled) {
        View targetView = viewRef.get();
        if (targetView == null) return;
        // Example: with disabledAlpha 0.5, disabling gives 0.5 and enabling gives 1. With
        // changeAlphaWhenDisable off, both give 1.
        float currentAlpha;
        if (changeAlphaWhenDisable) {
            currentAlpha = isEnabled ? normalAlpha : disabledAlpha;
        } else {
            currentAlpha = normalAlpha;
        }

        // 当递归调用时不必再递归设置 enable 的状态
        if (view != targetView) {
            if (targetView.isEnabled() != isEnabled) {
                targetView.setEnabled(isEnabled);
            }
        }

        targetView.setAlpha(currentAlpha);
    }

    /**
     * 配合 {@link View#setPressed(boolean)} 调用。
     */
    public void updateAlpha(View view, boolean isPressed) {
        View targetView = viewRef.get();
        if (targetView == null) return;
        // The state is read from the passed view, but the alpha is set on the held one.
        boolean enabled = view.isEnabled();
        // enabled
        if (enabled) {
            // 按下时改变透明度，未按下是透明度恢复为 normal
            float alpha = (!changeAlphaWhenPress || !isPressed || !view.isClickable()) ? normalAlpha : pressedAlpha;
            // A press dims only a clickable view, and only while changeAlphaWhenPress is on; a
            // pressed view that is not clickable stays at 1.
            targetView.setAlpha(alpha);
        } else {
            // disabled
            if (changeAlphaWhenDisable) {
                // With changeAlphaWhenDisable off, the alpha of a disabled view is left as it was.
                targetView.setAlpha(disabledAlpha);
            }
        }
    }

    /**
     * 设置不可用状态下是否改变 alpha。
     */
    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        this.changeAlphaWhenDisable = changeAlphaWhenDisable;
        View targetView = viewRef.get();
        if (targetView != null) {
            // Reapplies the alpha at once using the view's current enabled state.
            applyEnabled(targetView, targetView.isEnabled());
        }
    }

    /**
     * 设置按下状态下是否改变 alpha。
     */
    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        // Takes effect only at the next updateAlpha call; the current alpha is not changed.
        this.changeAlphaWhenPress = changeAlphaWhenPress;
    }
}
