/*
 * Mutable holder for a public key string, a time value and a latest flag, with plain accessors and
 * a toString that prints all three.
 */
package com.zx.a2_melvatec.core.bean.poster;

public class SSLPublicKey {

    private String publicKey;
    /**
     * Kept as a String rather than a number, so any arithmetic on it needs a parse first.
     */
    private String timeMs;
    private boolean isLatest;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getTimeMs() {
        return timeMs;
    }

    public void setTimeMs(String timeMs) {
        this.timeMs = timeMs;
    }

    public boolean isLatest() {
        return isLatest;
    }

    public void setLatest(boolean latest) {
        isLatest = latest;
    }

    @Override
    public String toString() {
        return "SSLPublicKey{" +
                "publicKey='" + publicKey + '\'' +
                ", timeMs='" + timeMs + '\'' +
                ", isLatest=" + isLatest +
                '}';
    }

}
