/*
 * Pins two pure decision functions, VpnRelaunchPolicy.decide and
 * VpnStopDisconnectPolicy.evaluatePoll, by asserting the constant each returns for chosen flag and
 * timing inputs.
 */
package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The stop and reconnect decisions VPNUtils takes. */
public class VpnPolicyTest {

    @Test
    public void relaunchStartsOnlyWhenIdleAndStopsABusyTunnelFirst() {
        // With the first flag false and the rest true the answer is START; clearing either the
        // second or the third flag turns it into WAIT.
        assertEquals(VpnRelaunchPolicy.START, VpnRelaunchPolicy.decide(false, true, true, true));
        assertEquals(VpnRelaunchPolicy.WAIT, VpnRelaunchPolicy.decide(false, false, true, true));
        assertEquals(VpnRelaunchPolicy.WAIT, VpnRelaunchPolicy.decide(false, true, false, true));
        // With the first flag set, the fourth flag picks the answer: false gives STOP_THEN_WAIT,
        // true gives WAIT.
        assertEquals(VpnRelaunchPolicy.STOP_THEN_WAIT, VpnRelaunchPolicy.decide(true, false, true, false));
        assertEquals(VpnRelaunchPolicy.WAIT, VpnRelaunchPolicy.decide(true, false, true, true));
        // The five-argument overload returns START even with the first flag set, when its last
        // flag is true.
        assertEquals(VpnRelaunchPolicy.START, VpnRelaunchPolicy.decide(true, false, false, false, true));
    }

    @Test
    public void stopSucceedsOnStoppedOrDisconnectedElseTimesOut() {
        // A true second flag gives SUCCESS even though 5000 is past 2000, so success wins over
        // timeout.
        assertEquals(VpnStopDisconnectPolicy.SUCCESS, VpnStopDisconnectPolicy.evaluatePoll(false, true, 5000, 2000));
        assertEquals(VpnStopDisconnectPolicy.SUCCESS, VpnStopDisconnectPolicy.evaluatePoll(true, 0, 2000));
        // The limit is inclusive: 1999 of 2000 keeps polling, while exactly 2000 gives TIMEOUT.
        assertEquals(VpnStopDisconnectPolicy.KEEP_POLLING, VpnStopDisconnectPolicy.evaluatePoll(false, false, 1999, 2000));
        assertEquals(VpnStopDisconnectPolicy.TIMEOUT, VpnStopDisconnectPolicy.evaluatePoll(false, false, 2000, 2000));
    }
}
