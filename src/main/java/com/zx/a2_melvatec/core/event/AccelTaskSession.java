/*
 * Tracks one run of the start-accelerate pipeline with a generation counter and flags for each
 * finished step and for VPN preparation and launch. A caller keeps the number returned by beginNew
 * and later checks it with isCurrent, so callbacks from a cancelled or replaced run are seen as
 * stale. The tryMark methods are one-shot gates that return true only to the first caller in a
 * run. Only tryMarkReconnectDialogShown is synchronized; the other members take no lock.
 */
package com.zx.a2_melvatec.core.event;

/**
 * 单次开始加速流水与取消代次
 */
public class AccelTaskSession {
    private int generation = 0;
    private boolean cancelled = false;
    private boolean poolDone = false;
    private boolean pingDone = false;
    private boolean selectDone = false;
    private boolean areaConfigDone = false;
    private boolean vpnPrepStarted = false;
    private boolean vpnPrepReady = false;
    private boolean vpnServiceLaunched = false;
    private boolean reconnectDialogShown = false;
    private boolean linePoolFromCache = false;
    private boolean socksPoolStatusConcluded = false;

    /**
     * Bumps the generation so every earlier token stops matching, then clears all step and VPN
     * flags. For example, after beginNew returns 3, a callback holding 2 gets false from
     * isCurrent.
     */
    public int beginNew() {
        generation++;
        cancelled = false;
        poolDone = false;
        pingDone = false;
        selectDone = false;
        areaConfigDone = false;
        vpnPrepStarted = false;
        vpnPrepReady = false;
        vpnServiceLaunched = false;
        reconnectDialogShown = false;
        linePoolFromCache = false;
        socksPoolStatusConcluded = false;
        return generation;
    }

    /**
     * Sets cancelled and also bumps the generation, so old tokens stay stale even after a later
     * beginNew clears the flag. The pool, ping, select, area-config and reconnect-dialog flags
     * keep their values.
     */
    public void cancel() {
        cancelled = true;
        generation++;
        vpnPrepStarted = false;
        vpnPrepReady = false;
        vpnServiceLaunched = false;
        linePoolFromCache = false;
        socksPoolStatusConcluded = false;
    }

    public int getGeneration() {
        return generation;
    }

    /**
     * True only when the run is not cancelled and the token matches the latest generation.
     */
    public boolean isCurrent(int gen) {
        return !cancelled && gen == generation;
    }

    public boolean isAlive() {
        return !cancelled;
    }

    public void markPoolDone() {
        poolDone = true;
    }

    public void markPingDone() {
        pingDone = true;
    }

    public void markSelectDone() {
        selectDone = true;
    }

    public void markAreaConfigDone() {
        areaConfigDone = true;
    }

    public void markSocksPoolStatusConcluded() {
        socksPoolStatusConcluded = true;
    }

    public boolean isSocksPoolStatusConcluded() {
        return socksPoolStatusConcluded;
    }

    public void clearSocksPoolStatusConcluded() {
        socksPoolStatusConcluded = false;
    }

    public boolean isPoolDone() {
        return poolDone;
    }

    public boolean isPingDone() {
        return pingDone;
    }

    public boolean isSelectDone() {
        return selectDone;
    }

    public boolean isLinePoolFromCache() {
        return linePoolFromCache;
    }

    public void setLinePoolFromCache(boolean fromCache) {
        linePoolFromCache = fromCache;
    }

    public boolean isAreaConfigDone() {
        return areaConfigDone;
    }

    /**
     * Requires the pool, ping and select steps; area config is not part of this check.
     */
    public boolean isPrereqDone() {
        return poolDone && pingDone && selectDone;
    }

    /**
     * Only the first call in a live run gets true; later calls, or any call after cancel, get
     * false.
     */
    public boolean tryMarkVpnPrepStarted() {
        if (cancelled || vpnPrepStarted) {
            return false;
        }
        vpnPrepStarted = true;
        return true;
    }

    public void markVpnPrepReady() {
        vpnPrepReady = true;
    }

    public boolean isVpnPrepReady() {
        return vpnPrepReady;
    }

    public boolean isVpnPrepStarted() {
        return vpnPrepStarted;
    }

    public boolean tryMarkVpnServiceLaunched() {
        if (cancelled || vpnServiceLaunched) {
            return false;
        }
        vpnServiceLaunched = true;
        return true;
    }

    public boolean isVpnServiceLaunched() {
        return vpnServiceLaunched;
    }

    public void clearVpnServiceLaunched() {
        vpnServiceLaunched = false;
    }

    public void resetVpnPrep() {
        vpnPrepStarted = false;
        vpnPrepReady = false;
        vpnServiceLaunched = false;
    }

    public synchronized boolean tryMarkReconnectDialogShown() {
        if (reconnectDialogShown) {
            return false;
        }
        reconnectDialogShown = true;
        return true;
    }
}
