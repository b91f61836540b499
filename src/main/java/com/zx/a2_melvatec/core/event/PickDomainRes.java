/*
 * Mutable holder of two independent flags, pickAllDomain and pickTaskOver, each false until its
 * own setter runs; setting one never changes the other.
 */
package com.zx.a2_melvatec.core.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class PickDomainRes {
    private boolean pickAllDomain;
    private boolean pickTaskOver;

    public void setPickAllDomain(boolean pickAllDomain) {
        this.pickAllDomain = pickAllDomain;
    }

    public void setPickTaskOver(boolean pickTaskOver) {
        this.pickTaskOver = pickTaskOver;
    }

    public boolean isPickAllDomain() {
        return pickAllDomain;
    }

    public boolean isPickTaskOver() {
        return pickTaskOver;
    }
}
