/*
 * Drives LinePresenter through a view that logs selected callbacks into one shared events list, so
 * each step's result is read back by its index. The test refreshes the lines, takes the first two
 * lines of the first region of the single line group, then calls testLine for the free one (fee
 * type 0) and for the paid one. Each step is followed by waitFor with the next expected count, so
 * the steps must run in this order: indices 0, 1 and 2 assume exactly one logged event per step.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.contract.LineContract;
import app.util.ServiceLocator;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.linedefault.SelectLineBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.http.exception.ServerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import backendstub.BackendTestBase;

/**
 * Global line selection (GlobalSelectionActivity's presenter) against the backend stand-in: the
 * global list arrives grouped by region, a free line connects, and a members' line is refused for
 * the unpaid account.
 */
@RunWith(RobolectricTestRunner.class)
public class LinePresenterTest extends BackendTestBase {
    /**
     * Receives the list bean, the default line, "start", "fail" and server errors in arrival
     * order; the other callbacks log nothing, so they never shift the indices the test reads.
     */
    private final List<Object> events = new ArrayList<>();

    private final LineContract.LineView view = new LineContract.LineView() {
        @Override public void onLinesLoaded() { }
        @Override public void showDefaultLine(DefaultlineBean entity) { events.add(entity); }
        @Override public void onLineStart() { events.add("start"); }
        @Override public void onLineEnd() { }
        @Override public boolean isLineReady() { return false; }
        @Override public void cleanUserInfo() { }
        @Override public void onLineFail() { events.add("fail"); }
        @Override public void showSpeedWait(SpeedWaitConfigBean entity) { }
        @Override public void showSocksDefault(SocksDefaultListBean res) { events.add(res); }
        @Override public void handleServerError(ServerException e) { events.add(e); }
    };

    /**
     * Idles the main looper and sleeps 25 ms, up to 200 times, until at least count events are
     * logged; it returns silently on timeout, leaving the following cast or get to fail.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void listsGlobalLinesConnectsFreeLineAndRefusesMembersLine() throws Exception {
        LinePresenter presenter = new LinePresenter(MelvaTecApplication.getDataManager());
        presenter.attachView(view);

        presenter.refreshLines();
        waitFor(1);
        // The first event must be the list, because refreshLines is the only call made so far.
        SocksDefaultListBean list = (SocksDefaultListBean) events.get(0);
        assertEquals(1, list.getLineList().size());
        SocksDefaultListBean.LineListBean.RegionNameListBean region = list.getLineList().get(0).getRegionNameList().get(0);
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean free = region.getLineInfoList().get(0);
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean members = region.getLineInfoList().get(1);
        // The first entry is free and the second is not, which is what lets the two testLine calls
        // below expect opposite outcomes.
        assertEquals(0, free.getFeeType());
        assertTrue(members.getFeeType() != 0);

        // The picked line is found by its type id, as the route list stores it.
        ServiceLocator.resolve(SelectLineBean.class).putLine(free.getTypeId(), free);
        presenter.testLine(String.valueOf(free.getLineId()), free.getTypeId(), free.getLinePoolId());
        waitFor(2);
        // The free line's outcome is the second event, a DefaultlineBean whose name matches the
        // line that was picked.
        assertEquals(free.getLineName(), ((DefaultlineBean) events.get(1)).getLineName());

        ServiceLocator.resolve(SelectLineBean.class).putLine(members.getTypeId(), members);
        presenter.testLine(String.valueOf(members.getLineId()), members.getTypeId(), members.getLinePoolId());
        waitFor(3);
        // The paid line is refused through handleServerError as a ServerException, and since
        // "start" never appears anywhere in events, neither attempt reached onLineStart.
        assertTrue(events.get(2) instanceof ServerException);
        assertFalse(events.contains("start"));
    }
}
