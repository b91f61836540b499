/*
 * Plain holder for a dual-app or app-clone check result: a detected flag, the matched tags as one
 * string and a score. The accessors set and read these values without checks.
 */
package com.zx.a2_melvatec.core.event;

/**
 * 双开/应用分身检出结果
 */
public class AppCloneFlag {
    private boolean dualApp;
    private String hitTags;
    private int score;

    public String getHitTags() { return hitTags; }

    public int getScore() { return score; }

    public boolean isDualApp() {
        return dualApp;
    }

    public void setDualApp(boolean dualApp) {
        this.dualApp = dualApp;
    }

    public void setHitTags(String hitTags) { this.hitTags = hitTags; }

    public void setScore(int score) { this.score = score; }

}
