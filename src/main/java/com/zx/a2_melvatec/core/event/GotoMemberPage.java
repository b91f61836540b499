/*
 * Event with a mutable int target. The no-argument constructor sets the target to -1 instead of
 * Java's default of 0.
 */
package com.zx.a2_melvatec.core.event;

public class GotoMemberPage {
    private int GotoWhere;

    public GotoMemberPage(int gotoWhere) {
        GotoWhere = gotoWhere;
    }

    public int getGotoWhere() {
        return GotoWhere;
    }

    public void setGotoWhere(int gotoWhere) {
        GotoWhere = gotoWhere;
    }

    /**
     * 默认GotoWhere取-1
     */
    public GotoMemberPage(){GotoWhere = -1;
    }
}
