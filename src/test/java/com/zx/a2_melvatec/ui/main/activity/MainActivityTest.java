package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.ui.main.fragment.FuliPagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.MemberPagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.AppUtils;
import app.util.DnsCache;
import app.util.InAppDnsCache;
import backendstub.HomeTabTestBase;
import event.EventBus;
import io.reactivex.disposables.Disposable;

/** Job 6: the main screen opens on the home tab and runs its start-up sync against the backend; it shows the tab, the home circle after the guide, and the bar, whose tabs switch, a guest's too to the member tab, and leaving that the retention dialog, closed by its icon, its words whole, its "Continue purchase" back to the member tab; the bar's words show whole. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends HomeTabTestBase {
    /** The width of a word in the device font (Roboto) at a text view's size. */
    private static double robotoWidth(TextView view, String word) throws Exception {
        Font roboto = Font.createFont(Font.TRUETYPE_FONT, MainActivityTest.class.getResourceAsStream("/fonts/Roboto-Regular.ttf"));
        return roboto.deriveFont(view.getTextSize()).getStringBounds(word, new FontRenderContext(null, true, true)).getWidth();
    }

    @Test
    public void mainScreenOpensOnHomeAndSyncsItsConfig() throws Exception {
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DataManager dataManager = MelvaTecApplication.getDataManager();

        // The placeholder config of initData has no line group; the config-version reply brings one.
        waitFor(() -> dataManager.getAppConfig().getKeepConfig().getSocksGroup() != null);
        waitFor(() -> !AppUtils.isBlankOrNull(dataManager.getBlackVersionTimestamp()));
        assertNotNull(dataManager.getAppConfig().getVersionTimestamp());
        // The sync looks up the API domains at the stand-in's JSON DNS (/resolve): both DNS lists fill with its address.
        waitFor(() -> "127.0.0.1".equals(InAppDnsCache.getInstance().pickDns()) && "127.0.0.1".equals(DnsCache.getInstance().pickDns()));

        assertNotNull(main.homePagerFragment);
        assertTrue(main.homePagerFragment.isAdded());
        assertFalse(main.homePagerFragment.isHidden());

        // Laid out at 320x470, the screen shows the home tab's content and the bottom bar; a guest's bar has no Welfare or Device item.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onScreen(main.homePagerFragment.getView().findViewById(R.id.fl_home)));
        assertTrue(onScreen(main.mBottomNavigationView));
        assertFalse(onScreen(main.findViewById(R.id.fuli)));
        assertFalse(onScreen(main.findViewById(R.id.device)));
        // The first-run guide covers the tab with its own circle; a tap ends it and the home circle shows.
        assertTrue(onScreen(main.mConstGuid.findViewById(R.id.ll_home_bt_circle)));
        main.mConstGuid.findViewById(R.id.tv_guid_click_try).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isGuideShowing());
        assertTrue(onScreen(main.mHomeBtCircle));

        // The bottom bar on screen (the first "Me" item in the layout) switches to the Me tab.
        main.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, main.currentTabIndex);
        assertTrue(main.homePagerFragment.isHidden());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FuliPagerFragment && !f.isHidden()));

        // A guest's member tab asks for the user info: the device's guest user comes back, and the tab lists the plans.
        List<Object> answered = new ArrayList<>();
        Disposable d = EventBus.getDefault().toObservable(UserInfo.class).subscribe(answered::add);
        try {
            main.findViewById(R.id.member).performClick();
            waitFor(() -> !answered.isEmpty());
        } finally {
            d.dispose();
        }
        MemberPagerFragment member = (MemberPagerFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MemberPagerFragment).findFirst().get();
        waitFor(() -> !member.vipMeals.isEmpty());
        assertEquals(2, main.currentTabIndex);
        assertFalse(member.isHidden());

        // Leaving the member tab, the guest meets the retention dialog: its close icon shows and closes it.
        main.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog retention = ShadowDialog.getLatestDialog();
        // While it is up, the bar stays on Membership.
        assertEquals(R.id.member, main.mBottomNavigationView.getSelectedItemId());
        View close = retention.findViewById(R.id.id_7f09064b);
        assertTrue(onScreen(close));
        // Its words show whole: "Continue purchase", measured in the device font (Roboto) at its size, fits its view.
        TextView proceed = retention.findViewById(R.id.tv_continue_purchase);
        assertTrue(robotoWidth(proceed, proceed.getText().toString()) <= proceed.getWidth() - proceed.getTotalPaddingLeft() - proceed.getTotalPaddingRight());
        // The dialog fits the 320x470 screen and its close icon lies inside it.
        View window = retention.getWindow().getDecorView();
        int[] at = new int[2];
        close.getLocationInWindow(at);
        assertTrue(window.getWidth() <= 320 && window.getHeight() <= 470);
        assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + close.getWidth() <= window.getWidth() && at[1] + close.getHeight() <= window.getHeight());
        touch(close);
        assertFalse(retention.isShowing());
        // Met again on a later day, its "Continue purchase" brings the member page back with the bar on Membership.
        dataManager.setGiveupVipTime(0);
        main.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue_purchase));
        assertEquals(R.id.member, main.mBottomNavigationView.getSelectedItemId());
        assertEquals(2, main.currentTabIndex);
        assertFalse(member.isHidden());
    }

    @Test
    public void aSignedInMainScreenSurvivesRecreateAndCloseAndItsBarShowsFiveItems() throws Exception {
        openHome("13800000031", null);
        // A language change recreates the screen; the new home page shows the stand-in's notice, on screen.
        mainScreen.recreate();
        MainActivity main = mainScreen.get();
        waitUntil(() -> main.homePagerFragment != null && main.homePagerFragment.getView() != null
                && shownWords(main.homePagerFragment.getView().findViewById(R.id.bottom_banner)).contains("Service notice"));
        assertTrue(onScreen(main.homePagerFragment.getView().findViewById(R.id.bottom_banner)));

        // Every item of the signed-in bar shows its word, and each icon has its own colour.
        assertEquals(Arrays.asList(main.getString(R.string.nav_home), main.getString(R.string.nav_fuli), main.getString(R.string.nav_member),
                main.getString(R.string.nav_me), main.getString(R.string.nav_device)), shownWords(main.mBottomNavigationView));
        Menu menu = main.mBottomNavigationView.getMenu();
        // Each word, measured in the device font (Roboto) at its label's size and spacing, fits its item whole.
        for (int i = 0; i < menu.size(); i++) {
            View item = main.mBottomNavigationView.findViewById(menu.getItem(i).getItemId());
            TextView label = item.findViewById(R.id.navigation_bar_item_small_label_view);
            String word = label.getText().toString();
            assertTrue(word, robotoWidth(label, word) + label.getLetterSpacing() * label.getTextSize() * word.length() <= item.getWidth());
        }
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < menu.size(); i++) colours.add(((GradientDrawable) menu.getItem(i).getIcon()).getColor().getDefaultColor());
        assertEquals(5, colours.size());

        // A banner retry still pending when the screen closes does not run on the destroyed home page.
        main.homePagerFragment.scheduleBannerUpdate(new ArrayList<>(Arrays.asList(new BannerListBean())));
        mainScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** In the CN region the member and me tabs stay shut; they send a guest to log in, a signed-in user nowhere. */
    @Test
    public void inTheCnRegionTheMemberAndMeTabsOpenLoginOnlyForAGuest() throws Exception {
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        for (boolean signedIn : new boolean[]{false, true}) {
            MainActivity main = signedIn ? openHome("13800000032", null) : Robolectric.buildActivity(MainActivity.class).setup().get();
            main.handleServerException(new com.zx.a2_melvatec.core.http.exception.ServerException("", 10064));   // the backend's answer for the CN region
            for (int tab : new int[]{R.id.member, R.id.me}) {
                List<String> started = new ArrayList<>();
                while (shadowOf(main).getNextStartedActivity() != null) ;
                main.findViewById(tab).performClick();
                for (android.content.Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) started.add(i.getComponent().getClassName());
                assertEquals(!signedIn, started.contains(LoginActivity.class.getName()));
                assertEquals(0, main.currentTabIndex);
            }
        }
    }
}
