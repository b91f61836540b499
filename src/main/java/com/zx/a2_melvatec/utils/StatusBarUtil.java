/*
 * Adjusts the window's system bars: it lets content draw under a tinted status bar, restores a
 * plain coloured bar, hides bars and reads system bar heights. The immersive overloads all lead
 * into immersive(Window, int, float). On Lollipop and later that method colours the bar directly,
 * and on KitKat it adds a coloured view to the decor view through setTranslucentView. Colours pass
 * through mixtureColor, which folds the alpha argument into the colour's alpha byte. DEFAULT_COLOR
 * and DEFAULT_ALPHA start at 0 and 0.0f unless a caller assigns them.
 */
package com.zx.a2_melvatec.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

public class StatusBarUtil {

    /**
     * the min api version can use the StatusBar util
     */
    public static final int MIN_API = 19;

    /**
     * status alpha
     */
    public static float DEFAULT_ALPHA;

    /**
     * default color of status bar
     */
    public static int DEFAULT_COLOR;

    /**
     * transparent the status bar
     *
     * @param activity
     */
    public static void immersive(Activity activity) {
        // With the fields left at their defaults, mixtureColor(0, 0f) yields 0, so the status bar
        // becomes fully transparent.
        immersive(activity, DEFAULT_COLOR, DEFAULT_ALPHA);
    }

    /**
     * transparent the status bar with alpha and color
     *
     * @param activity
     * @param color
     * @param alpha
     */
    public static void immersive(Activity activity, int color, float alpha) {
        immersive(activity.getWindow(), color, alpha);
    }

    /**
     * transparent the status bar with alpha 1.0 and color
     *
     * @param activity
     * @param color
     */
    public static void immersive(Activity activity, int color) {
        immersive(activity.getWindow(), color, 1.0f);
    }

    public static void immersive(Window window) {
        immersive(window, DEFAULT_COLOR, DEFAULT_ALPHA);
    }

    public static void immersive(Window window, int color) {
        immersive(window, color, 1.0f);
    }

    /**
     * set status bar color
     *
     * @param window
     * @param color
     */
    public static void setStatusColor(Window window, int color, float alpha) {
        // Unlike immersive, SYSTEM_UI_FLAG_VISIBLE replaces the layout flags, so content is laid
        // out below the bar again. Below Lollipop the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(StatusBarUtil.mixtureColor(color, alpha));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public static void hideStatus(Activity activity) {
        // The whole visibility mask is replaced with FULLSCREEN rather than OR-ed in, which drops
        // any flags set earlier. Only the platform ActionBar is hidden, and getActionBar is null
        // when the activity has none.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public static void immerseNavigationBar(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        int uiOptions = rootView.getSystemUiVisibility();
        // Flags are OR-ed onto the current mask so earlier settings survive.
        // LAYOUT_HIDE_NAVIGATION lets content extend behind the navigation bar without hiding it.
        // setNavigationBarColor exists from API 21 on, so callers must run on Lollipop or later.
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        rootView.setSystemUiVisibility(uiOptions);
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);

        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.hide();
        }
    }

    public static void hideNavigationBar(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        int uiOptions = rootView.getSystemUiVisibility();
        // HIDE_NAVIGATION actually removes the bar, and IMMERSIVE_STICKY lets a swipe bring it
        // back only for a while.
        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        rootView.setSystemUiVisibility(uiOptions);
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);

        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.hide();
        }
    }

    /**
     * implemented status bar transparency
     *
     * @param window
     * @param color
     * @param alpha
     */
    public static void immersive(Window window, int color, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, hence the order of these calls.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(StatusBarUtil.mixtureColor(color, alpha));
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN draws content underneath the status bar, so
            // layouts must pad for it themselves, for example with getStatusBarHeight.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat cannot colour the bar, so the bar is made translucent and a coloured view of
            // status bar height is added to the decor view instead.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //create and use a tintView
            setTranslucentView((ViewGroup) window.getDecorView(), color, alpha);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            int uiOptions = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * immersive recreated decor view by ourselves
     *
     * @param viewGroup
     * @param color
     * @param alpha
     */
    public static void setTranslucentView(ViewGroup viewGroup, int color, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int realColor = mixtureColor(color, alpha);
            // Looking up the view with id android.R.id.custom makes repeated calls recolour one
            // view instead of stacking new ones. A new view is created only for a non-zero colour,
            // so a transparent request with no existing view adds nothing.
            View view = viewGroup.findViewById(android.R.id.custom);
            if (view == null && realColor != 0) {
                //to add a new status bar view
                view = new View(viewGroup.getContext());
                view.setId(android.R.id.custom);
                viewGroup.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight(viewGroup.getContext())));
            }

            if (view != null) {
                view.setBackgroundColor(realColor);
            }
        }
    }

    /**
     * get the status bar height from the system dimen resource, 24dp if it is missing
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // The height comes from the system dimension status_bar_height. If that is absent, 24dp is
        // converted with the system display metrics, for example to 72 px at density 3.0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            result = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
        }

        return result;
    }

    /**
     * get navigation bar height
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // The resource id is not checked. Without a navigation_bar_height resource the id is 0,
        // and getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * add a status bar view with the given color
     *
     * @param activity
     * @param color
     */
    public static void addStatusViewWithColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //api version >= kitkat
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            View rootView = viewGroup.getChildAt(0);

            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            View statusBarView = new View(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity));
            statusBarView.setBackgroundColor(color);

            linearLayout.addView(statusBarView, layoutParams);
            DrawerLayout drawerLayout = ((DrawerLayout) rootView);
            View drawerContent = drawerLayout.getChildAt(0);
            // The drawer's first child is removed before it is re-added, because a view can have
            // only one parent. The wrapper goes back in at index 0 so it stays ahead of the drawer
            // panels.
            drawerLayout.removeView(drawerContent);

            linearLayout.addView(drawerContent, drawerContent.getLayoutParams());
            drawerLayout.addView(linearLayout, 0);
        }
    }

    /**
     * mixture the color and alpha
     *
     * @param color
     * @param alpha
     * @return
     */
    public static int mixtureColor(int color, float alpha) {
        // An alpha byte of 0 is read as opaque 0xFF before scaling, so plain RGB values work.
        // Example: 0x3366CC with alpha 0.5 gives a = 255 * 0.5 = 127 and returns 0x7F3366CC. Alpha
        // is not clamped, so callers keep it between 0 and 1.
        int a = ((0xFF000000 & color) == 0 ? 0xFF : (color >>> 24));
        a = (int) (a * alpha);
        return (color & 0xFFFFFF) | (a << 24);
    }
}
