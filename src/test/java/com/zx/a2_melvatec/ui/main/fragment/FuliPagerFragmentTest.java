/*
 * Checks the Me tab of MainActivity for a signed-in account. It signs the account in on the
 * server, waits for the user name and user config, then opens tab index 3 and reads
 * FuliPagerFragment's fields and views. Menu rows are tapped through the adapter's click listener
 * instead of the views, so each row is chosen by its position in bottomListBeans. Each started
 * activity is taken off the shadow's queue once, so a later null means the tap started nothing.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.sidebar.MenuListBean;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.ScanActivity;
import com.zx.a2_melvatec.ui.main.activity.ThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import app.util.TokenStore;
import backendstub.BackendTestBase;

/** Job 26: the Me tab shows the signed-in account and the stand-in's menu in words, copies the uid; Scan and a menu entry open their screens, a group title is a heading that does nothing. */
@RunWith(RobolectricTestRunner.class)
public class FuliPagerFragmentTest extends BackendTestBase {
    /**
     * Tries up to 200 times, each time advancing the main looper 50 ms and sleeping 25 ms of real
     * time: about 10 s of looper time at most. The last assert reports a timeout.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /**
     * Looks only at top-level fragments and returns null until the tab has been created, which the
     * wait below relies on.
     */
    private static FuliPagerFragment me(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FuliPagerFragment) return (FuliPagerFragment) f;
        }
        return null;
    }

    /**
     * Keeps list order and duplicates, so two rows with the same name both appear.
     */
    private static List<String> names(List<MenuListBean> menus) {
        List<String> out = new ArrayList<>();
        for (MenuListBean m : menus) out.add(m.getName());
        return out;
    }

    @Test
    public void meTabShowsTheAccountAndTheMenu() throws Exception {
        TokenStore.getInstance().saveToken(server.signIn("13800000026", AppUtils.md5Hex("abc123"), "dev-26"));
        DataManager data = MelvaTecApplication.getDataManager();
        data.setLoginAccount("13800000026");
        data.setLoginAreaCode("86");
        data.setIdentityType("0");
        data.setLoginPassword("abc123");
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header shows the user name and the uid, so both must have loaded before the tab is
        // read.
        waitUntil(() -> !AppUtils.isBlankOrNull(data.getUserName()) && data.getUserConfig() != null);
        main.showTab(3);
        waitUntil(() -> me(main) != null && me(main).topMenuListBeans.size() == 2);
        FuliPagerFragment page = me(main);
        // Called directly so the header reflects the data loaded above, whatever the tab did on
        // its own.
        page.updatePersonalInfo();

        assertEquals(data.getUserName(), page.mPersonCenterPhonenumTv.getText().toString());
        assertEquals("UID:" + data.getUserConfig().getUid(), page.showUid.getText().toString());
        assertEquals("[Profile, Scan]", names(page.topMenuListBeans).toString());
        // "Settings" appears twice: the first entry is the group title checked further down, the
        // second a menu row.
        assertEquals("[Settings, Settings, Theme]", names(page.bottomListBeans).toString());

        // Copy UID puts the account's uid on the clipboard, and says so.
        page.getView().findViewById(R.id.bi_right_banner).performClick();
        // The clip's first item must hold the uid exactly, without the "UID:" prefix shown in the
        // header.
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(data.getUserConfig().getUid(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("UID Copied", ShadowToast.getTextOfLatestToast());

        // The header's Scan opens the scanner, and the menu rows read their names.
        shadowOf(Looper.getMainLooper()).idle();
        page.getView().findViewById(R.id.id_7f090293).performClick();
        assertEquals(ScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        List<String> words = shownWords(page.getView());
        assertTrue(words.toString(), words.containsAll(Arrays.asList(data.getUserName(), "Copy", "Scan", "Settings", "Theme")));

        // The "Theme" row opens the theme screen.
        page.adapter.getOnItemClickListener().onItemClick(page.adapter, page.bottomBarRv, 2);
        assertEquals(ThemeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A row whose url the server leaves empty opens nothing.
        page.bottomListBeans.get(2).setUrl("");
        page.adapter.getOnItemClickListener().onItemClick(page.adapter, page.bottomBarRv, 2);
        assertNull(shadowOf(main).getNextStartedActivity());

        // The group title reads as a bold heading with no arrow, and a tap on it does nothing.
        layOut(page.getView(), 320, 470);
        View heading = page.bottomBarRv.getChildAt(0);
        assertEquals(Typeface.BOLD, ((TextView) heading.findViewById(R.id.title)).getTypeface().getStyle());
        assertFalse(heading.findViewById(R.id.arrow).isShown());
        heading.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // A member's badge: a VIP's and an SVIP's look different.
        BaseUserInfo info = data.getUserInfo();
        // Thirty VIP days give the VIP badge; its bitmap is kept to compare after an SVIP entry
        // with 30 days is added.
        info.setVipDay("30");
        page.updatePersonalInfo();
        Bitmap vip = ((BitmapDrawable) page.mIvStoneStart.getDrawable()).getBitmap();
        info.setSvip(new BaseUserInfo.SVIPBean());
        info.getSvip().setSvipTime(30);
        page.updatePersonalInfo();
        // Compares pixels, not drawable instances, so the test catches the same image being loaded
        // again.
        assertFalse(((BitmapDrawable) page.mIvStoneStart.getDrawable()).getBitmap().sameAs(vip));
    }
}
