/*
 * A PopupWindow whose settings come from a PopupParams filled in by Builder, and which dims the
 * host Activity's window while it lives. The constructor applies every parameter and sets the
 * window alpha at once; dismiss restores alpha 1.0. Dimming only works when the context is an
 * Activity.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The web pages' right-hand menu popup (and the feedback screen's line picker). Built by Builder:
 * the content view, its size, its animation style, whether a touch outside closes it, and how far
 * the host window is dimmed while it shows.
 */
public class CommonPopupWindow extends PopupWindow {

    public final Context context;
    public final PopupParams params;

    public CommonPopupWindow(Context context, PopupParams params) {
        // The true here makes the popup focusable, but the constructor later makes focus follow
        // outsideTouchable, so a popup that closes on outside touches takes focus and any other
        // does not.
        super(params.view, params.width, params.height, true);
        this.context = context;
        this.params = params;
        setOutsideTouchable(params.outsideTouchable);
        setFocusable(params.outsideTouchable);
        // A transparent background keeps the content's own look; PopupWindow needs some background
        // for outside touches to dismiss it on older Android.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(params.animationStyle);
        // Dimming happens at construction, not at show time, so the host window dims as soon as
        // create() runs.
        setWindowAlpha(params.backgroundAlpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Always returns to fully opaque, whatever the earlier alpha was: 0.5 from the builder
        // becomes 1.0.
        setWindowAlpha(1.0f);
    }

    private void setWindowAlpha(float alpha) {
        // A non-Activity context has no window to dim, so both the dim and the restore are
        // skipped.
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    /** What a Builder collects before create(). */
    public static class PopupParams {
        public View view;
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public boolean outsideTouchable;
        public float backgroundAlpha = 1.0f;
        /** -1 is PopupWindow's own default animation. */
        public int animationStyle = -1;
    }

    public static class Builder {
        public final Context context;
        public final PopupParams params = new PopupParams();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            params.view = view;
            return this;
        }

        public Builder setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            params.animationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            params.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            params.backgroundAlpha = alpha;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(context, params);
        }
    }
}
