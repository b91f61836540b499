/*
 * Emulates per-view transform properties (pivot, rotation, translation, scale and alpha) by
 * attaching a zero-duration, fill-after Animation to a view and applying the stored values as a
 * matrix and an alpha on each frame. getInstance keeps one instance per view in a weak-keyed cache
 * and replaces it when the view's animation has changed. Each geometric setter captures the old
 * on-screen bounds, changes the value, then invalidates the parent over the union of old and new
 * bounds, so both the vacated area and the newly covered area redraw. Scroll and position helpers
 * work directly on the view or convert between layout position and translation.
 */
package app.view.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {
    /**
     * Keys are weak, so an entry can be dropped once its view is otherwise unreachable; each value
     * reaches the view only through a weak reference.
     */
    public static final WeakHashMap<View, ViewTransformAnimation> animationCache = new WeakHashMap<View, ViewTransformAnimation>();

    /**
     * Parses the string SDK level; true below level 11 (HONEYCOMB).
     */
    public static final boolean legacyApi = Integer.valueOf(android.os.Build.VERSION.SDK) < android.os.Build.VERSION_CODES.HONEYCOMB;

    /**
     * Every method checks this for null and does nothing, or returns 0, once the view has been
     * collected.
     */
    public final WeakReference<View> viewRef;
    public final Camera camera = new Camera();
    /**
     * Holds the bounds from before a change, filled by refreshBounds; invalidateRect receives the
     * bounds after the change.
     */
    public final RectF bounds = new RectF();
    public final RectF invalidateRect = new RectF();
    /**
     * Scratch matrix reused by computeBounds, so no allocation happens per call.
     */
    public final Matrix matrix = new Matrix();

    // Pivot
    public boolean hasPivot;
    /**
     * Used only when hasPivot is true; otherwise transformMatrix pivots around the view's center.
     */
    public float pivotX;
    public float pivotY;
    // Rotation (degrees)
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    // Translation
    public float translationX;
    public float translationY;
    // Scale
    public float scaleX = 1f;
    public float scaleY = 1f;
    // Opacity
    public float alpha = 1f;

    public void setScrollX(final int scrollX) {
        final View v = viewRef.get();
        if (v != null) {
            v.scrollTo(scrollX, v.getScrollY());
        }
    }

    public void setScrollY(final int scrollY) {
        final View v = viewRef.get();
        if (v != null) {
            v.scrollTo(v.getScrollX(), scrollY);
        }
    }

    /**
     * refreshBounds must run before the assignment so that bounds holds the old area;
     * invalidateParent then unions it with the new area. The other geometric setters follow the
     * same order.
     */
    public void setTranslationX(final float translationX) {
        if (this.translationX != translationX) {
            refreshBounds();
            this.translationX = translationX;
            invalidateParent();
        }
    }

    public void setTranslationY(final float translationY) {
        if (this.translationY != translationY) {
            refreshBounds();
            this.translationY = translationY;
            invalidateParent();
        }
    }

    /**
     * x is in parent coordinates: with left 100, setX(130) sets translationX to 30.
     */
    public void setX(final float x) {
        final View v = viewRef.get();
        if (v != null) {
            setTranslationX(x - v.getLeft());
        }
    }

    public void setY(final float y) {
        final View v = viewRef.get();
        if (v != null) {
            setTranslationY(y - v.getTop());
        }
    }

    /**
     * Zero duration with fill-after keeps the transformation in effect after the animation ends.
     */
    public ViewTransformAnimation(final View view) {
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    public static ViewTransformAnimation getInstance(final View v) {
        ViewTransformAnimation a = animationCache.get(v);
        // Replaces the cached instance when the view now carries a different animation, since the
        // old instance would no longer be applied.
        if (a == null || a != v.getAnimation()) {
            a = new ViewTransformAnimation(v);
            animationCache.put(v, a);
        }

        return a;
    }

    public final void transformMatrix(final Matrix m, final View v) {
        final float w = v.getWidth();
        final float h = v.getHeight();
        // The default pivot is the center, e.g. (100, 50) for a 200x100 view.
        final float px = hasPivot ? pivotX : w / 2;
        final float py = hasPivot ? pivotY : h / 2;

        final float rx = rotationX;
        final float ry = rotationY;
        final float rz = rotationZ;

        if (rx != 0 || ry != 0 || rz != 0) {
            // Camera rotates about the origin, so the matrix is pre-translated by minus the pivot
            // and post-translated back, which rotates about the pivot; Z is negated to reverse the
            // camera's rotation direction.
            final Camera c = camera;
            c.save();
            c.rotateX(rx);
            c.rotateY(ry);
            c.rotateZ(-rz);
            c.getMatrix(m);
            c.restore();

            m.preTranslate(-px, -py);
            m.postTranslate(px, py);
        }

        final float sx = scaleX;
        final float sy = scaleY;
        if (sx != 1f || sy != 1f) {
            m.postScale(sx, sy);
            final float sw = (sx * w) - w;
            final float sh = (sy * h) - h;
            // Scaling about the origin grows the view right and down by (s-1)*size; shifting back
            // by the pivot's share fixes the pivot. With w=200, px=100 and sx=2, sw is 200 and the
            // shift is -100.
            m.postTranslate(-(px / w) * sw, -(py / h) * sh);
        }

        // Translation comes last, so it is neither scaled nor rotated.
        m.postTranslate(translationX, translationY);
    }

    public final void computeBounds(final RectF bounds, final View v) {
        bounds.set(0, 0, v.getWidth(), v.getHeight());
        final Matrix m = matrix;
        m.reset();
        transformMatrix(m, v);
        matrix.mapRect(bounds);
        // mapRect yields view-local coordinates; the offset moves them into parent coordinates.
        bounds.offset(v.getLeft(), v.getTop());

        // Keeps left no greater than right, and top no greater than bottom, if the mapped
        // rectangle comes out inverted.
        if (bounds.right < bounds.left) {
            final float f = bounds.left;
            bounds.left = bounds.right;
            bounds.right = f;
        }
        if (bounds.bottom < bounds.top) {
            final float f = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = f;
        }
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        final View v = viewRef.get();
        if (v != null) {
            // interpolatedTime is ignored; the stored values are applied on every frame.
            transformation.setAlpha(alpha);
            transformMatrix(transformation.getMatrix(), v);
        }
    }

    public float getAlpha() {
        return alpha;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getRotationZ() {
        return rotationZ;
    }

    public float getRotationX() {
        return rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public int getScrollX() {
        final View v = viewRef.get();
        return v == null ? 0 : v.getScrollX();
    }

    public int getScrollY() {
        final View v = viewRef.get();
        return v == null ? 0 : v.getScrollY();
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    public float getX() {
        final View v = viewRef.get();
        // Layout position plus translation; 0 once the view is gone.
        return v == null ? 0 : v.getLeft() + translationX;
    }

    public float getY() {
        final View v = viewRef.get();
        return v == null ? 0 : v.getTop() + translationY;
    }

    public final void invalidateParent() {
        final View v = viewRef.get();
        final View p;
        // Requires the parent to be a View, because of the cast from ViewParent.
        if (v != null && (p = (View) v.getParent()) != null) {
            final RectF r = invalidateRect;
            computeBounds(r, v);
            // Old (0,0,100,100) and new (30,0,130,100) give (0,0,130,100); floor and ceil round
            // outward so partial pixels are included.
            r.union(bounds);
            p.invalidate((int) Math.floor(r.left), (int) Math.floor(r.top), (int) Math.ceil(r.right), (int) Math.ceil(r.bottom));
        }
    }

    public final void refreshBounds() {
        final View v = viewRef.get();
        if (v != null) {
            computeBounds(bounds, v);
        }
    }

    public void setAlpha(final float alpha) {
        // Alpha leaves geometry unchanged, so invalidating the view alone is enough.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            final View v = viewRef.get();
            if (v != null) {
                v.invalidate();
            }
        }
    }

    public void setPivotX(final float pivotX) {
        // The first call proceeds even when the value is equal, because it switches from the
        // center default to an explicit pivot; the other axis then uses its stored value, 0 unless
        // set, instead of the center.
        if (hasPivot && this.pivotX == pivotX) {
            return;
        } else {
            refreshBounds();
            hasPivot = true;
            this.pivotX = pivotX;
            invalidateParent();
        }
    }

    public void setPivotY(final float pivotY) {
        if (hasPivot && this.pivotY == pivotY) {
            return;
        } else {
            refreshBounds();
            hasPivot = true;
            this.pivotY = pivotY;
            invalidateParent();
        }
    }

    public void setRotationZ(final float rotationZ) {
        if (this.rotationZ != rotationZ) {
            refreshBounds();
            this.rotationZ = rotationZ;
            invalidateParent();
        }
    }

    public void setRotationX(final float rotationX) {
        if (this.rotationX != rotationX) {
            refreshBounds();
            this.rotationX = rotationX;
            invalidateParent();
        }
    }

    public void setRotationY(final float rotationY) {
        if (this.rotationY != rotationY) {
            refreshBounds();
            this.rotationY = rotationY;
            invalidateParent();
        }
    }

    /**
     * Same refresh, assign, invalidate order as the translation setters.
     */
    public void setScaleX(final float scaleX) {
        if (this.scaleX != scaleX) {
            refreshBounds();
            this.scaleX = scaleX;
            invalidateParent();
        }
    }

    public void setScaleY(final float scaleY) {
        if (this.scaleY != scaleY) {
            refreshBounds();
            this.scaleY = scaleY;
            invalidateParent();
        }
    }
}
