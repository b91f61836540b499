/*
 * Holds two independent boolean flags, both false until set; the getters and setters only read and
 * write them and never check one against the other.
 */
package com.zx.a2_melvatec.core.bean;

public class SatusSpeed {
    private boolean isInSpeeding = false;
    private boolean isSpeedStatus = false;

    public boolean isInSpeeding() {
        return isInSpeeding;
    }

    public boolean isSpeedStatus() {
        return isSpeedStatus;
    }

    public void setInSpeeding(boolean inSpeeding) {
        isInSpeeding = inSpeeding;
    }

    public void setSpeedStatus(boolean speedStatus) {
        isSpeedStatus = speedStatus;
    }
}
