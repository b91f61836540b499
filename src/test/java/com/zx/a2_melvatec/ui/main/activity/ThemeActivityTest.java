package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.freeversion.ThemeRefresh;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.TokenStore;
import backendstub.BackendTestBase;
import event.EventBus;

/**
 * Job 42: the theme screen lists the stand-in's wallpapers after one "default" entry; choosing one
 * stores it for the user, announces it and closes, and the main screen shows it; choosing the theme
 * already in use does nothing; choosing Default brings the built-in background back.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest extends BackendTestBase {
    private static ThemeActivity openThemes() throws InterruptedException {
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        for (int i = 0; i < 200 && themes.themeSelectRv.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        return themes;
    }

    /** A tap on a tile, as the list's adapter reports it. */
    private static void choose(ThemeActivity themes, int position) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) themes.themeSelectRv.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, themes.themeSelectRv, position);
    }

    @Test
    public void aChosenThemeIsStoredAnnouncedAndReselectingItDoesNothing() throws Exception {
        TokenStore.getInstance().saveToken(server.signIn("13800000042", AppUtils.md5Hex("abc123"), "dev-42"));
        DataManager data = MelvaTecApplication.getDataManager();
        BaseUserInfo.UserParamBean user = new BaseUserInfo.UserParamBean();
        user.setUid("U42");
        data.setUserConfig(user);
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Drawable before = main.mainLl.getBackground();
        List<Object> refreshes = new ArrayList<>();
        EventBus.Holder.getInstance().toObservable(ThemeRefresh.class).subscribe(refreshes::add);

        ThemeActivity themes = openThemes();
        assertEquals(2, themes.themeSelectRv.getAdapter().getItemCount());   // one Default + the stand-in's Night
        // Each tile's name and state word read on it, and the tile in use (Default) differs from the other.
        layOut(themes.themeSelectRv, 320, 470);
        int[] tiles = new int[2];
        for (int i = 0; i < 2; i++) {
            View tile = themes.themeSelectRv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.theme_item_layout);
            tiles[i] = fill(tile);
            for (int id : new int[]{R.id.thmem_startup_tv, R.id.theme_name_tv}) {
                int words = ((TextView) tile.findViewById(id)).getCurrentTextColor();
                assertTrue(ColorUtils.calculateContrast(words, tiles[i]) >= 4.5);
            }
        }
        assertNotEquals(tiles[0], tiles[1]);
        choose(themes, 1);
        assertTrue(themes.isFinishing());
        assertEquals(1, refreshes.size());
        // The main screen's background becomes the theme's image, loaded from its address.
        waitFor(() -> main.mainLl.getBackground() != before && main.mainLl.getBackground() instanceof BitmapDrawable);
        assertEquals(720, ((BitmapDrawable) main.mainLl.getBackground()).getBitmap().getWidth());

        // Kept: read back from storage, not from the bean in memory.
        ServiceLocator.register(UserCacheConfigBean.class, new UserCacheConfigBean());
        assertEquals("Night", data.getUserCacheConfig().getTheme().getName());

        // The theme in use, chosen again: nothing saved, nothing announced, the screen stays.
        ThemeActivity again = openThemes();
        choose(again, 1);
        assertFalse(again.isFinishing());
        assertEquals(1, refreshes.size());

        // Default brings the built-in background back.
        choose(again, 0);
        assertTrue(again.isFinishing());
        Drawable builtIn = main.getDrawable(com.zx.a2_melvatec.R.mipmap.mipmap_7f0e015b);
        waitFor(() -> main.mainLl.getBackground().getIntrinsicWidth() == builtIn.getIntrinsicWidth());
        assertEquals("default", data.getUserCacheConfig().getTheme().getPreviewImage());
    }
}
