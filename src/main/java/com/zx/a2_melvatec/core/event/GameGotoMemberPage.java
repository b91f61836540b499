/*
 * Holds one int postion. The no-argument constructor leaves it at 0, the other constructor sets
 * it, and there is no setter.
 */
package com.zx.a2_melvatec.core.event;

public class GameGotoMemberPage {
    private int postion;

    public GameGotoMemberPage() {
    }

    public GameGotoMemberPage(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }
}
