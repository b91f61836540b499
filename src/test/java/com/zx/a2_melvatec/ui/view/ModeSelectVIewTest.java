/*
 * Exercises the net-mode picker shown from MainActivity's home pager. Each test opens it, taps an
 * entry by its tag through the MenuAdapter's click listener, and checks the stored net mode and
 * the home pager's primary navigation fragment. Mode "1" swaps the home page from
 * SpeedModeFragment to GameLibraryFragment and starts ModeChangeToast. A domestic origin where
 * speed is unsupported leaves the mode at "2". A connected speed-up routes the pick through
 * ModeChangeDialog first.
 */
package com.zx.a2_melvatec.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.event.FromCN;
import com.zx.a2_melvatec.core.event.SupportSpeed;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.dialog.ModeChangeDialog;
import com.zx.a2_melvatec.ui.main.dialog.ModeChangeToast;
import com.zx.a2_melvatec.ui.main.fragment.GameLibraryFragment;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;
import com.zx.a2_melvatec.utils.VPNUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.ui.adapter.MenuAdapter;
import app.util.AppUtils;
import app.util.ServiceLocator;
import backendstub.BackendTestBase;

/** Job 8: the mode picker on the home tab stores the chosen net mode and swaps the home page. */
@RunWith(RobolectricTestRunner.class)
public class ModeSelectVIewTest extends BackendTestBase {
    /**
     * Replaced before each test by openHome.
     */
    private MainActivity main;

    @Before
    public void openHome() throws Exception {
        // Writes the protocol file into the cache directory before MainActivity is created, so it
        // exists when the home screen starts.
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        // The notification permission is granted before launch, so the activity starts with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page may not be attached when setup() returns, so the test waits until the
        // pager's primary fragment is SpeedModeFragment.
        waitFor(() -> homePage() instanceof SpeedModeFragment);
    }

    @Test
    public void pickingGameModeStoresItAndShowsTheGameLibrary() throws Exception {
        // Laid out, each mode row is as high as its content: the first two stand on screen.
        main.showModeSelect();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView picker = main.homePagerFragment.getView().findViewById(R.id.rcv_select_mode);
        assertTrue(picker.getChildCount() > 1 && onScreen(picker.getChildAt(0)) && onScreen(picker.getChildAt(1)));
        clickMode("1");

        assertEquals("1", MelvaTecApplication.getDataManager().getNetMode());
        waitFor(() -> homePage() instanceof GameLibraryFragment);
        // Besides swapping the page, the mode change starts ModeChangeToast as an activity.
        Intent toast = shadowOf(main).getNextStartedActivity();
        assertEquals(ModeChangeToast.class.getName(), toast.getComponent().getClassName());
        // The library asks the stand-in for its list (here no game is installed: the default row and
        // the apply row) and shows it inside its pull-to-refresh layout.
        GameLibraryFragment library = (GameLibraryFragment) homePage();
        waitFor(10, () -> library.adapter != null && library.adapter.getData().size() == 2);
        View list = library.getView().findViewById(R.id.game_more_rv);
        assertEquals(R.id.refreshLayout, ((View) list.getParent()).getId());
    }

    @Test
    public void aDomesticOriginWhereSpeedIsUnsupportedKeepsTheMode() throws Exception {
        // resolveOrCreate ensures a FromCN instance exists before the flag is set. The finally
        // block resets the flag so later tests do not see a domestic origin.
        ServiceLocator.resolveOrCreate(FromCN.class, true).setFromCN(true);
        ServiceLocator.resolve(SupportSpeed.class).set(false);
        try {
            clickMode("1");
            // The pick is refused: the mode stays "2" and no activity is started.
            assertEquals("2", MelvaTecApplication.getDataManager().getNetMode());
            assertNull(shadowOf(main).getNextStartedActivity());

            // Once the server reports speed as supported, the same pick goes through.
            ServiceLocator.resolve(SupportSpeed.class).set(true);
            clickMode("1");
            assertEquals("1", MelvaTecApplication.getDataManager().getNetMode());
        } finally {
            ServiceLocator.resolve(FromCN.class).setFromCN(false);
        }
    }

    @Test
    public void duringASpeedUpConfirmingTheModeChangeStopsItAndThePickedModeIsStored() throws Exception {
        // With a speed-up marked as connected, opening the picker starts ModeChangeDialog instead
        // of showing the list directly.
        VPNUtils.getInstance().markSpeedConnected();
        main.showModeSelect();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(ModeChangeDialog.class.getName(), ask.getComponent().getClassName());
        // Builds the dialog activity from the exact intent main queued, then confirms through its
        // OK view.
        ModeChangeDialog dialog = Robolectric.buildActivity(ModeChangeDialog.class, ask).setup().get();
        click(dialog, R.id.speed_history_ok_tv);
        assertTrue(dialog.isFinishing());
        assertFalse(VPNUtils.getInstance().isSpeedConnected());
        assertTrue("confirm reopens the picker", main.homePagerFragment.isModeSelectShowing());
        clickMode("1");
        assertEquals("1", MelvaTecApplication.getDataManager().getNetMode());
    }

    /** Opens the picker from the home circle and taps the entry with the given mode tag. */
    private void clickMode(String tag) {
        // The picker is opened only when hidden, because after ModeChangeDialog's confirm it is
        // already showing.
        if (!main.homePagerFragment.isModeSelectShowing()) {
            main.showModeSelect();
        }
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.homePagerFragment.getView().findViewById(R.id.rcv_select_mode);
        MenuAdapter adapter = (MenuAdapter) list.getAdapter();
        // Finds the entry whose tag matches and calls the item click listener directly, without a
        // touch. The looper is idled so the pick's effects run before returning, and an unknown
        // tag fails the test.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (tag.equals(adapter.getData().get(i).getTag())) {
                adapter.getOnItemClickListener().onItemClick(adapter, list, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no mode entry " + tag);
    }

    private Fragment homePage() {
        // The current home page is the primary navigation fragment of the pager's child fragment
        // manager; this is null while none is set.
        return main.homePagerFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
