/*
 * Sets a view's alpha, X translation, scale, rotation and pivot. Each call picks between the
 * ViewTransformAnimation object for that view and the view's own setter, so callers use one call
 * on any platform.
 */
package app.view;

import android.view.View;

import app.view.anim.ViewTransformAnimation;

/**
 * Static setters for a view's transform properties. On platforms without the View property
 * setters (ViewTransformAnimation.legacyApi) the value goes through ViewTransformAnimation;
 * otherwise it is set on the view directly.
 */
public final class ViewTransformSetter {
    /**
     * No instances are made; every member is static.
     */
    private ViewTransformSetter() {
    }

    public static void setAlpha(View view, float alpha) {
        // The flag is read on each call, so every setter follows whichever path it selects at that
        // moment.
        if (ViewTransformAnimation.legacyApi) {
            // getInstance is given the view, and the value goes to the object it returns rather
            // than to the view.
            ViewTransformAnimation.getInstance(view).setAlpha(alpha);
        } else {
            view.setAlpha(alpha);
        }
    }

    public static void setTranslationX(View view, float translationX) {
        if (ViewTransformAnimation.legacyApi) {
            ViewTransformAnimation.getInstance(view).setTranslationX(translationX);
        } else {
            view.setTranslationX(translationX);
        }
    }

    public static void setScaleX(View view, float scaleX) {
        if (ViewTransformAnimation.legacyApi) {
            ViewTransformAnimation.getInstance(view).setScaleX(scaleX);
        } else {
            view.setScaleX(scaleX);
        }
    }

    public static void setScaleY(View view, float scaleY) {
        if (ViewTransformAnimation.legacyApi) {
            ViewTransformAnimation.getInstance(view).setScaleY(scaleY);
        } else {
            view.setScaleY(scaleY);
        }
    }

    public static void setRotation(View view, float rotation) {
        // Plain rotation maps to the wrapper's Z rotation, the same in-plane axis that
        // View.setRotation turns around.
        if (ViewTransformAnimation.legacyApi) {
            ViewTransformAnimation.getInstance(view).setRotationZ(rotation);
        } else {
            view.setRotation(rotation);
        }
    }

    public static void setPivotX(View view, float pivotX) {
        // A pivot set here is the centre that later scale and rotation values turn and stretch
        // around.
        if (ViewTransformAnimation.legacyApi) {
            ViewTransformAnimation.getInstance(view).setPivotX(pivotX);
        } else {
            view.setPivotX(pivotX);
        }
    }

    public static void setPivotY(View view, float pivotY) {
        if (ViewTransformAnimation.legacyApi) {
            ViewTransformAnimation.getInstance(view).setPivotY(pivotY);
        } else {
            view.setPivotY(pivotY);
        }
    }
}
