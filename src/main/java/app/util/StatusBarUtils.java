/*
 * Colors and lays out an activity's or window's status and navigation bars and reports their
 * heights in pixels. Most color setters funnel into applyStatusBarColor, which blends the alpha
 * into the color with blendColorAlpha. The placeholder methods instead insert a colored view of
 * status-bar height into the layout.
 */
package app.util;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.FloatRange;
import androidx.drawerlayout.widget.DrawerLayout;

public class StatusBarUtils {

    /**
     * Read by applyDefaultStatusBar and applyDefaultWindow; as static fields they are 0 until
     * assigned, and alpha 0 yields a fully transparent bar.
     */
    public static int defaultColor;
    public static float defaultAlpha;
    public static final int KITKAT_SDK = 19;

    public static void addStatusBarPlaceholder(Activity activity, int color) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View rootWrapper = content.getChildAt(0);

        LinearLayout parent = new LinearLayout(activity);
        parent.setOrientation(LinearLayout.VERTICAL);

        View statusBar = new View(activity); //status bar == parent.getChildAt(0)
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBar.setBackgroundColor(color);

        parent.addView(statusBar, layoutParams);

        // Assumes the content's first child is a DrawerLayout; its first child, the main content,
        // is moved into the column under the status bar view.
        DrawerLayout root = (DrawerLayout) rootWrapper;
        View mContentView = root.getChildAt(0);
        // The view must leave the drawer before it is added to the column, since a view that still
        // has a parent cannot be added again.
        root.removeView(mContentView);
        parent.addView(mContentView, mContentView.getLayoutParams());

        root.addView(parent, 0);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            return context.getResources().getDimensionPixelSize(resourceId);
        // The fallback is 24 dp converted to pixels with the system display metrics, which gives
        // 72 px at density 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
    }

    public static void setTransparentStatusBar(Activity activity) {
        // Replaces all visibility flags with layout-stable and layout-fullscreen, so content draws
        // under the now transparent status bar.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        android.app.ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public static void hideSystemUi(Activity activity) {
        // Sets only the fullscreen flag, clearing any flags set before.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public static void setTransparentNavigationBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // ORs into the existing flags rather than replacing them, so earlier settings stay.
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(systemUiVisibility);
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public static void applyDefaultStatusBar(Activity activity) {
        setStatusBarColorWithAlpha(activity, defaultColor, defaultAlpha);
    }

    public static void setStatusBarColor2(Activity activity, int color) {
        applyStatusBarColor(activity.getWindow(), color, 1);
    }

    public static void setStatusBarColorWithAlpha(Activity activity, int color, @FloatRange(from = 0f, to = 1f) float alpha) {
        applyStatusBarColor(activity.getWindow(), color, alpha);
    }


    public static void applyDefaultWindow(Window window) {
        applyStatusBarColor(window, defaultColor, defaultAlpha);
    }

    public static void setWindowStatusBarColor(Window window, int color) {
        applyStatusBarColor(window, color, 1);
    }

    public static void applyStatusBarColor(Window window, int color, @FloatRange(from = 0f, to = 1f) float alpha) {

        // Translucent status must be cleared and system bar backgrounds enabled for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(blendColorAlpha(color, alpha));
        // Content is laid out under the status bar, unlike in setStatusBarColorPlain.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static int blendColorAlpha(int color, @FloatRange(from = 0f, to = 1f) float alpha) {
        // An alpha byte of 0 counts as opaque 0xFF, and the unsigned shift keeps a set top bit
        // positive.
        int bgAlpha = (color & 0xFF000000) == 0 ? 0xFF : (color >>> 24);
        // The compound assignment truncates to int: 0x80123456 with 0.5 gives 128 * 0.5 = 64, so
        // 0x40123456, while 0x00123456 with 1 gives 0xFF123456.
        bgAlpha *= alpha;
        bgAlpha <<= 24;

        color &= 0x00FFFFFF;
        return color | bgAlpha;
    }

    public static void setStatusBarColorPlain(Window window, int color, @FloatRange(from = 0f, to = 1f) float alpha) {

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(blendColorAlpha(color, alpha));
        // VISIBLE is 0, which clears the layout flags so content stays below the bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void setStatusBarPlaceholderColor(ViewGroup wrapper, int color, @FloatRange(from = 0f, to = 1f) float alpha) {
        int color2 = blendColorAlpha(color, alpha);
        // The placeholder is found by id android.R.id.custom, so repeated calls reuse the same
        // view.
        View statusBarView = wrapper.findViewById(android.R.id.custom);
        // A view is created only for a non-zero result, so color 0 with alpha 0 adds nothing; an
        // existing view is still recolored, even to 0.
        if (statusBarView == null && (color2 != 0)) {
            statusBarView = new View(wrapper.getContext());
            statusBarView.setId(android.R.id.custom);
            wrapper.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(wrapper.getContext())));
        }
        if (statusBarView != null)
            statusBarView.setBackgroundColor(color2);
    }

}
