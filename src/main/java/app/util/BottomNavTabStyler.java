/*
 * Replaces the icon of one bottom-navigation item and shows or removes the badge on the item with
 * id R.id.me. The icon setters reach their item by walking the view tree: the navigation view's
 * first child is cast to the menu view, and that view's child at index 2 is cast to an item view.
 * Both setters therefore depend on that layout and throw if the children differ.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zx.a2_melvatec.R;

public class BottomNavTabStyler {
    public static int iconWidth;
    public static int iconHeight;

    public static void setFirstTabIcon(
            BottomNavigationView bottomNav,
            Context context
    ) {
        // A null navigation view is ignored. The Context is used only to load the drawable.
        if (bottomNav == null) return;

        BottomNavigationMenuView bottomNavMenuView =
                (BottomNavigationMenuView) bottomNav.getChildAt(0);

        BottomNavigationItemView tab =
                (BottomNavigationItemView) bottomNavMenuView.getChildAt(2);

        ImageView iconView = tab.findViewById(R.id.icon);

        Drawable icon = context.getDrawable(R.drawable.activity7);

        // Both dimensions are written into the icon's existing layout params, which makes it a
        // 22dp square converted to pixels by AppUtils.dpToPx.
        iconView.getLayoutParams().width = AppUtils.dpToPx(22f);
        iconView.getLayoutParams().height = AppUtils.dpToPx(22f);
        iconView.setImageDrawable(icon);
    }

    public static void setSecondTabIcon(
            BottomNavigationView bottomNav,
            Context context
    ) {
        if (bottomNav == null) return;

        BottomNavigationMenuView bottomNavMenuView =
                (BottomNavigationMenuView) bottomNav.getChildAt(0);

        BottomNavigationItemView inboxTab =
                (BottomNavigationItemView) bottomNavMenuView.getChildAt(2);

        ImageView iconView = inboxTab.findViewById(R.id.icon);

        Drawable icon = context.getDrawable(R.drawable.activity3);

        iconView.getLayoutParams().width = AppUtils.dpToPx(22f);
        iconView.getLayoutParams().height = AppUtils.dpToPx(22f);
        iconView.setImageDrawable(icon);
    }

    /** Shows the unread-message dot on the Me tab. */
    public static void showMsgBadge(BottomNavigationView bottomNav, Context context) {
        if (bottomNav == null) return;
        bottomNav.getOrCreateBadge(R.id.me).setVisible(true);
    }

    public static void hideMsgBadge(BottomNavigationView bottomNav, Context context) {
        if (bottomNav == null) return;
        // removeBadge detaches the badge, so the next showMsgBadge call builds a fresh one through
        // getOrCreateBadge.
        bottomNav.removeBadge(R.id.me);
    }
}
