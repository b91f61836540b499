package com.zx.a2_melvatec.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backendstub.BackendTestBase;

/**
 * Job 10: in game mode the home tab shows the game library, which loads /application/list from the
 * backend stand-in and lists the listed games that are installed here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLibraryFragmentTest extends BackendTestBase {
    private static void install(String packageName) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        pm.installPackage(info);
    }

    private static GameLibraryFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof GameLibraryFragment) return (GameLibraryFragment) f;
            GameLibraryFragment child = f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
            if (child != null) return child;
        }
        return null;
    }

    @Test
    public void gameModeHomeTabListsTheInstalledGamesOfTheStandIn() throws Exception {
        install("com.example.gamea");
        install("com.example.gamec");
        MelvaTecApplication.getDataManager().setNetMode("1");
        MelvaTecApplication.getDataManager().setNavigationStatus(true);     // the first-run tutorial was seen
        // The user has agreed to the privacy protocol, as ProtocolDialog records it.
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        GameLibraryFragment library = null;
        for (int i = 0; i < 200 && (library == null || library.adapter == null || library.adapter.getData().isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            library = find(main.getSupportFragmentManager().getFragments());
            Thread.sleep(25);
        }
        assertNotNull(library);
        assertEquals("the home's words read on the game-mode background", "[]", unreadWords(main.getWindow().getDecorView()).toString());
        // Laid out at 320x470, the search field and the game list share the tab.
        View tab = library.getView();
        layOut(tab, 320, 470);
        assertTrue(library.editText.getHeight() > 0 && library.gameMoreRv.getHeight() > 200);
        List<String> names = new ArrayList<>();
        for (PackInfoList game : library.sourcePackInfos) names.add(game.getName());
        assertEquals("[Sample Game A, Sample Game C]", names.toString());
        // The list shows a default row in front and the apply row at the end.
        assertEquals(4, library.adapter.getData().size());
        // Each row reads as words: the request prompt, each game with its region picker, the help row.
        RecyclerView rows = library.gameMoreRv;
        layOut(rows, 1080, 1920);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(shownWords(rows.getChildAt(i)).toString());
        }
        assertEquals("[[Not listed? Request it], [Sample Game A, Choose region], [Sample Game C, Choose region], [Contact customer service]]",
                shown.toString());
        // The region picker ends with its arrow, shown with a size.
        View arrow = rows.getChildAt(1).findViewById(R.id.id_7f090240);
        assertTrue(arrow.isShown() && arrow.getWidth() > 0 && arrow.getHeight() > 0);

        // With its view made again (as in a pager), the search field still filters: Game C and the help row.
        GameLibraryFragment again = library;
        again.getParentFragmentManager().beginTransaction().detach(again).commitNow();
        again.getParentFragmentManager().beginTransaction().attach(again).commitNow();
        again.editText.setText("game c");
        waitFor(() -> again.adapter.getData().size() == 2);
        assertEquals("Sample Game C", again.adapter.getData().get(0).getName());
    }
}
