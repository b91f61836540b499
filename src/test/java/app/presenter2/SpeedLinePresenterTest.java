/*
 * Tests SpeedLinePresenter for a free account under Robolectric. The view is a dynamic proxy that
 * stores each call's arguments by method name, so a repeated call overwrites the earlier one and
 * the test only sees the last. The first test requests the wait config, then the default line and
 * the line list, picks one free and one paid line, and builds and reports a connect config for
 * each. That report sits in the static Constants.cachedNameA, which must survive a refusal and be
 * emptied after a success. The second test seeds LineCache with a current line and checks the
 * request built when no candidates are given.
 */
package app.presenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import app.contract.SpeedLineContract;
import app.util.LineCache;
import app.util.ServiceLocator;
import backendstub.BackendTestBase;

/** Job 9: the home tab's acceleration start for a free user, through SpeedLinePresenter and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpeedLinePresenterTest extends BackendTestBase {
    @Test
    public void freeUserWaitsGetsTheLinesAndOnlyAFreeLineConnects() {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        dataManager.setNetMode("2");
        Map<String, Object[]> calls = new ConcurrentHashMap<>();
        SpeedLineContract.View view = (SpeedLineContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SpeedLineContract.View.class}, (proxy, method, args) -> {
                    // Null args, passed for no-argument methods, are stored as an empty array
                    // because ConcurrentHashMap rejects null values.
                    calls.put(method.getName(), args == null ? new Object[0] : args);
                    Class<?> type = method.getReturnType();
                    // Primitive return types get false or 0, since a proxy returning null for them
                    // would throw on unboxing; every other return type gets null.
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                });
        SpeedLinePresenter presenter = new SpeedLinePresenter(dataManager);
        presenter.attachView(view);

        // The free user's wait gate: the stand-in's ad config asks a non-member to wait.
        presenter.requestSpeedWaitConfig();
        idleUntil(() -> calls.containsKey("onSpeedWaitConfig"));
        SpeedWaitConfigBean waitConfig = (SpeedWaitConfigBean) calls.get("onSpeedWaitConfig")[0];
        assertFalse(waitConfig.isVipStatus());
        // The wait time is compared as a double with zero tolerance, so it must be exactly 10.
        assertEquals(10.0, waitConfig.getWaitTime(), 0.0);

        // defaultLine is called before the list request, but only onLineListLoaded is waited for.
        presenter.defaultLine();
        presenter.requestLineList();
        idleUntil(() -> calls.containsKey("onLineListLoaded"));
        LineInfoListBean freeLine = null;
        LineInfoListBean memberLine = null;
        for (SocksDefaultListBean.LineListBean type : ((SocksDefaultListBean) calls.get("onLineListLoaded")[0]).getLineList()) {
            for (SocksDefaultListBean.LineListBean.RegionNameListBean region : type.getRegionNameList()) {
                for (LineInfoListBean line : region.getLineInfoList()) {
                    // Keeps the first line with fee type 0 and the first with any other fee type,
                    // scanning group, region and line in list order; the null checks stop later
                    // lines from replacing them.
                    if (line.getFeeType() == 0 && freeLine == null) freeLine = line;
                    if (line.getFeeType() != 0 && memberLine == null) memberLine = line;
                }
            }
        }
        assertTrue(freeLine != null && memberLine != null);

        // A member-only line is refused for the free user: the cached connect report stays for a later try.
        presenter.buildLineConfigRequest(memberLine.getLinePoolId(), "connect", "", new ArrayList<>(), new ArrayList<>());
        // The built report is captured before reporting so that it can be compared by equality
        // afterwards.
        String memberReport = Constants.cachedNameA;
        presenter.reportLastLineConnect();
        // A refusal sets no condition to wait on, so the test simply idles for one second and then
        // checks the field is unchanged.
        idleFor(1000);
        assertEquals(memberReport, Constants.cachedNameA);

        // A free line connects, and its cached report is cleared.
        presenter.buildLineConfigRequest(freeLine.getLinePoolId(), "connect", "", new ArrayList<>(), new ArrayList<>());
        presenter.reportLastLineConnect();
        // Waits for the static to become empty, then checks that the view was never sent an error
        // message or a stop.
        idleUntil(() -> Constants.cachedNameA.isEmpty());
        assertFalse(calls.containsKey("showErrorMsg"));
        assertFalse(calls.containsKey("stopSpeed"));
    }

    @Test
    public void buildWithNoCandidatesStillReportsTheCurrentLine() {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        dataManager.setNetMode("2");
        LineInfoListBean current = new LineInfoListBean();
        current.setLinePoolId(7);
        current.setEndpointIp("10.0.0.7");
        current.setLocaldelay(new Integer[]{4, 4, 20});
        current.setSelectedReason("fastest");
        LineCache.setCurrentLine(current);
        try {
            // The first build after connecting: no candidate entries, so the selected line's own entry is the report.
            new SpeedLinePresenter(dataManager).buildLineConfigRequest(7, "connect", "", new ArrayList<>(), new ArrayList<>());
            List<LineConfigRequeset.PingDtoBean> pings = ServiceLocator.resolve(LineConfigRequeset.class).getPingDto();
            assertEquals(1, pings.size());
            assertEquals(7, pings.get(0).getLinePoolId());
            assertEquals("10.0.0.7", pings.get(0).getPingIp());
        } finally {
            // Runs in finally, so LineCache.infoMap is emptied even when an assertion fails and
            // later tests start without the seeded line.
            LineCache.infoMap.clear();
        }
    }

    /**
     * Idles the main looper in 20 ms steps until ms milliseconds of wall time have passed; there
     * is no early exit.
     */
    private static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /**
     * Polls for up to 5 seconds; one last idle lets callbacks posted just before the deadline run,
     * then the condition is asserted, so a timeout fails with a message.
     */
    private static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /**
     * Restores the interrupt flag instead of throwing, so the polling helpers need no throws
     * clause.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
