/*
 * Checks the gate that decides whether a free user must watch an ad before a speed-up. Each case
 * builds a fresh BusyConfigGate, calls begin and then onConfigSuccess with a SpeedWaitConfigBean,
 * and reads shouldShowAd and isComplete. The DataManager's have-seen-the-ad flag changes the
 * outcome, so each test sets it first, and the second test sets it back to false afterwards.
 */
package com.zx.a2_melvatec.core.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The free user's ad gate before an acceleration (jobs 9 and 12). */
@RunWith(RobolectricTestRunner.class)
public class BusyConfigGateTest {

    /**
     * Sets only the three fields the gate is tested on: busy 1 means busy time and 0 off-peak.
     */
    private static SpeedWaitConfigBean config(double busy, int freeFlag, int gameFreeAd) {
        SpeedWaitConfigBean c = new SpeedWaitConfigBean();
        c.setIsBusyTime(busy);
        c.setFreeFlag(freeFlag);
        c.setIsGameFreeAd(gameFreeAd);
        return c;
    }

    /**
     * Runs one gate from begin to a config answer and reports whether an ad is still owed, that is
     * shouldShowAd true while isComplete is false. It also asserts the gate has settled after
     * onConfigSuccess, even for a null config, so no case is left pending.
     */
    private static boolean needsAd(SpeedWaitConfigBean c, boolean adAfterSpeed, boolean game) {
        BusyConfigGate gate = new BusyConfigGate();
        gate.begin();
        gate.onConfigSuccess(c, adAfterSpeed, game);
        assertTrue(gate.isSettled());
        return gate.shouldShowAd() && !gate.isComplete();
    }

    @Test
    public void onlyABusyTimeWithoutFreeTimeAsksForTheAdAndWatchingItCompletesTheGate() {
        MelvaTecApplication.getDataManager().setHaveSeenTheAd(false);
        // Busy 1, free flag 0, ad not after the speed-up and not game mode is the one normal-mode
        // combination here that asks for the ad.
        assertTrue(needsAd(config(1, 0, 0), false, false));
        assertFalse(needsAd(config(0, 0, 0), false, false));       // off-peak
        assertFalse(needsAd(config(1, 1, 0), false, false));       // free time left
        assertFalse(needsAd(config(1, 0, 0), true, false));        // the ad comes after the speed-up
        assertFalse(needsAd(null, false, false));
        // In game mode the busy flag does not decide: busy 0 with isGameFreeAd 1 asks for the ad,
        // and the next line's busy 1 with isGameFreeAd 0 does not.
        assertTrue(needsAd(config(0, 0, 1), false, true));         // game mode follows isGameFreeAd
        assertFalse(needsAd(config(1, 0, 0), false, true));

        BusyConfigGate gate = new BusyConfigGate();
        gate.begin();
        gate.onConfigSuccess(config(1, 0, 0), false, false);
        // Marking the ad shown stops shouldShowAd from asking again, but isComplete stays false
        // until markAdWatched is called.
        gate.markAdShown();
        assertFalse(gate.shouldShowAd());
        assertFalse(gate.isComplete());
        gate.markAdWatched();
        assertTrue(gate.isComplete());
    }

    @Test
    public void anAdWatchedWithoutASuccessfulSpeedUpIsNotAskedForAgain() {
        // With the flag set, neither the busy normal-mode case nor the game-mode case asks for an
        // ad.
        MelvaTecApplication.getDataManager().setHaveSeenTheAd(true);
        assertFalse(needsAd(config(1, 0, 0), false, false));
        assertFalse(needsAd(config(0, 0, 1), false, true));
        MelvaTecApplication.getDataManager().setHaveSeenTheAd(false);
    }
}
