/*
 * Tests the pure ranking logic of ResultAnalyzer and the line gate of ConnectionRules, with no
 * sockets and no Robolectric. Samples are turned into a SpeedResult and then scored into PingEntry
 * values. Those entries are sorted and searched for the first usable line. The gate cases run
 * through the combinations of SVIP, free user, fee type and limited-free game.
 */
package app.latency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** How probe samples become a latency and how lines rank, and which lines a user may take. */
public class ResultAnalyzerTest {

    /**
     * Only the host and the line id are set; scoring needs nothing else here.
     */
    private static ProbeConfig line(int lineId) {
        ProbeConfig c = new ProbeConfig();
        c.host = "127.0.0.1";
        c.networkType = lineId;
        return c;
    }

    @Test
    public void blendsTrimmedMeanAndRanksLossAndFailuresLast() {
        List<ProbeSample> samples = new ArrayList<>();
        // One outlier, 100, among three close round-trip times, so the blend differs from a plain
        // mean (40).
        for (double rtt : new double[]{10, 20, 30, 100}) {
            ProbeSample s = new ProbeSample();
            s.rtt = rtt;
            samples.add(s);
        }
        // Four samples against an expected count of 4 gives lossRate 0. Single mode instead yields
        // 10, the smallest sample.
        SpeedResult blended = ResultAnalyzer.buildResult(samples, 2, 4, 1);
        assertEquals(17.0, blended.latency, 1e-9);
        assertEquals(0.0, blended.lossRate, 1e-9);
        assertEquals(10.0, ResultAnalyzer.buildResult(samples, ProbeConstants.MODE_SINGLE, 8, 1).latency, 1e-9);

        PingEntry clean = ResultAnalyzer.scoreCandidate(line(1), ResultAnalyzer.buildResult(samples, 2, 4, 1), "0");
        // The same four samples against an expected 8 mean 4 lost of 8, a loss rate of 0.5. That
        // adds half of PENALTY_MS to the 17 ms latency in the sort key.
        PingEntry lossy = ResultAnalyzer.scoreCandidate(line(2), ResultAnalyzer.buildResult(samples, 2, 8, 2), "0");
        // No samples at all produce a failed result at FAILURE_LATENCY.
        PingEntry failed = ResultAnalyzer.scoreCandidate(line(3), ResultAnalyzer.buildResult(new ArrayList<>(), 2, 4, 3), "0");
        assertEquals(17.0 + 0.5 * ProbeConstants.PENALTY_MS, lossy.sortKey, 1e-9);
        assertEquals(ProbeConstants.FAILURE_LATENCY, failed.result.latency, 0);
        // Input is given in reverse, and the sort still puts the clean line first, the lossy one
        // next and the failed one last.
        assertEquals(Arrays.asList(clean, lossy, failed), ResultAnalyzer.sortByScore(Arrays.asList(failed, lossy, clean)));
        // firstUsable skips the failed entry even though it comes first.
        assertEquals(clean, ResultAnalyzer.firstUsable(Arrays.asList(failed, clean)));
    }

    // The line gate of route and global selection: canResume(svip, freeUser, feeType, limitedFreeGame) is true when the line is barred.
    @Test
    public void vipOnlyLinesAreBarredToFreeUsersAndSvipLinesToNonSvip() {
        // A free user is barred from fee type 1 unless the game is limited-free; a paying user
        // passes.
        assertTrue(ConnectionRules.canResume(false, true, 1, false));
        assertFalse(ConnectionRules.canResume(false, true, 1, true));
        assertFalse(ConnectionRules.canResume(false, false, 1, false));
        // Fee type 3 bars even a paying non-SVIP user, while an SVIP passes it. Fee type 0 is open
        // to free users.
        assertTrue(ConnectionRules.canResume(false, false, 3, false));
        assertFalse(ConnectionRules.canResume(true, true, 3, false));
        assertFalse(ConnectionRules.canResume(false, true, 0, false));
    }
}
