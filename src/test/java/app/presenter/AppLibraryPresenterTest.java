/*
 * Exercises two per-mode settings pieces under Robolectric against the test backend that
 * BackendTestBase provides. The first test attaches a view that records each list passed to
 * showPackInfo, calls loadPackInfo, then pumps the main looper until a list arrives, because the
 * load answers asynchronously on the main thread. The second test calls
 * ModeSettingActivity.isValidLine directly with null, an empty bean, a named bean with a type id,
 * and that same bean marked offline.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.contract.PackInfoContract;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.ui.main.activity.ModeSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import backendstub.BackendTestBase;

/**
 * Per-mode settings: the app-list presenter behind AppLibraryActivity loads the stand-in's apps,
 * and the settings screen only keeps a usable line as the mode's default.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLibraryPresenterTest extends BackendTestBase {
    @Test
    public void loadsTheAppList() throws Exception {
        List<List<PackInfoList>> shown = new ArrayList<>();
        AppLibraryPresenter presenter = new AppLibraryPresenter(MelvaTecApplication.getDataManager());
        presenter.attachView(new PackInfoContract.PackInfoView() {
            @Override public void showPackInfo(List<PackInfoList> items) { shown.add(items); }
        });
        presenter.loadPackInfo();
        // Polls at most 200 times with 25 ms sleeps, about 5 seconds, idling the main looper each
        // round so posted callbacks run; on timeout shown stays empty and shown.get(0) throws
        // instead of asserting.
        for (int i = 0; i < 200 && shown.isEmpty(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The app list is asked for with type "2": the stand-in holds two such apps.
        assertEquals(2, shown.get(0).size());
    }

    @Test
    public void onlyAUsableLineCountsAsSelected() {
        LineSelectStatusBean line = new LineSelectStatusBean();
        assertFalse(ModeSettingActivity.isValidLine(null));
        // A fresh bean with neither type id nor name fails, as null does; type id 3 plus a name
        // makes it pass, and marking the same bean offline makes it fail again, so offline
        // overrides an otherwise complete line.
        assertFalse(ModeSettingActivity.isValidLine(line));
        line.setTypeId(3);
        line.setLineName("global region 1 line 1");
        assertTrue(ModeSettingActivity.isValidLine(line));
        line.setOffline(true);
        assertFalse(ModeSettingActivity.isValidLine(line));
    }
}
