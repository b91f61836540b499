package com.zx.a2_melvatec.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.latency.ConnectionRules;
import app.util.AppUtils;

import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Rules of the route list (job 12): which line types are listed and which lines a user's tier may take. */
@RunWith(RobolectricTestRunner.class)
public class RouteLineFilterTest {

    @Test
    public void typeFiveLinesAreLeftOutOfTheRouteList() {
        List<SocksDefaultListBean.LineListBean> types = new ArrayList<>();
        for (int t : new int[]{1, 2, 5, 3}) {
            SocksDefaultListBean.LineListBean type = new SocksDefaultListBean.LineListBean();
            type.setTypeId(t);
            types.add(type);
        }
        List<Integer> kept = new ArrayList<>();
        for (SocksDefaultListBean.LineListBean type : AppUtils.filterList(types, new RouteLineFilter(0))) kept.add(type.getTypeId());
        assertEquals("[1, 2, 3]", kept.toString());
    }

    /** canResume(svip, freeUser, feeType, limitedFreeGame) is true when the line is refused to the user. */
    @Test
    public void membersLinesAreRefusedToFreeUsersAndSvipLinesToEveryoneButSvip() {
        assertFalse(ConnectionRules.canResume(false, true, 0, false));   // free line, free user
        assertTrue(ConnectionRules.canResume(false, true, 1, false));    // members' line, free user
        assertFalse(ConnectionRules.canResume(false, true, 1, true));    // ... in a limited-free game
        assertFalse(ConnectionRules.canResume(false, false, 1, false));  // members' line, member
        assertTrue(ConnectionRules.canResume(false, false, 3, false));   // SVIP line, member
        assertFalse(ConnectionRules.canResume(true, false, 3, false));   // SVIP line, SVIP
    }
}
